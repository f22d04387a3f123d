/*
 * Checked exception that carries an int status code and no message.
 */
package app.dialog;

public final class StatusException extends Exception {
    public final int code;

    public StatusException(int i) {
        this.code = i;
    }
}
