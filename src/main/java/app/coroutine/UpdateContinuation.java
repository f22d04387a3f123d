package app.coroutine;

import app.coroutine.I_2;

public final class UpdateContinuation extends D3.c_2 {
    public U3.l_2 lock;
    public final I_2 owner;
    public I_2 store;
    public Object value;
    public Object data;
    public int label;

    public UpdateContinuation(I_2 dataStore, D3.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = dataStore;
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        // Sets the sign bit of label to mark a resume of this continuation; the lower bits still
        // hold the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return I_2.a(this.owner, null, this);
    }
}
