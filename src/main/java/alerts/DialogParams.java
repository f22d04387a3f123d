/*
 * Collects the pieces an alert dialog is built from: a fixed context, plus a title, a message, a
 * custom view and both buttons' labels and listeners, which stay null until a caller sets them.
 */
package alerts;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What an AlertBuilder's dialog is made of; unset parts are left out.
 */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable = true;

    public DialogParams(Context context) {
        this.context = context;
    }
}
