/*
 * A tool bar with left and right text views, separated by a center line and topped by another
 * line, inflated into this LinearLayout. Construction inflates the layout, binds the four fields
 * through ButterKnife and colours them from the current theme. setThisStyle must be called
 * afterwards, once the bar sits in a LinearLayout, to size both texts and set the bar's
 * percentage-based height. The getters give callers access to the two text views so they can fill
 * them in.
 */
package lgwl.tms.views.toolBar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class OnLineToolBar extends LinearLayout {
    @BindView(R.id.leftTextView)
    public TextView leftTextView;

    @BindView(R.id.rightTextView)
    public TextView rightTextView;

    @BindView(R.id.centerLine)
    public View centerLine;

    @BindView(R.id.topLine)
    public View topLine;

    public OnLineToolBar(Context context) {
        super(context);
        initView(context);
    }

    public OnLineToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OnLineToolBar(Context context, @Nullable AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Binding must follow inflation, and colouring must follow binding, because applyThemeColors
     * reads all four bound fields.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_on_line_tool_bar,this);
        ButterKnife.bind(this);
        applyThemeColors();
    }

    /**
     * Both texts share the theme text colour, and both lines share the tool bar colour. The values
     * are read fresh from ThemeManager on every call, so calling it again applies a changed theme.
     */
    public void applyThemeColors(){
        leftTextView.setTextColor(ThemeManager.getInstance().getTextColor());
        rightTextView.setTextColor(ThemeManager.getInstance().getTextColor());
        topLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        centerLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Both texts get the same size, taken from the standard title dimension after
     * FontSizeManager's step adjustment and applied as dip.
     */
    public void setThisStyle(Context context){
        this.leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

        this.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

        // The cast assumes the parent supplies LinearLayout params. Any other params type throws
        // ClassCastException, and no params yet causes a null dereference.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.getLayoutParams();
        params.height = LayoutUtils.getInstance().getPercentHeight(context);
        this.setLayoutParams(params);
    }
}
