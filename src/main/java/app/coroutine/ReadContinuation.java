package app.coroutine;

import app.coroutine.A_2;
import app.coroutine.I_2;

import java.io.Serializable;
import java.util.Iterator;

public final class ReadContinuation extends D3.c_2 {
    public A_2 file;
    public Iterator iterator;
    public Object key;
    public Serializable serializer;
    public I_2 store;
    public final I_2 owner;
    public Object value;
    public Object result;
    public int label;

    public ReadContinuation(I_2 dataStore, D3.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = dataStore;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the re-entered d can tell this resume from a fresh call;
        // the lower bits keep the step reached.
        this.label |= Integer.MIN_VALUE;
        return this.owner.d(this);
    }
}
