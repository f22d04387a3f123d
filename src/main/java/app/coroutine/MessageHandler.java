package app.coroutine;

import U3.a0_2;
import app.coroutine.n_2;
import app.coroutine.o_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

/**
 * Handles a message left behind with a throwable; only n_2 messages are acted on, all others are
 * ignored.
 */
public final class MessageHandler extends Lambda implements Function2 {
    /**
     * Shared stateless instance of arity 2.
     */
    public static final MessageHandler INSTANCE = new MessageHandler(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 msg = (o_2) obj;
        Throwable th = (Throwable) obj2;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (msg instanceof n_2) {
            Throwable cause = th;
            // With no throwable given, a CancellationException is used, so the waiting update
            // still ends with an error instead of hanging.
            if (cause == null) {
                cause = new CancellationException("DataStore scope was cancelled before updateData could complete");
            }
            a0_2 ack = ((n_2) msg).b;
            U3.n_2 state = new U3.n_2(cause, false);
            Object result;
            // Completes the pending update exceptionally, retrying while the state keeps changing.
            do {
                result = ack.O(ack.A(), state);
            } while (result != U3.v_2.c && result != U3.v_2.d && result == U3.v_2.e);
        }
        return Unit.INSTANCE;
    }

    public MessageHandler(int i) {
        super(i);
    }
}
