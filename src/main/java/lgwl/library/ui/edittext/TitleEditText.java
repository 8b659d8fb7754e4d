/*
 * An edit text that draws a fixed title inside the field on its left, and shows a clear icon on
 * its right while it has focus and holds text. Tapping that icon empties the field. The title is
 * painted by a custom Drawable in the left compound slot and the icon sits in the right slot, so
 * setClearIconVisible changes only the right slot and keeps the title. Focus and text changes
 * decide whether the icon shows, and onTouchEvent handles the tap.
 */
package lgwl.library.ui.edittext;

import lgwl.tms.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;


import app.settings.LayoutUtils;
import helper.PhoneValidator;

/**
 * title EditText
 */
public class TitleEditText extends AppCompatEditText {

    /**
     * 标题
     */
    public String title = "";

    /**
     * 标题padding
     */
    public int titlePadding;

    /**
     * title paint
     */
    public Paint titlePaint;

    /**
     * text width
     */
    public int textWidth;

    /**
     * text height
     */
    public int textHeight;

    /**
     * title drawable
     */
    public Drawable titleDrawable =
            new Drawable() {
                @Override
                public void draw(@NonNull Canvas canvas) {

                    // The drawable has zero height, so its top lies on the line where compound
                    // drawables are vertically centred. A baseline at half the text height makes
                    // the glyphs straddle that line; for textHeight 20, the baseline is 10px below
                    // it.
                    canvas.drawText(title, 0, textHeight / 2, titlePaint);
                }

                @Override
                public void setAlpha(int alpha) {
                }

                @Override
                public void setColorFilter(@Nullable ColorFilter colorFilter) {
                }

                @Override
                public int getOpacity() {

                    return 0;
                }
            };

    /**
     * clear icon
     */
    public Drawable clearIcon;

    public TitleEditText(@NonNull Context context) {

        this(context, null);
    }

    public TitleEditText(@NonNull Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, R.attr.titleEditTextStyle);
    }

    public TitleEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleEditText);
            // getString returns null when the attribute is absent, so title can be null here
            // rather than the empty default.
            title = ta.getString(R.styleable.TitleEditText_title);
            // The gap between the title and the typed text defaults to 20dp, converted to pixels.
            titlePadding = (int) ta.getDimension(R.styleable.TitleEditText_titlePadding, LayoutUtils.dpToPx(context, 20.0F));
        }

        if (!PhoneValidator.isEmpty(title)) {
            titlePaint = new Paint();
            // Uses the input text's size so the title matches the typed text.
            titlePaint.setTextSize(getTextSize());
            titlePaint.setColor(ContextCompat.getColor(context, R.color.title_edit_text_title));
            Rect titleBounds = new Rect();
            titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
            textWidth = titleBounds.width();
            textHeight = titleBounds.height();
            // The width reserves room for the title plus the padding, and the typed text starts
            // after it; for example a 60px title with 40px padding shifts the text 100px, plus the
            // compound drawable padding.
            titleDrawable.setBounds(0, 0, textWidth + titlePadding, 0);
            setCompoundDrawables(titleDrawable, null, null, null);
        }

        // Bounds are set from the intrinsic size because setCompoundDrawables uses each drawable's
        // bounds as given.
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    }

    /**
     * 设置清除按钮是否显示
     */
    private void setClearIconVisible(boolean visible) {

        Drawable right = visible ? clearIcon : null;
        // Slots are ordered left, top, right, bottom, so the title in slot 0 is kept.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // On gaining focus, the icon shows only if the field already has text.
        if (hasFocus()) {
            Editable editable = getText();
            setClearIconVisible(editable != null && editable.length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(
            CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text changes while unfocused, such as setText from code, leave the icon as it is.
        if (hasFocus()) {
            setClearIconVisible(text != null && text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Acts only when the finger lifts and only while a right drawable is displayed.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area lies between the inner edge of the right compound area and the right
            // padding; for example with width 400, total right padding 60 and right padding 10, x
            // must be between 340 and 390.
            boolean touchable =
                    event.getX() > getWidth() - getTotalPaddingRight()
                            && (event.getX() < getWidth() - getPaddingRight());
            // Clearing fires onTextChanged, which hides the icon while the field has focus.
            if (touchable) setText("");
        }

        // The event still goes to super, so focus and cursor handling run as for any other tap.
        return super.onTouchEvent(event);
    }
}
