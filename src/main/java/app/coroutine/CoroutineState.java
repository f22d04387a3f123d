package app.coroutine;

/**
 * A message to DataStore's actor (not public in datastore-core).
 */
public abstract class CoroutineState {
}
