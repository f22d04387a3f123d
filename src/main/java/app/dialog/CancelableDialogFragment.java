/*
 * Platform DialogFragment that shows the dialog placed in its dialog field and passes cancel
 * events to cancelListener. When no dialog has been set, onCreateDialog turns off showsDialog and
 * builds a bare AlertDialog from the host activity once, then returns that same instance on later
 * calls.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class CancelableDialogFragment extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog dialog;
    public AlertDialog fallbackDialog;

    public CancelableDialogFragment() {}

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // With no listener set, a cancel does nothing here.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            return alertDialog;
        }
        // With showsDialog off, the fragment does not show the fallback dialog it returns.
        setShowsDialog(false);
        if (this.fallbackDialog == null) {
            Activity activity = getActivity();
            // Needs an attached activity. Preconditions.checkNotNull throws if getActivity returns
            // null.
            Preconditions.checkNotNull(activity);
            this.fallbackDialog = new AlertDialog.Builder(activity).create();
        }
        return this.fallbackDialog;
    }

    public CancelableDialogFragment(int i) {}
}
