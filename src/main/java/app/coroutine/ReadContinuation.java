package app.coroutine;

import androidx.datastore.core.InitializerApi;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public InitializerApi file;
    public Iterator iterator;
    public Object key;
    public Serializable serializer;
    public StateMachine store;
    public final StateMachine owner;
    public Object value;
    public Object result;
    public int label;

    public ReadContinuation(StateMachine dataStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the re-entered readAndInit can tell this resume from a fresh call;
        // the lower bits keep the step reached.
        this.label |= Integer.MIN_VALUE;
        return this.owner.readAndInit(this);
    }
}
