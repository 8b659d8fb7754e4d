/*
 * Shows the holder's dialog when run, creating it on first use, and schedules a 15-second timeout
 * on the holder's handler; DialogDismissTask clears that timeout.
 */
package app.dialog3;

import app.logging.LogUtils;

public class DialogShowTask implements Runnable {
    public final DialogHolder holder;

    public DialogShowTask(DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Created once and reused afterwards; the holder's cancelable flag is applied only at
        // creation, so later changes to it do not reach an existing dialog.
        if (DialogHolder.getDialog(holder) == null) {
            DialogHolder holder = this.holder;
            DialogHolder.setDialog(holder, holder.new DialogImpl(DialogHolder.getContext(holder)));
            DialogHolder.getDialog(holder).setCancelable(DialogHolder.isCancelable(holder));
        }
        try {
            // Showing only when hidden keeps repeated runs from posting extra timeout messages for
            // the same dialog.
            if (!DialogHolder.getDialog(holder).isShowing()) {
                DialogHolder.getDialog(holder).show();
                // message 1 triggers the timeout after 15 seconds
                DialogHolder.getHandler(holder).sendEmptyMessageDelayed(1, 15000);
            }
        } catch (Exception exception) {
            // Failures from show are logged and swallowed, so the caller never sees them.
            LogUtils.logException(exception);
        }
    }
}
