package lgwl.library.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import i6.DialogAttrs;
import i6.DialogColors;
import i6.DialogDrawables;
import i6.DialogStyles;
import s6.ButtonStyle;

/**
 * ColorfulButton
 */
public class ColorfulButton extends Button {

    /**
     * style
     */
    public int style = 0;

    public ColorfulButton(@NonNull Context context) {

        this(context, null);
    }

    public ColorfulButton(@NonNull Context context, @Nullable AttributeSet attrs) {

        // Passing the style attribute lets the theme supply defaults.
        this(context, attrs, DialogAttrs.colorfulButtonStyle);
    }

    public ColorfulButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, DialogStyles.ColorfulButton);
            // Without the attribute, or with no attrs at all, style stays 0.
            style = ta.getInt(DialogStyles.ColorfulButton_colorStyle, 0);
        }

        // A value that matches none of the five styles falls back to the primary background.
        setBackgroundResource(
                style == ButtonStyle.Primary.getStyleValue()
                        ? DialogDrawables.bg_button_primary
                        : style == ButtonStyle.Danger.getStyleValue()
                        ? DialogDrawables.bg_button_danger
                        : style == ButtonStyle.Info.getStyleValue()
                        ? DialogDrawables.bg_button_info
                        : style == ButtonStyle.Warning.getStyleValue()
                        ? DialogDrawables.bg_button_warning
                        : style == ButtonStyle.Success.getStyleValue()
                        ? DialogDrawables.bg_button_success
                        : DialogDrawables.bg_button_primary);
        // A color state list lets the text color follow the button's pressed and enabled states.
        setTextColor(ContextCompat.getColorStateList(context, DialogColors.colorful_button_text));
    }
}
