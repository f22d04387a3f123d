/*
 * Returns the system's recommended timeout for text content, passing 0 as the original timeout.
 */
package snackbar;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

/** Stands for the accessibility-adjusted duration in Material's Snackbar.getDuration (inlined there). */
public final class AccessibilityTimeouts {
    private AccessibilityTimeouts() {
    }

    public static int recommendedTimeoutMillis(AccessibilityManager accessibilityManager) {
        // Before API 29 the call does not exist, and a null manager cannot be asked, so both cases
        // return 0.
        if (Build.VERSION.SDK_INT < 29 || accessibilityManager == null) {
            return 0;
        }
        return accessibilityManager.getRecommendedTimeoutMillis(0, AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
