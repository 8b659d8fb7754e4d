/*
 * Extends the title row with a numeric type that picks one of three styles: 0 applies the base
 * setThisStyle, 1 applies this class's override (white title at the type font size, half height),
 * and 2 applies setBoldThisStyle (highlight title, base height, frame filling the width). setType
 * stores the type and restyles, skipping the work when the type is unchanged unless forced. Type 2
 * sets the frame width to MATCH_PARENT, and types 0 and 1 restore the fixed panel-height width
 * through the base style.
 */
package lgwl.tms.views.waybillTitleView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.util.ViewBackground;
import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import lgwl.tms.R;

public class WaybillInfoTypeView extends WaybillInfoTitleView {
    /**
     * Assigned in initView during the superclass constructor; an initializer here would run
     * afterwards and overwrite those values.
     */
    public int type;
    public Context context;

    public WaybillInfoTypeView(Context context) {
        super(context);
    }

    public WaybillInfoTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaybillInfoTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        this.context = context;
        // Type starts at 1 without applying style 1, so a first setType(1) returns false and does
        // nothing; pass forceUpdate to apply it.
        this.type = 1;
    }

    public void setBoldThisStyle(Context context){
        waybillInfoTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                FontSizeSettings.adjustCaptionSize(
                        context.getResources().getDimension(R.dimen.font_common_title_text_size)
                )
        );
        waybillInfoTitleView.setTextColor(ThemeColors.getInstance().getHighlightColor());
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.height = DimensionHelper.getInstance().getBaseHeight(context);
        setLayoutParams(lp);

        LayoutParams waybillTitleLp = (LayoutParams) waybillInfoTtitleViewFrameLayout.getLayoutParams();
        waybillTitleLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        waybillInfoTtitleViewFrameLayout.setLayoutParams(waybillTitleLp);
    }

    @Override
    public void setThisStyle(Context context) {
        super.setThisStyle(context);

        waybillInfoTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                FontSizeSettings.adjustCaptionSize(
                        context.getResources().getDimension(R.dimen.font_home_waybill_type_text_size)
                )
        );
        waybillInfoTitleView.setTextColor(Color.WHITE);

        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.height = DimensionHelper.getInstance().getHalfHeight(context);
        setLayoutParams(lp);
    }

    /**
     * 设置背景颜色
     */
    public void setTypeColor(int color){
        ViewBackground.setRoundedBackground(
                waybillInfoTitleView,
                color,
                DimensionHelper.getSpacingDp()
        );
    }

    /**
     * Sets the same rounded title background as setTypeColor, but with the caller's radius instead
     * of the spacing value; no text size changes.
     */
    public void setTypeTextSize(int color,float raduis){
        //设置颜色
        ViewBackground.setRoundedBackground(
                waybillInfoTitleView,
                color,
                raduis
        );
    }

    public boolean setType(int type){
        return setType(type,false);
    }

    public boolean setType(int type, boolean forceUpdate) {
        if (this.type == type && !forceUpdate) return false;

        this.type = type;

        // Any other number is stored and returns true, yet matches no branch and leaves the style
        // untouched.
        if (type == 0) {
            super.setThisStyle(context);
        } else if (type == 1) {
            this.setThisStyle(context);
        } else if (type == 2) {
            this.setBoldThisStyle(context);
        }


        return true;
    }
}
