package app.coroutine;

public interface Executor2 {
    X3.b_2 getDispatcher();

    /**
     * Runs block with the given continuation; the return value is an untyped Object.
     */
    Object execute(K3.p block, D3.c_2 continuation);
}
