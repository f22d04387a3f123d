/*
 * Pairs a snackbar's callback, held weakly so a queued record does not keep the snackbar alive,
 * with a duration that can change while the record waits.
 */
package snackbar;

import java.lang.ref.WeakReference;

/** Stands for Material's SnackbarManager.SnackbarRecord (package-private): a queued snackbar and its duration. */
public final class SnackbarRecord {
    public final WeakReference<SnackbarCallback> callback;
    public int duration;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
