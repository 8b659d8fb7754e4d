/*
 * Non-cancelable dialog that shows the loading layout, with an optional message placed in its text
 * view when it is created.
 */
package app.ui.dialog;

import lgwl.tms.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;


public class LoadingDialog extends Dialog {

    public String message;
    public LoadingDialog(Context context,String message) {
        super(context, R.style.DefaultDialogStyle);
        this.message = message;
        // Back presses cannot close it, so it must be dismissed in code.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        if (message != null) {
            TextView txvMsg = findViewById(R.id.txvMsg);
            txvMsg.setText(message);
        }
    }
}
