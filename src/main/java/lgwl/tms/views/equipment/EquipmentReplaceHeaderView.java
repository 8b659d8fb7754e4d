/*
 * A header that shows a vehicle's plate number, the type of its current terminal and that
 * terminal's device code, using two title and content rows from an inflated layout. init binds the
 * rows and sets their fixed text and colour. Callers then fill in the values through the three
 * setters, in any order.
 */
package lgwl.tms.views.equipment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.ThemeManager;

import lgwl.tms.R;
import lgwl.tms.views.waybillTitleView.WaybillInfoTitleView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

/**
 * @Description 设备更换头部布局
 */
public class EquipmentReplaceHeaderView extends LinearLayout {
    @BindView(R.id.tvPlateView)            public WaybillInfoTypeView       tvPlateView;
    @BindView(R.id.tvIdentification)       public WaybillInfoTitleView     tvIdentification;

    public EquipmentReplaceHeaderView(Context context) {
        super(context);
        init(context);
    }

    public EquipmentReplaceHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EquipmentReplaceHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.layout_equipment_replace_header, this);
        ButterKnife.bind(this);
        // The title of the plate row later holds the terminal type name set by setTermTypeName.
        // Only its text colour is fixed here.
        tvPlateView.getWaybillInfoTitleView().setTextColor(ThemeManager.getInstance().getWhite());
        tvIdentification.getWaybillInfoTitleView().setText("设备编码");
    }

    public void setOldTermNo(String oldTermNo){
        tvIdentification.getWaybillInfoContentView().setText(oldTermNo);
    }

    public void setPlateNo(String plateNo) {
        tvPlateView.getWaybillInfoContentView().setText(plateNo);
    }

    /**
     * A null name is taken to mean that no terminal is fitted. The title then shows the fixed "not
     * installed" text with the divider colour, in place of the name with the highlight colour.
     */
    public void setTermTypeName(String oldTermTypeName) {
        if(oldTermTypeName != null){
            tvPlateView.getWaybillInfoTitleView().setText(oldTermTypeName);
            tvPlateView.setTypeColor(ThemeManager.getInstance().getHighlightColor());
        }else{
            tvPlateView.getWaybillInfoTitleView().setText("未安装");
            tvPlateView.setTypeColor(ThemeManager.getInstance().getDividerColor());
        }
    }
}
