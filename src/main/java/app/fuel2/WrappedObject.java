package app.fuel2;

import common.Preconditions;

import dynamic.RemoteObject;

public final class WrappedObject {
    public final RemoteObject wrapper;

    public WrappedObject(RemoteObject wrapper, int kind) {
        // Every kind takes the same path: wrapper must be non-null, and it is stored as given.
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
