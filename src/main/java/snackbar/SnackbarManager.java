/*
 * Keeps one lazily made instance that holds the current and next snackbar records in Object
 * fields, cast to SnackbarRecord when read. Showing, rescheduling and cancelling all go through a
 * record's weakly held SnackbarCallback, and a callback already collected is skipped. A record
 * must be placed in nextSnackbar before showNextSnackbarLocked is called, or that method returns
 * at once.
 */
package snackbar;

import android.os.Handler;
import android.os.Looper;

/** Stands for Material's SnackbarManager (package-private); showing hands the snackbar to its callback, which queues it with Material. */
public final class SnackbarManager {
    private static SnackbarManager instance;

    public final Object lock = new Object();
    public final Object handler = new Handler(Looper.getMainLooper());
    public Object currentSnackbar;
    public Object nextSnackbar;

    public static synchronized SnackbarManager getInstance() {
        // getInstance is synchronized, so two first calls made at the same time still create only
        // one instance.
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    /** Whether the callback's snackbar is the one on screen. */
    public boolean isCurrentSnackbarLocked(SnackbarCallback callback) {
        return this.currentSnackbar != null && ((SnackbarRecord) this.currentSnackbar).callback.get() == callback;
    }

    /** Applies a record's new duration to its snackbar. */
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        SnackbarCallback callback = record.callback.get();
        if (callback != null) {
            callback.show(record.duration);
        }
    }

    /**
     * Dismisses a record's snackbar with the event. Material takes it down itself, so no dismissal
     * is left pending (false) and the next one can be shown at once.
     */
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        SnackbarCallback callback = record.callback.get();
        if (callback != null) {
            callback.dismiss(event);
        }
        return false;
    }

    /** Shows the next snackbar, which becomes the current one. */
    public void showNextSnackbarLocked() {
        if (this.nextSnackbar == null) {
            return;
        }
        // The record is promoted before the callback runs, so isCurrentSnackbarLocked already
        // returns true for it while show executes.
        this.currentSnackbar = this.nextSnackbar;
        this.nextSnackbar = null;
        SnackbarRecord current = (SnackbarRecord) this.currentSnackbar;
        SnackbarCallback callback = current.callback.get();
        if (callback != null) {
            callback.show(current.duration);
        } else {
            // A collected callback clears the current slot, and the queue does not advance again
            // because nextSnackbar was already emptied.
            this.currentSnackbar = null;
        }
    }
}
