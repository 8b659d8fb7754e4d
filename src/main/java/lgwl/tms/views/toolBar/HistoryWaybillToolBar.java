/*
 * A tool bar that shows a time value under a title, with a top line, inflated into this
 * LinearLayout. Construction inflates the layout, binds the three fields through ButterKnife and
 * paints them with the current theme colours. setThisStyle is a separate later step, once the bar
 * has LinearLayout params, that sizes both texts and sets the bar's height as a percentage-based
 * value.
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

public class HistoryWaybillToolBar extends LinearLayout {
    @BindView(R.id.timeTextView)
    public TextView timeTextView;

    @BindView(R.id.timeTitleTextView)
    public TextView timeTitleTextView;

    @BindView(R.id.topLine)
    public View topLine;

    public HistoryWaybillToolBar(Context context) {
        super(context);
        initView(context);
    }

    public HistoryWaybillToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HistoryWaybillToolBar(Context context, @Nullable AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The order matters: inflation creates the views, binding fills the fields, and only then can
     * applyThemeColors use them without a null reference.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_history_waybill_tool_bar,this);
        ButterKnife.bind(this);
        applyThemeColors();
    }

    /**
     * Colours are read from the ThemeManager singleton each time this runs. Calling it again
     * repaints the bar with whatever the theme holds at that moment.
     */
    public void applyThemeColors() {
        topLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        timeTextView.setTextColor(ThemeManager.getInstance().getTextColor());
        // The title text takes the divider colour, not the text colour, which sets it apart from
        // the time value.
        timeTitleTextView.setTextColor(ThemeManager.getInstance().getDividerColor());
    }

    public TextView getTimeTextView() {
        return timeTextView;
    }

    public TextView getTimeTitleTextView() {
        return timeTitleTextView;
    }

    /**
     * Both text views get the same size: the standard title dimension after FontSizeManager's step
     * adjustment.
     */
    public void setThisStyle(Context context){
        this.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

        this.timeTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

        // The cast works only if the parent gave LinearLayout params. Other params throw
        // ClassCastException, and missing params throw a null dereference.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.getLayoutParams();
        params.height = LayoutUtils.getInstance().getPercentHeight(context);
        this.setLayoutParams(params);
    }
}
