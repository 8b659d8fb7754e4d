/*
 * A compound view that shows one carrier attribute as a name and value pair. Each constructor
 * inflates the layout into itself, binds the two text views, then styles them from the shared
 * theme colors and font-size settings. After that, setCarrierInfo fills in the text.
 */
package lgwl.tms.views.carriersDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.carrier.VMCarrierInfo;

/**
 * 车辆信息
 */
public class CarriersDetailsInfoView extends LinearLayout {

    @BindView(R.id.tvCarriersInfoName)
    public TextView tvCarriersInfoName;

    @BindView(R.id.tvCarriersInfoValue)
    public TextView tvCarriersInfoValue;

    public CarriersDetailsInfoView(Context context) {
        super(context);
        init(context);
    }

    public CarriersDetailsInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarriersDetailsInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 界面框架初始化
     */
    public void init(Context context) {
        // Passing this as the root attaches the inflated children here, so the binding below can
        // find their ids under this view.
        inflate(context, R.layout.layout_carriers_details_info_view, this);
        // Binding must come after inflation and before applyStyle; until it runs, both text views
        // are null and any styling or text call would throw.
        ButterKnife.bind(this);

        applyStyle();
    }

    /**
     * 设置车辆信息
     */
    public void setCarrierInfo(VMCarrierInfo carrierInfo) {
        // carrierInfo is dereferenced without a check, so a null argument throws.
        tvCarriersInfoName.setText(carrierInfo.getName());
        tvCarriersInfoValue.setText(carrierInfo.getValue());
    }

    public void applyStyle() {
        // Colors are read from the theme singleton at call time, so calling applyStyle again picks
        // up a changed theme.
        tvCarriersInfoName.setTextColor(ThemeColors.getInstance().getSecondaryColor());
        tvCarriersInfoValue.setTextColor(ThemeColors.getInstance().getHintColor());

        // Both texts start from the same dimension passed through adjustCaptionSize, so name and
        // value always get equal sizes.
        tvCarriersInfoName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeSettings.adjustCaptionSize(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvCarriersInfoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeSettings.adjustCaptionSize(getResources().getDimension(R.dimen.font_common_title_text_size)));
    }
}
