/*
 * Inflates layout_waybill_title_view into this RelativeLayout and lets ButterKnife fill the two
 * text fields and minLine through WaybillTitleView_ViewBinding. Construction applies no styling.
 * setThisStyle gives both texts the same adjusted caption size and the highlight color, paints
 * minLine with the page background color and sets the height to DimensionHelper's base height.
 */
package lgwl.tms.views.waybillTitleView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import lgwl.tms.R;

/**
 * 运单起点与终点信息展示
 */
public class WaybillTitleView extends RelativeLayout {
    /**
     * Non-private so the binding class can assign it.
     */
    @BindView(R.id.startingPointTextView)
     public TextView startingPointTextView;
    @BindView(R.id.emdPointTextView)
     public TextView emdPointTextView;
    @BindView(R.id.minLine)
    public View minLine;


    public WaybillTitleView(Context context) {
        super(context);
        initView(context);
    }

    public WaybillTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaybillTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Bind must follow inflate, as it searches the inflated children.
     */
    public void initView(Context context){
        inflate(context, R.layout.layout_waybill_title_view,this);
        ButterKnife.bind(this);
    }

    public TextView getEmdPointTextView() {
        return emdPointTextView;
    }

    public TextView getStartingPointTextView() {
        return startingPointTextView;
    }

    /**
     * Values are read from the singletons on each call, so calling again reapplies the current
     * theme and font settings.
     */
    public void setThisStyle(Context context) {
        startingPointTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                FontSizeSettings.adjustCaptionSize(
                        context.getResources().getDimension(R.dimen.font_common_title_text_size)
                )
        );
        emdPointTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                FontSizeSettings.adjustCaptionSize(
                        context.getResources().getDimension(R.dimen.font_common_title_text_size)
                )
        );

        startingPointTextView.setTextColor(ThemeColors.getInstance().getHighlightColor());
        emdPointTextView.setTextColor(ThemeColors.getInstance().getHighlightColor());
        minLine.setBackgroundColor(ThemeColors.getInstance().getPageBackground());

        // Needs the view already added to a LinearLayout: params are null before that, and the
        // cast rejects other parent types.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.height = DimensionHelper.getInstance().getBaseHeight(context);
        setLayoutParams(lp);
    }
}
