/*
 * Lets a Play services task hand its result to a Kotlin function: onSuccess passes the result
 * through unchanged and discards what the function returns.
 */
package app.listener;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's result to a one-argument function.
 */
public final class SuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Function1 callback;

    public SuccessListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.invoke(result);
    }
}
