/*
 * Builds a two-part row from layout_waybill_info_title_view: a title TextView inside a
 * FrameLayout, plus a content TextView. ButterKnife finds all three through
 * WaybillInfoTitleView_ViewBinding. Each constructor runs initView, which binds the views,
 * right-aligns and pads the title and applies colors from ThemeColors. setThisStyle then sizes
 * both texts, sets the row height from DimensionHelper and fixes the title frame's width. It and
 * setTitleViewWidth cast layout params to LinearLayout.LayoutParams, so the row must sit under a
 * LinearLayout and the frame directly inside one.
 */
package lgwl.tms.views.waybillTitleView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import lgwl.tms.R;

public class WaybillInfoTitleView extends LinearLayout {
    /**
     * Fields stay non-private because the binding class assigns them directly.
     */
    @BindView(R.id.waybillInfoTitleView)
     public TextView waybillInfoTitleView;
    @BindView(R.id.waybillInfoContentView)
     public TextView waybillInfoContentView;
    @BindView(R.id.waybillInfoTtitleViewFrameLayout)
    public FrameLayout waybillInfoTtitleViewFrameLayout;


    public WaybillInfoTitleView(Context context) {
        super(context);
        initView(context);
    }

    public WaybillInfoTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaybillInfoTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflate must come before bind, since binding looks the three views up among the inflated
     * children; the fields stay null until bind returns.
     */
    public void initView(Context context){
        inflate(context, R.layout.layout_waybill_info_title_view,this);
        ButterKnife.bind(this);
        setTitleGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // Padding is in pixels: 10 left and right, 3 top and bottom.
        waybillInfoTitleView.setPadding(10,3,10,3);
        updateTextColors();
    }

    /**
     * 刷新标题和内容的字体颜色
     */
    public void updateTextColors() {
        waybillInfoContentView.setTextColor(ThemeColors.getInstance().getHighlightColor());
        waybillInfoTitleView.setTextColor(ThemeColors.getInstance().getSecondaryTextColor());
    }

    public TextView getWaybillInfoContentView() {
        return waybillInfoContentView;
    }

    public TextView getWaybillInfoTitleView() {
        return waybillInfoTitleView;
    }

    /**
     * 设置右边组件距离左边的距离（单位像素）
     */
    public void setContentViewLeftPadding(float left){
        // Replaces all four paddings, so top, right and bottom drop to 0; the float is truncated,
        // e.g. 12.7 becomes 12.
        waybillInfoContentView.setPadding((int) left,0,0,0);
    }

    /**
     * 改变内容组件的字体颜色
     */
    public void setContentViewTextColor(int color){
        waybillInfoContentView.setTextColor(color);
    }

    /**
     * Theme and size values are read from the singletons on each call, so calling again reapplies
     * the current settings.
     */
    public void setThisStyle(Context context) {
        waybillInfoTitleView.setTextColor(ThemeColors.getInstance().getSecondaryTextColor());

        waybillInfoTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                FontSizeSettings.adjustCaptionSize(
                        context.getResources().getDimension(R.dimen.font_common_title_text_size)
                )
        );
        waybillInfoContentView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                FontSizeSettings.adjustCaptionSize(
                        context.getResources().getDimension(R.dimen.font_common_title_text_size)
                )
        );

        // getLayoutParams is null until the view is added to a parent, and the cast needs
        // LinearLayout params, so call this only after the row sits in a LinearLayout.
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.height = DimensionHelper.getInstance().getHalfHeight(context);
        setLayoutParams(lp);
        //设置标题部分的宽度
        setTitleViewWidth(DimensionHelper.dpToPx(context, DimensionHelper.getInstance().getPanelHeight()));
    }

    /**
     * 设置标题试图显示的位置（左，中，下）
     */
    public void setTitleGravity(int gravity){
        // The cast holds only while the title's parent is a FrameLayout; gravity places the title
        // inside that frame, e.g. CENTER_VERTICAL | END from initView.
        FrameLayout.LayoutParams lpContent = (FrameLayout.LayoutParams)waybillInfoTitleView.getLayoutParams();
        lpContent.gravity = gravity;
        waybillInfoTitleView.setLayoutParams(lpContent);
    }

    /**
     * 设置标题部分的宽度
     * @param width 宽度
     */
    public void setTitleViewWidth(int width){
        LayoutParams waybillTitleLp = (LayoutParams) waybillInfoTtitleViewFrameLayout.getLayoutParams();
        waybillTitleLp.width = width;
        waybillInfoTtitleViewFrameLayout.setLayoutParams(waybillTitleLp);
    }
}
