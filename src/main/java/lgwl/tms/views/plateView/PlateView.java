/*
 * A LinearLayout row holding a title TextView and a thin divider view. Construction inflates the
 * layout, binds both views and paints the divider with the theme's divider color. setThisStyle
 * then sizes the title text and the row height, but it needs the row to already have
 * LinearLayout.LayoutParams.
 */
package lgwl.tms.views.plateView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class PlateView extends LinearLayout {

    @BindView(R.id.minLine)
    public View minLine;
    @BindView(R.id.plateViewTitle)
    public TextView plateViewTitle;

    public PlateView(Context context) {
        super(context);
        initView(context);
    }

    public PlateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void  initView(Context context){
        inflate(context, R.layout.layout_plate_view, this);
        ButterKnife.bind(this);
        setMinLineColor();
    }
    public void setMinLineColor(){
        minLine.setBackgroundColor(ThemeManager.getInstance().getDividerColor());
    }
    public TextView getPlateViewTitle(){
        return plateViewTitle;
    }
    public void setTextColor(int color){
        plateViewTitle.setTextColor(color);
    }

    /**
     * Sets the title size from font_home_plate_text_size, stepped by FontSizeManager, in dip
     * units. It also makes the row as tall as the top bar height from LayoutUtils.
     */
    public void setThisStyle(Context context){
        plateViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().
            getDimension(R.dimen.font_home_plate_text_size)));
        // This cast requires a LinearLayout parent. It throws before the view has layout params or
        // inside any other parent type.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
        layoutParams.height= LayoutUtils.getInstance().getTopBarHeight(context);
        // The params are set back so the height change is applied.
        this.setLayoutParams(layoutParams);
    }
}
