package app.coroutine;

import kotlin.coroutines.Continuation;

/**
 * DataStore's single-process store (its steps are not public in datastore-core): the suspend
 * steps its continuations re-enter.
 */
public abstract class StateMachine {
    public abstract Object readWithRecovery(Continuation continuation);

    public abstract Object readFromFile(Continuation continuation);

    public abstract Object readOrInit(Continuation continuation);

    public abstract Object readCurrent(Continuation continuation);

    public abstract Object readAndInit(Continuation continuation);

    public abstract Object applyUpdate(Object transform, Object callerContext, Continuation continuation);

    public abstract Object writeToFile(Object newData, Continuation continuation);

    public abstract Object handleUpdate(Object update, Continuation continuation);
}
