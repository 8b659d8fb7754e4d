/*
 * A Button whose background drawable is chosen once, at construction, from the colorStyle XML
 * attribute, and whose text colour comes from a fixed colour state list.
 */
package lgwl.library.ui.button;

import lgwl.tms.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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

        // Uses the theme attribute colorfulButtonStyle as the default style.
        this(context, attrs, R.attr.colorfulButtonStyle);
    }

    public ColorfulButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // When the button is created in code without attributes, style stays 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorfulButton);
            style = ta.getInt(R.styleable.ColorfulButton_colorStyle, 0);
        }

        // style is compared with the values of Primary, Danger, Info, Warning and Success in that
        // order, and any value matching none of them gets the primary background. This runs only
        // in the constructor, so changing the public style field later does not change the
        // background.
        setBackgroundResource(
                style == ButtonStyle.Primary.getStyleValue()
                        ? R.drawable.bg_button_primary
                        : style == ButtonStyle.Danger.getStyleValue()
                        ? R.drawable.bg_button_danger
                        : style == ButtonStyle.Info.getStyleValue()
                        ? R.drawable.bg_button_info
                        : style == ButtonStyle.Warning.getStyleValue()
                        ? R.drawable.bg_button_warning
                        : style == ButtonStyle.Success.getStyleValue()
                        ? R.drawable.bg_button_success
                        : R.drawable.bg_button_primary);
        setTextColor(ContextCompat.getColorStateList(context, R.color.colorful_button_text));
    }
}
