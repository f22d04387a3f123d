package A1;

import android.content.Context;

/**
 * The name of an app's default preferences file (private in androidx.preference
 * PreferenceManager).
 */
public final class K0_2 {
    private K0_2() {
    }

    public static String b(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
