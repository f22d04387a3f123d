package g2;

import java.lang.ref.WeakReference;

/**
 * A queued snackbar and its duration (Material's SnackbarManager.SnackbarRecord, package-private).
 */
public final class k_2 {
    public final WeakReference<f_2> a;
    public int b;

    public k_2(int duration, f_2 callback) {
        this.a = new WeakReference<>(callback);
        this.b = duration;
    }
}
