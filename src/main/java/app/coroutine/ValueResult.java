/*
 * Result subtype that pairs a value with an int status, both stored unchanged.
 */
package app.coroutine;

public final class ValueResult extends Result {
    public final Object value;
    public final int status;

    public ValueResult(int status, Object value) {
        this.value = value;
        this.status = status;
    }
}
