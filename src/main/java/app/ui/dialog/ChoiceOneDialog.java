/*
 * Single-button dialog with a colored top strip, a title and a message. setContent only stores the
 * text, and onCreate applies it, so the text must be set before the dialog is first shown. The
 * confirm button reports choice 2 to the listener, and any click routed to onClick dismisses the
 * dialog. show does nothing while the network is reported as disconnected.
 */
package app.ui.dialog;

import lgwl.tms.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import network.NetworkState;
import app.util.ViewBackground;

public class ChoiceOneDialog extends Dialog implements View.OnClickListener{

    public interface Listener {
        void onChoice(ChoiceOneDialog dialog,int which);
    }

    public TextView contentView,titleView,confirmView;
    public View colorView;
    public String content,title;
    public Context context;
    public int color;
    public Listener listener;
    public LinearLayout backgroundLayout;

    public ChoiceOneDialog(@NonNull Context context,int color) {
        super(context, R.style.DefaultDialogStyle);
        this.context = context;
        this.color = color;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view is registered with this listener. It reports 2, and the dialog
        // closes whether or not a listener is set.
        if(v == confirmView){
            if(listener!=null) listener.onChoice(this,2);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_one);
        colorView= findViewById(R.id.colorView);
        confirmView = findViewById(R.id.confirmTextView);
        contentView  = findViewById(R.id.contentTextView);
        titleView = findViewById(R.id.titleTextView);
        backgroundLayout = findViewById(R.id.backgroundLL);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        float radius = context.getResources().getDimension(R.dimen.choice_dialog_color_view_height);
        // Corner radii come in pairs clockwise from the top-left, so only the bottom-left and
        // bottom-right corners are rounded, each by the strip's height dimension.
        drawable.setCornerRadii(new float[] { 0, 0, 0, 0, radius, radius, radius ,radius});
        colorView.setBackground(drawable);
        ViewBackground.setRoundedBackground(backgroundLayout, Color.WHITE,5f);
        contentView.setText(content);
        titleView.setText(title);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getDimension(R.dimen.font_common_title_text_size));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getDimension(R.dimen.font_common_title_text_size));

        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getDimension(R.dimen.font_common_title_text_size));

        confirmView.setOnClickListener(this);
    }

    @Override
    public void show() {
        // When offline, the request is dropped rather than queued, so a later show call is needed
        // to display the dialog.
        if (!NetworkState.getInstance().isConnected())
            return;
        super.show();
    }

    public void setContent(String content) {
        this.content = content;
    }
}
