package g2;

/**
 * A snackbar as its queue manager calls it (Material's SnackbarManager.Callback, package-private).
 */
public interface f_2 {
    void show(int duration);

    void dismiss(int event);
}
