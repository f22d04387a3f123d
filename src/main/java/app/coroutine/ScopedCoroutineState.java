package app.coroutine;

public final class ScopedCoroutineState extends CoroutineState {
    public final B3.i_2 callerContext;
    public final Result initialResult;
    public final D3.h scope;
    public final U3.l_2 start;

    /**
     * block must be a D3.h, or the cast to scope throws ClassCastException.
     */
    public ScopedCoroutineState(K3.p block, U3.l_2 start, Result initialResult, B3.i_2 callerContext) {
        L3.i_2.e(callerContext, "callerContext");
        this.scope = (D3.h) block;
        this.start = start;
        this.initialResult = initialResult;
        this.callerContext = callerContext;
    }
}
