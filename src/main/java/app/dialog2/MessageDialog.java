/*
 * A plain message dialog with a title and a body text and no buttons or listener. Setters store
 * the strings, and onCreate pushes them into the views once. Unlike ConfirmDialog and
 * OptionsDialog, show is not overridden, so it appears regardless of network state.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lgwl.tms.R;
import app.util.ViewBackground;

public class MessageDialog extends Dialog {

    public Context context;
    public int color;
    public TextView titleView,contentView;

    public LinearLayout rootLayout;
    public String title,content;

    /**
     * color is stored the same way as in the other dialogs; the style comes from a fixed resource.
     */
    public MessageDialog(@NonNull Context context,int color) {
        super(context, R.style.DefaultDialogStyle);
        this.context = context;
        this.color = color;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Acts on the window immediately rather than storing a value, so it works before or after
     * onCreate. For example, Gravity.BOTTOM places the dialog at the screen's bottom edge.
     */
    public void setWindowGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);

        titleView = findViewById(R.id.titleTextView);
        contentView = findViewById(R.id.contentTextView);
        rootLayout = findViewById(R.id.backgroundLL);

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        float radius = context.getResources().getDimension(R.dimen.choice_dialog_color_view_height);
        gd.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});

        ViewBackground.setRoundedBackground(rootLayout, -1, 16);
        // title and content are read only here, so both setters must be called before the first
        // show.
        this.titleView.setText(this.title);
        this.contentView.setText(this.content);
        this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));

    }
}
