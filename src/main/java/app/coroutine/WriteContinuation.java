/*
 * Continuation frame for updateData on an InitializerApi owner. Its fields carry state across
 * suspension points. On resume it stores the result, sets label's sign bit to mark a resume, and
 * calls owner.updateData(null, this) again.
 */
package app.coroutine;

import androidx.datastore.core.InitializerApi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class WriteContinuation extends ContinuationImpl {
    public Ref.ObjectRef block;
    public Object first;
    public Object second;
    public Object third;
    public StateMachine store;
    public final InitializerApi owner;
    public Object value;
    public int label;

    public WriteContinuation(InitializerApi dataFile, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dataFile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateData(null, this);
    }
}
