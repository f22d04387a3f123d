/*
 * Extends BaseTransientBottomBar and keeps its view and the system AccessibilityManager in public
 * fields. It offers a SnackbarCallback through which SnackbarManager shows it for a duration or
 * dismisses it with an event.
 */
package snackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/** Stands for Material's Snackbar as Snackbar.make builds it (its constructor and fields are private). */
public final class Snackbar extends BaseTransientBottomBar<Snackbar> {
    public static final int[] SNACKBAR_STYLE_ATTRS = {
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle};

    public final ViewGroup snackbarView;
    public final AccessibilityManager accessibilityManager;
    /**
     * As an anonymous inner class, the callback holds this snackbar; SnackbarRecord keeps the
     * callback only weakly, so a queued record alone does not keep the snackbar alive.
     */
    public final SnackbarCallback managerCallback = new SnackbarCallback() {
        @Override
        public void show(int duration) {
            // The duration is set before show, so the bar appears with the manager's value.
            setDuration(duration);
            Snackbar.this.show();
        }

        @Override
        public void dismiss(int event) {
            dispatchDismiss(event);
        }
    };

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.snackbarView = this.view;
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
