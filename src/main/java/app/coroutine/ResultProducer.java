package app.coroutine;

/**
 * Returns an untyped Object, so callers cast the produced value themselves.
 */
public interface ResultProducer {
    Object produce(IntroCallbacks callbacks);
}
