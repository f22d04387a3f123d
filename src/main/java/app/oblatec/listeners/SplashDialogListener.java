/*
 * Acts on a splash dialog button according to the action code; the pressed button index is
 * ignored. Code 0 opens MainActivity and finishes the splash. Codes 1 and 3 dismiss the dialog and
 * call proceedAfterSplash. Codes 2, 5 and any unlisted code dismiss and finish. Code 4 requests
 * location permissions, and code 6 opens this app's system settings page and sets a pending
 * permission check flag.
 */
package app.oblatec.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.renterel.oblatec.MainActivity;
import com.renterel.oblatec.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
  public final int action;
  public final SplashActivity activity;

  public SplashDialogListener(SplashActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    SplashActivity splashActivity = this.activity;
    switch (this.action) {
      case 0:
          Intrinsics.checkNotNullParameter(splashActivity, "this$0");
          dialog.dismiss();
          // finish runs after startActivity, so the splash is removed from the back stack once
          // MainActivity is launched.
          splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
          ((Activity) splashActivity).finish();
          return;
      case 1:
          Intrinsics.checkNotNullParameter(splashActivity, "this$0");
          dialog.dismiss();
          splashActivity.proceedAfterSplash();
          return;
      case 2:
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        dialog.dismiss();
        ((Activity) splashActivity).finish();
        return;
      case 3:
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        dialog.dismiss();
        splashActivity.proceedAfterSplash();
        return;
      case 4:
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        dialog.dismiss();
        // Requests fine location with coarse (Android 12+ ignores fine alone), using the activity's own request code.
        ActivityCompat.requestPermissions(splashActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, splashActivity.PERMISSION_REQUEST_CODE);
        return;
      case 5:
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        dialog.dismiss();
        ((Activity) splashActivity).finish();
        return;
      case 6:
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // Targets this app's details page in system settings, built from a package: URI carrying
        // the app's package name.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri fromParts = Uri.fromParts("package", splashActivity.getPackageName(), null);
        Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(...)");
        intent.setData(fromParts);
        splashActivity.startActivity(intent);
        // Unlike the other codes, the dialog is dismissed only after the settings screen is
        // launched and the flag is set.
        splashActivity.pendingPermissionCheck = true;
        dialog.dismiss();
        return;
      default:
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        dialog.dismiss();
        ((Activity) splashActivity).finish();
        return;
    }
  }
}
