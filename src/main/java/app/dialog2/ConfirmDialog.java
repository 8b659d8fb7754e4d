/*
 * A single-button confirmation dialog with a colored header strip. The caller sets the title and
 * listener before showing. onCreate then reads those fields, styles the header and body and hooks
 * the confirm button. A confirm click reports CONFIRM to the listener, then the dialog dismisses
 * itself. show is skipped entirely when NetworkState reports no connection.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import network.NetworkState;
import lgwl.tms.R;
import app.util.ViewBackground;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public int color;
    public View rootView;
    public TextView confirmButton;
    public TextView titleView, messageView;
    public String title, message;
    public LinearLayout container;
    public ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    /**
     * color fills the header strip drawn in onCreate; the dialog style comes from a fixed
     * resource.
     */
    public ConfirmDialog(@NonNull Context ctx, int color) {
        super(ctx, R.style.DefaultDialogStyle);
        this.context = ctx;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button has this listener attached, so in practice every click reports
        // CONFIRM before dismissing. A null listener still dismisses.
        if (v == confirmButton) {
            if (listener != null)
                listener.onButtonClick(this, ConfirmListener.CONFIRM);
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_one);
        rootView = findViewById(R.id.colorView);
        confirmButton = findViewById(R.id.confirmTextView);
        titleView = findViewById(R.id.titleTextView);
        messageView = findViewById(R.id.contentTextView);
        container = findViewById(R.id.backgroundLL);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        float radius = context.getResources().getDimension(R.dimen.choice_dialog_color_view_height);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. Zeros on the first two corners and radius on the last two round only the
        // strip's bottom corners.
        gd.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        rootView.setBackground(gd);
        ViewBackground.setRoundedBackground(container, -1, 5);
        // title is read only here, so setDialogTitle must run before the first show to take
        // effect.
        titleView.setText(this.title);
        messageView.setText(this.message);

        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Without a connection the dialog never appears and the listener is never called. Callers
        // get no signal of this.
        if (NetworkState.getInstance().isConnected())
            super.show();
    }

    public interface ConfirmListener {
        //按钮的回调监听
        public static final int CONFIRM = 2;

        public void onButtonClick(ConfirmDialog dialog, int button);
    }

}
