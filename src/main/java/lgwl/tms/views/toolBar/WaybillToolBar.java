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

/**
 * A two-sided tool bar with left and right text views, a top line and a line between them,
 * inflated into this LinearLayout. Construction inflates the layout, binds the four fields through
 * ButterKnife and paints them from the current theme. setThisStyle is a later step, called once
 * the bar has LinearLayout params, that gives both texts the scaled title size and sets the
 * percentage-based height. The getters give access to the two text views so callers can set their
 * contents.
 */
public class WaybillToolBar extends LinearLayout {
    @BindView(R.id.leftTextView)
    public TextView leftTextView;

    @BindView(R.id.rightTextView)
    public TextView rightTextView;

    @BindView(R.id.topLine)
    public View topLine;

    @BindView(R.id.cententLine)
    public View cententLine;

    public WaybillToolBar(Context context) {
        super(context);
        initView(context);
    }

    public WaybillToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaybillToolBar(Context context, @Nullable AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The steps must run in this order: the views exist only after inflation, the fields are set
     * only after binding, and applyThemeColors dereferences those fields.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_waybill_tool_bar,this);
        ButterKnife.bind(this);
        applyThemeColors();
    }

    /**
     * Texts take the theme text colour and both lines take the tool bar colour. Each call reads
     * the ThemeManager singleton again, so it can repaint the bar after a theme change.
     */
    public void applyThemeColors() {
        leftTextView.setTextColor(ThemeManager.getInstance().getTextColor());
        rightTextView.setTextColor(ThemeManager.getInstance().getTextColor());
        topLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        cententLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Both text views get the same size: the standard title dimension run through
     * FontSizeManager's step adjustment and set in dip units.
     */
    public void setThisStyle(Context context){
        this.leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

        this.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

        // The cast requires LinearLayout params from the parent. Otherwise it throws
        // ClassCastException, and if no params are set yet, the height assignment fails on null.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.getLayoutParams();
        params.height = LayoutUtils.getInstance().getPercentHeight(context);
        this.setLayoutParams(params);
    }
}
