/*
 * A two-button choice dialog. Setters only store values in fields. onCreate finds the views,
 * styles the colored header, calls applyContent to copy those fields into the views and attaches
 * clickListener. A left or right click forwards OPTION_LEFT or OPTION_RIGHT to that side's
 * listener, then dismisses. show does nothing when NetworkState reports no connection.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lgwl.tms.UserSession;
import network.NetworkState;
import lgwl.tms.R;
import app.util.ViewBackground;

public class OptionsDialog extends Dialog {

    public Context context;
    public int color;
    public View rootView;
    public TextView leftButton, rightButton, messageView, titleView;
    public String title, message;

    public LinearLayout container,bottomLayout;

    public OptionsListener leftListener;
    public OptionsListener rightListener;

    public String leftText;
    public String rightText;

    /**
     * Used only when message is null: if both are set, the plain message is shown and the rich one
     * is ignored.
     */
    public CharSequence richMessage;
    /**
     * CENTER counts as "not set": applyContent changes the message gravity only for other values,
     * so CENTER keeps the layout's own gravity.
     */
    public int gravity = Gravity.CENTER;

    /**
     * Zero means "not set" and leaves the right button's layout color in place, so a color value
     * of exactly 0 cannot be chosen. Only the right button is recolored.
     */
    public int textColor;
    public android.widget.ImageView iconView;
    public TextView footerView;
    public UserSession session;

    /**
     * One listener is shared by the buttons and tells them apart by view identity.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==leftButton) {
                if(leftListener!=null) {
                    leftListener.onOptionSelected(OptionsDialog.this,OptionsListener.OPTION_LEFT);
                }
                // Dismissal comes after the listener call, so the listener still sees a showing
                // dialog and runs even when no listener is set.
                OptionsDialog.this.dismiss();
            } else if(v==rightButton) {
                if(rightListener!=null) {
                    rightListener.onOptionSelected(OptionsDialog.this,OptionsListener.OPTION_RIGHT);
                }
                OptionsDialog.this.dismiss();
            } else if(v==bottomLayout) {
                // the bottom layout is always hidden; a click here is not supported
                throw new NullPointerException();
            }
        }
    };

    public void setLeftListener(OptionsListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightListener(OptionsListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setRichMessage(CharSequence message) {
        this.richMessage = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGravity(int gravity){
        this.gravity=gravity;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public OptionsDialog(@NonNull Context ctx, int color) {
        super(ctx, R.style.DefaultDialogStyle);
        this.context = ctx;
        this.color = color;
    }

    /**
     * Needs the views found in onCreate, so it can only run after the dialog has been created.
     * Calling it again after changing fields refreshes the shown content.
     */
    public final void applyContent() {
        Typeface titleface = Typeface.defaultFromStyle(Typeface.BOLD);
        titleView.setTypeface(titleface);
        if ((this.message != null)) {
            messageView.setText(this.message);
        } else if ((this.richMessage != null)) {
            messageView.setText(this.richMessage);
            // The link movement method lets ClickableSpans inside the rich text respond to taps;
            // the plain-message path does not set it.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A null title hides the view with GONE, so it takes no space instead of leaving an empty
        // line.
        titleView.setVisibility(this.title != null ? View.VISIBLE : View.GONE);
        titleView.setText(this.title);
        // Null button texts keep whatever labels the layout defines.
        if(this.leftText!=null) {
            leftButton.setText(this.leftText);
        }
        if(this.rightText!=null) {
            rightButton.setText(this.rightText);
        }
        if(this.gravity!=Gravity.CENTER) {
            messageView.setGravity(this.gravity);
        }
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_two);
        rootView = findViewById(R.id.colorView);
        leftButton = findViewById(R.id.cancelTextView);
        rightButton = findViewById(R.id.confirmTextView);
        messageView = findViewById(R.id.contentTextView);

        titleView = findViewById(R.id.titleTextView);
        container = findViewById(R.id.backgroundLL);
        bottomLayout = findViewById(R.id.llRecord);
        iconView = findViewById(R.id.imgIconRecord);
        footerView= findViewById(R.id.tvRecord);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        // textColor is read only here, before applyContent, so setTextColor must be called before
        // the first show.
        if(this.textColor!=0) {
            rightButton.setTextColor(this.textColor);
        }
        float radius = context.getResources().getDimension(R.dimen.choice_dialog_color_view_height);
        gd.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        // Unlike MessageDialog, the header drawable is applied to the color strip here.
        rootView.setBackground(gd);
        ViewBackground.setRoundedBackground(container, -1, 5);
        applyContent();
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        bottomLayout.setOnClickListener(clickListener);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,context.getResources().getDimension(R.dimen.font_common_title_text_size));

    }

    @Override
    public void show() {
        if (NetworkState.getInstance().isConnected())
            super.show();
    }

    /**
     * The option values let one listener instance serve both buttons by branching on the int it
     * receives.
     */
    public interface OptionsListener {
        //按钮的回调监听
        public static final int OPTION_LEFT = 1;
        public static final int OPTION_RIGHT = 2;
        public void onOptionSelected(OptionsDialog dialog, int option);
    }

}
