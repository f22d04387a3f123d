/*
 * Click handler for the intro screen's dialogs, with kind choosing the action on the
 * IntroActivity. Kind 0 asks for the fine location permission, 1 closes the dialog and the
 * activity, 2 opens the system settings page for this app, and any other kind finishes the
 * activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.renterel.oblatec.ui.intro.IntroActivity;

public final class IntroDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final IntroActivity activity;

    public IntroDialogClickListener(IntroActivity introActivity, int kind) {
        this.kind = kind;
        this.activity = introActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        IntroActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Request code 1 is the value the activity's permission result callback receives
                // for this request. The dialog is dismissed only after the request is made.
                activity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialogInterface.dismiss();
                activity.finish();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI built from the app's own package name makes the settings screen
                // open on this app's details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                dialogInterface.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike kind 1, the dialog is not dismissed before finish().
                activity.finish();
                return;
            }
        }
    }
}
