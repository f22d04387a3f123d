package app.coroutine;

import app.coroutine.A_2;
import app.coroutine.I_2;

public final class WriteContinuation extends D3.c_2 {
    public L3.p block;
    public Object first;
    public Object second;
    public Object third;
    public I_2 store;
    public final A_2 owner;
    public Object value;
    public int label;

    public WriteContinuation(A_2 dataFile, D3.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = dataFile;
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        // Sets the sign bit of label to mark a resume; the lower bits keep the step, and the saved
        // locals come back from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
