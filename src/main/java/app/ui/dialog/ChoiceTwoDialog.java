/*
 * Two-button dialog with a colored top strip, a title, a message and an optional record row driven
 * by an ItemInfo. Setters only store values. onCreate finds the views, styles them and calls
 * updateContent, which copies the stored text, gravity and record state onto the views. Button
 * clicks go either to the record action or to the two listeners, which receive a which code before
 * the dialog dismisses. show does nothing while offline.
 */
package app.ui.dialog;

import lgwl.tms.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import network.NetworkState;
import app.model.ItemInfo;
import app.util.ViewBackground;

public class ChoiceTwoDialog extends Dialog {

    public interface Listener {
        void onChoice(ChoiceTwoDialog dialog, int which);
    }

    public TextView contentView, titleView, confirmView, cancelView, recordText;
    public View colorView;
    public String content, confirmText, cancelText, title;
    public CharSequence spannableContent;
    public Context context;
    /**
     * gravity defaults to CENTER and is applied only when changed. A textColor of 0 keeps the
     * layout's color, and a non-zero value recolors only the confirm button.
     */
    public int color, gravity = Gravity.CENTER, textColor;
    public LinearLayout backgroundLayout;
    public LinearLayout recordLayout;
    public ImageView recordIcon;
    public ItemInfo recordAction;

    public Listener confirmListener;
    public Listener cancelListener;

    public ChoiceTwoDialog(@NonNull Context context, int color) {
        super(context, R.style.DefaultDialogStyle);
        this.context = context;
        this.color = color;
    }

    /**
     * One listener serves the cancel, confirm and record views. When recordAction is set, either
     * button goes to its onChoiceClick and neither listener runs.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancelView) {
                if (recordAction != null) {
                    recordAction.onChoiceClick();
                    throw null;
                } else {
                    // Clicking the cancel view calls confirmListener with which = 1, and the
                    // dialog closes even when no listener is set.
                    if (confirmListener != null) confirmListener.onChoice(ChoiceTwoDialog.this, 1);
                    dismiss();
                }
            } else if (v == confirmView) {
                if (recordAction != null) {
                    recordAction.onChoiceClick();
                    throw null;
                } else {
                    // Clicking the confirm view calls cancelListener with which = 2, and the
                    // dialog then closes.
                    if (cancelListener != null) cancelListener.onChoice(ChoiceTwoDialog.this, 2);
                    dismiss();
                }
            }  else if(v == recordLayout){
                recordAction.onRecordClick();
                throw null;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_two);
        colorView = findViewById(R.id.colorView);
        cancelView = findViewById(R.id.cancelTextView);
        confirmView = findViewById(R.id.confirmTextView);
        contentView = findViewById(R.id.contentTextView);
        titleView = findViewById(R.id.titleTextView);
        backgroundLayout = findViewById(R.id.backgroundLL);
        recordLayout = findViewById(R.id.llRecord);
        recordIcon = findViewById(R.id.imgIconRecord);
        recordText = findViewById(R.id.tvRecord);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if (textColor != 0) {
            confirmView.setTextColor(textColor);
        }
        // As in the one-button dialog, only the bottom two corners of the strip are rounded.
        float radius = context.getResources().getDimension(R.dimen.choice_dialog_color_view_height);
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        colorView.setBackground(drawable);
        ViewBackground.setRoundedBackground(backgroundLayout, Color.WHITE, 5f);
        updateContent();


        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        recordLayout.setOnClickListener(clickListener);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getDimension(R.dimen.font_common_title_text_size));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getDimension(R.dimen.font_common_title_text_size));

        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getDimension(R.dimen.font_common_title_text_size));

        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getDimension(R.dimen.font_common_title_text_size));
    }

    @Override
    public void show() {
        // When offline, the call is ignored and the dialog stays hidden.
        if (!NetworkState.getInstance().isConnected())
            return;
        super.show();
    }

    /**
     * Applies the stored fields to the views, so onCreate must have run first. Calling it again
     * after the setters refreshes a showing dialog. Null texts keep the layout's defaults, except
     * the title, which is cleared when null.
     */
    public final void updateContent() {
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A plain string takes precedence over spannable content. Only the spannable path enables
        // link clicks, so content must be null for spans to be used.
        if (content != null) {
            contentView.setText(content);
        } else if (spannableContent != null) {
            contentView.setText(spannableContent);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        titleView.setText(title);
        if (cancelText != null)
            cancelView.setText(cancelText);
        if (confirmText != null)
            confirmView.setText(confirmText);
        if (gravity != Gravity.CENTER)
            contentView.setGravity(gravity);

        // With a record action, the row is shown and the action is notified. Otherwise, the row is
        // hidden.
        if(recordAction != null){
            recordLayout.setVisibility(View.VISIBLE);
            recordAction.onRecordShown();
            throw null;
        }else{
            recordLayout.setVisibility(View.GONE);
        }
    }

    public void setCancelListener(Listener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitleText(String title) {
        this.title= title;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setConfirmListener(Listener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setSpannableContent(CharSequence spannableContent) {
        this.spannableContent = spannableContent;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}
