package U3;

/**
 * kotlinx.coroutines' CompletedExceptionally job state (internal): the failure.
 */
public class n_2 {
    public final Throwable a;

    public n_2(Throwable cause) {
        this.a = cause;
    }
}
