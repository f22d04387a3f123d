/*
 * The calls a queue manager makes on a snackbar: show with a duration, and dismiss with an event.
 */
package snackbar;

/** Stands for Material's SnackbarManager.Callback (package-private): a snackbar as its queue manager calls it. */
public interface SnackbarCallback {
    void show(int duration);

    void dismiss(int event);
}
