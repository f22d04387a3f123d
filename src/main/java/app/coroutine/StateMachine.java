/*
 * Declares a store's steps as abstract methods that each take a Continuation and return Object, so
 * each step can suspend and be resumed through that continuation. Reading with recovery, reading
 * the file, the initial reads, applying a transform, writing to the file and handling an update
 * are separate steps. The static activeFiles set and its lock are shared by every instance in the
 * process.
 */
package app.coroutine;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * DataStore's single-process store (its steps are not public in datastore-core): the suspend
 * steps its continuations re-enter.
 */
public abstract class StateMachine {
    /** Paths of the files a store is active on, guarded by activeFilesLock. */
    public static final Set activeFiles = new LinkedHashSet();
    public static final Object activeFilesLock = new Object();

    /** Hands the store's state on (its downstream flow). */
    public Function1 downstreamFlow;

    /** The store's file. */
    public abstract File getFile();

    public abstract Object readWithRecovery(Continuation continuation);

    public abstract Object readFromFile(Continuation continuation);

    public abstract Object readOrInit(Continuation continuation);

    public abstract Object readCurrent(Continuation continuation);

    public abstract Object readAndInit(Continuation continuation);

    public abstract Object applyUpdate(Object transform, Object callerContext, Continuation continuation);

    public abstract Object writeToFile(Object newData, Continuation continuation);

    public abstract Object handleUpdate(Object update, Continuation continuation);
}
