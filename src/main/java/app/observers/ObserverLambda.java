/*
 * Sets the arity to 1 for Kotlin's Lambda base; subclasses supply the one-argument invoke.
 */
package app.observers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument observer body that ListenerWrapper (kind 1) can forward LiveData values to.
 */
public abstract class ObserverLambda extends Lambda implements Function1 {
    protected ObserverLambda() {
        super(1);
    }
}
