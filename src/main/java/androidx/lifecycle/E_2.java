package androidx.lifecycle;

/**
 * LiveData's Observer as the decompiled code implements it: a is its onChanged.
 */
public interface E_2 extends Observer {
    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
