package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import res.DialogIds;
import res.DialogLayouts;
import res.DialogStyles;

/**
 * Back and outside touches cannot close this dialog, so the caller must dismiss it. A null message
 * keeps the text defined in the layout.
 */
public class LoadingDialog extends Dialog {

    public Context context;
    public String message;

    public LoadingDialog(Context ctx, String message) {
        super(ctx,DialogStyles.dialogTheme);
        this.context=ctx;
        this.message=message;
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DialogLayouts.loadingDialog);

        if(message!=null) {
            TextView messageView=this.findViewById(DialogIds.loadingText);
            messageView.setText(this.message);
        }

    }
}
