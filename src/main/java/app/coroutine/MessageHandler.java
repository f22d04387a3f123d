/*
 * Shared two-argument callback for messages that were left unprocessed along with a throwable. It
 * fails the start deferred of a ScopedCoroutineState, so anyone awaiting that deferred gets the
 * exception instead of waiting on.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Handles a message left behind with a throwable; only ScopedCoroutineState messages are acted
 * on, all others are ignored.
 */
public final class MessageHandler extends Lambda implements Function2 {
    /**
     * A single shared instance. The 2 passed on to Lambda is its arity.
     */
    public static final MessageHandler INSTANCE = new MessageHandler(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineState msg = (CoroutineState) obj;
        Throwable th = (Throwable) obj2;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (msg instanceof ScopedCoroutineState) {
            Throwable cause = th;
            // Even without a throwable the deferred is still failed, using a CancellationException
            // that says the scope was cancelled.
            if (cause == null) {
                cause = new CancellationException("DataStore scope was cancelled before updateData could complete");
            }
            CompletableDeferred ack = ((ScopedCoroutineState) msg).start;
            // Completes the pending update exceptionally.
            ack.completeExceptionally(cause);
        }
        return Unit.INSTANCE;
    }

    public MessageHandler(int i) {
        super(i);
    }
}
