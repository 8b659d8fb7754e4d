/*
 * A non-cancelable loading dialog that can show an optional message under the default dialog
 * style.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import lgwl.tms.R;

public class LoadingDialog extends Dialog {

    public Context context;
    public String message;

    public LoadingDialog(Context ctx, String message) {
        super(ctx,R.style.DefaultDialogStyle);
        this.context=ctx;
        this.message=message;
        // The back key and outside taps cannot close it, so the caller must call dismiss.
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        // When message is null, the layout's own text in txvMsg is left unchanged.
        if(message!=null) {
            TextView messageView=this.findViewById(R.id.txvMsg);
            messageView.setText(this.message);
        }

    }
}
