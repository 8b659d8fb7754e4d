/*
 * Stops a dialog from being closed by the back key: onKey consumes KEYCODE_BACK and passes every
 * other key on.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the event consumed, so back presses and releases never cancel
            // the dialog.
            return true;
        }
        return false;
    }
}
