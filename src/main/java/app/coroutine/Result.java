package app.coroutine;

/**
 * DataStore's state of the stored value (not public in datastore-core).
 */
public abstract class Result {
}
