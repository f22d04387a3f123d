/*
 * Readers collect getData's Flow, while every write goes through updateData with a two-argument
 * transform and a ContinuationImpl the caller supplies.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

/**
 * DataStore's interface: its data flow and its transactional update.
 */
public interface DataStore {
    Flow getData();

    /**
     * Runs transform with the given continuation; the return value is an untyped Object.
     */
    Object updateData(Function2 transform, ContinuationImpl continuation);
}
