package app.coroutine;

public final class FlowContinuation extends D3.c_2 {
    public Object result;
    public final X3.j_2 flow;
    public int label;

    public FlowContinuation(X3.j_2 flow, B3.d_2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resume; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.flow.a(null, this);
    }
}
