package b3;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

/**
 * A snackbar's long duration as accessibility settings adjust it (inlined in Material's
 * BaseTransientBottomBar).
 */
public final class r_2 {
    private r_2() {
    }

    public static int b(AccessibilityManager accessibilityManager) {
        if (Build.VERSION.SDK_INT < 29 || accessibilityManager == null) {
            return 0;
        }
        return accessibilityManager.getRecommendedTimeoutMillis(0, AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
