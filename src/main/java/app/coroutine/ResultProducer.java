/*
 * Callback that is handed a CallbackToFutureAdapter.Completer and returns an object from produce.
 */
package app.coroutine;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface ResultProducer {
    Object produce(CallbackToFutureAdapter.Completer callbacks);
}
