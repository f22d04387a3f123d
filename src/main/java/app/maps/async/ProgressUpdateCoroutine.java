/*
 * Coroutine body that writes a percentage into the loading dialog's text view. It takes a progress
 * index and a total, and there is no suspension point. The text is always logged. The view is only
 * updated while loadingDialog exists and is showing, so late updates after the dialog is dismissed
 * change nothing on screen.
 */
package app.maps.async;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import com.renterel.oblatec.ui.maps.MapsFragment;

/**
 * Corrutina que actualiza el texto de progreso del diálogo de carga.
 */
public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapsFragment fragment;
    /**
     * Zero-based. One is added before the percentage is computed, so the last index reaches 100%.
     */
    public final int progress;
    public final int total;

    public ProgressUpdateCoroutine(MapsFragment fragment, int progress, int total, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        int progress = this.progress;
        int total = this.total;
        return new ProgressUpdateCoroutine(this.fragment, progress, total, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        ProgressUpdateCoroutine coroutine = (ProgressUpdateCoroutine)create(scope, (Continuation)completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object coroutineLabel) {
        ResultKt.throwOnFailure(coroutineLabel);
        MapsFragment fragment = this.fragment;
        int progress = this.progress;
        // Integer maths truncates the percentage. For example, progress 4 of total 10 gives (5 *
        // 100) / 10 = 50, and progress 0 of total 3 gives 100 / 3 = 33. A total of 0 throws
        // ArithmeticException.
        String progressText = fragment.getString(2132017303) + " " + (((progress + 1) * 100) / this.total) + "%";
        // Logging happens before the visibility check, so it happens even when the dialog is
        // hidden or null.
        Log.d("Updating line", progressText);
        Dialog dialog = fragment.loadingDialog;
        // A null or hidden dialog leaves the text unchanged.
        if (dialog != null && dialog.isShowing()) {
            TextView progressTextView = fragment.dialogText;
            if (progressTextView == null) {
                // The field read is dialogText, though the error message names progressTextView.
                // It must be set whenever the dialog is showing.
                Intrinsics.throwUninitializedPropertyAccessException("progressTextView");
            }
            progressTextView.setText(progressText);
        }
        return Unit.INSTANCE;
    }
}
