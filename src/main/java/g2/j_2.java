package g2;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * A snackbar built the way Material's Snackbar.make builds one (its constructor and fields are
 * private): the style attributes A that pick the content layout, the snackbar view i, the
 * accessibility manager z, and the callback s its queue manager shows and dismisses it through.
 */
public final class j_2 extends BaseTransientBottomBar<j_2> {
    public static final int[] A = {
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle};

    public final ViewGroup i;
    public final AccessibilityManager z;
    public final f_2 s = new f_2() {
        @Override
        public void show(int duration) {
            setDuration(duration);
            j_2.this.show();
        }

        @Override
        public void dismiss(int event) {
            dispatchDismiss(event);
        }
    };

    public j_2(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.i = this.view;
        this.z = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
