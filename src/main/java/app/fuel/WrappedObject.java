/*
 * Holds a non-null IObjectWrapper. The constructor rejects null whatever the kind value, because
 * both of its branches run the same check and assignment.
 */
package app.fuel;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class WrappedObject {
    public final IObjectWrapper wrapper;

    public WrappedObject(IObjectWrapper wrapper, int kind) {
        switch (kind) {
            case 1:
                Preconditions.checkNotNull(wrapper);
                this.wrapper = wrapper;
                return;
            default:
                Preconditions.checkNotNull(wrapper);
                this.wrapper = wrapper;
                return;
        }
    }
}
