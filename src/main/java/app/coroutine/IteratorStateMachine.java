/*
 * Continuation for the static DataMigrations.runMigrations that keeps an iterator and a
 * Serializable value between suspensions; having no owner field, its invokeSuspend stores the
 * resumed result, sets the top bit of state and calls runMigrations with two nulls and itself.
 */
package app.coroutine;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import datastore.DataMigrations;

public final class IteratorStateMachine extends ContinuationImpl {
    public Serializable savedValue;
    public Iterator iterator;
    public Object result;
    public int state;

    public IteratorStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return DataMigrations.runMigrations(null, null, this);
    }
}
