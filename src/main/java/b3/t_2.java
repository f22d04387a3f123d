package b3;

import android.os.Handler;
import android.os.Looper;

import g2.f_2;
import g2.k_2;

/**
 * Material's SnackbarManager (package-private) as the decompiled Snackbar.show reads it: the lock
 * i, the handler j, the current record k and the next one l_3. Showing hands the snackbar to its
 * callback, which queues it with Material itself.
 */
public final class t_2 {
    private static t_2 instance;

    public final Object i = new Object();
    public final Object j = new Handler(Looper.getMainLooper());
    public Object k;
    public Object l_3;

    public static synchronized t_2 n() {
        if (instance == null) {
            instance = new t_2();
        }
        return instance;
    }

    /** Whether the callback's snackbar is the one on screen. */
    public boolean q(f_2 callback) {
        return this.k != null && ((k_2) this.k).a.get() == callback;
    }

    /** Applies a record's new duration to its snackbar. */
    public void w(k_2 record) {
        f_2 callback = record.a.get();
        if (callback != null) {
            callback.show(record.b);
        }
    }

    /**
     * Dismisses a record's snackbar with the event. Material takes it down itself, so no dismissal
     * is left pending (false) and the next one can be shown at once.
     */
    public boolean h(k_2 record, int event) {
        f_2 callback = record.a.get();
        if (callback != null) {
            callback.dismiss(event);
        }
        return false;
    }

    /** Shows the next snackbar, which becomes the current one. */
    public void y() {
        if (this.l_3 == null) {
            return;
        }
        this.k = this.l_3;
        this.l_3 = null;
        k_2 current = (k_2) this.k;
        f_2 callback = current.a.get();
        if (callback != null) {
            callback.show(current.b);
        } else {
            this.k = null;
        }
    }
}
