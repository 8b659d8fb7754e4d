/*
 * Builds and shows two-button alert dialogs that cannot be dismissed by touching outside or by the
 * back key. buildDialogBuilder places the buttons, and showDialog adds the title and message,
 * creates the dialog and shows it.
 */
package app.dialog3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import app.logging.LogUtils;

public class DialogUtils {
    /**
     * True on API level 11 and above; it decides which builder slot gets which button.
     */
    public static boolean isModernSdk = Build.VERSION.SDK_INT >= 11;

    public static AlertDialog.Builder buildDialogBuilder(Context context, String title,
                 String buttonNegative, DialogInterface.OnClickListener clickNegative,
                 String buttonPositive, DialogInterface.OnClickListener clickPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // A button is added only when its label is non-empty and its listener is non-null, so
        // passing null for either drops that button.
        if (DialogUtils.isModernSdk) {
            if (!TextUtils.isEmpty(buttonPositive) && clickPositive != null) {
                builder.setPositiveButton(buttonPositive, clickPositive);
            }
            if (!TextUtils.isEmpty(buttonNegative) && clickNegative != null) {
                builder.setNegativeButton(buttonNegative, clickNegative);
            }
        } else {
            // Below API 11 the slots are swapped. For example, SslErrorTask's "繼續" (negative) goes
            // into the positive slot here, while on API 11 and above it lands in the negative
            // slot.
            if (!TextUtils.isEmpty(buttonNegative) && clickNegative != null) {
                builder.setPositiveButton(buttonNegative, clickNegative);
            }
            if (!TextUtils.isEmpty(buttonPositive) && clickPositive != null) {
                builder.setNegativeButton(buttonPositive, clickPositive);
            }
        }
        return builder;
    }

    public static Dialog showDialog(Context context, String title, String message,
            String buttonNegative, DialogInterface.OnClickListener clickNegative,
            String buttonPositive, DialogInterface.OnClickListener clickPositive) {
        AlertDialog.Builder builder = DialogUtils.buildDialogBuilder(context, title,
                buttonNegative, clickNegative, buttonPositive, clickPositive);
        builder.setTitle(title)
                .setMessage(message);
        Dialog dialog = builder.create();
        // With touch-outside cancelling off and BackKeyListener swallowing back, a button press is
        // the only way the user can close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener());
        // If show throws, the error is logged and the dialog is still returned, so callers may get
        // one that never appeared.
        try {
            dialog.show();
        } catch (Throwable throwable) {
            LogUtils.logError("msp", throwable);
        }
        return dialog;
    }
}
