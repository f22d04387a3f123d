/*
 * Lets callers fill a DialogParams instead of chaining setters. create() copies each non-null part
 * onto this builder, then builds.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import alerts.DialogParams;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A Material alert dialog builder whose parts can also be set through params; create() applies
 * them.
 */
public class AlertBuilder extends MaterialAlertDialogBuilder {
    public final DialogParams params;

    public AlertBuilder(Context context) {
        super(context);
        this.params = new DialogParams(getContext());
    }

    @Override
    public AlertDialog create() {
        // A null part leaves whatever was set directly on the builder in place. cancelable is
        // always applied, so it overrides an earlier setCancelable call. A button's text may be
        // set with a null listener.
        DialogParams params = this.params;
        if (params.title != null) {
            setTitle(params.title);
        }
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.view != null) {
            setView(params.view);
        }
        if (params.positiveText != null) {
            setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            setNegativeButton(params.negativeText, params.negativeListener);
        }
        setCancelable(params.cancelable);
        return super.create();
    }
}
