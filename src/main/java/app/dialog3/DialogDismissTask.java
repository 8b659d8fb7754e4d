/*
 * Closes the dialog held by a DialogHolder when run, and clears the pending timeout message before
 * the dialog goes away.
 */
package app.dialog3;

import app.logging.LogUtils;

public class DialogDismissTask implements Runnable {
    public final DialogHolder holder;

    public DialogDismissTask(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Returns early when no dialog exists yet or it is already hidden, so running this task
        // twice does nothing.
        if (DialogHolder.getDialog(holder) == null || !DialogHolder.getDialog(holder).isShowing()) {
            return;
        }
        try {
            // Removes message 1, the timeout posted by DialogShowTask, before dismissing so the
            // timeout cannot fire for a dialog already closed.
            DialogHolder.getHandler(holder).removeMessages(1);
            DialogHolder.getDialog(holder).dismiss();
        } catch (Exception exception) {
            LogUtils.logException(exception);
        }
    }
}
