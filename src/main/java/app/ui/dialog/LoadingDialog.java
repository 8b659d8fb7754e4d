package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.res.Ids;
import app.res.Layouts;
import app.res.Styles;

/**
 * Loading dialog that cannot be cancelled, so the back key does not dismiss it.
 */
public class LoadingDialog extends Dialog {

    public String message;
    public LoadingDialog(Context context,String message) {
        super(context, Styles.DefaultDialogStyle);
        this.message = message;
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.dialog_loading);
        // A null message keeps the layout's default text. The message is read only once, at
        // creation.
        if (message != null) {
            TextView txvMsg = findViewById(Ids.txvMsg);
            txvMsg.setText(message);
        }
    }
}
