/*
 * Shows equipment rows on the home screen. The adapter gives the row layout and paints each new
 * row with the theme panel color. The inner holder looks up and styles its child views once, and
 * bindData fills them for each item. bindData writes the plate number, terminal identifier,
 * company and service period. It then picks the status icon, the plate label and the plate label
 * color by whether the item has a positive terminal id. All per-row filling happens in the holder,
 * because the adapter's bindItem hook has an empty body.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Date;

import app.settings.ThemeManager;
import app.util2.DateUtils;
import app.util2.TerminalStateIcons;
import app.util2.UserRoleUtils;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.equipment.VMEquipmentList;
import lgwl.tms.views.waybillTitleView.WaybillInfoTitleView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

public class HomeEquipmentListAdapter extends EntityRecyclerAdapter<VMEquipmentList> {

    public HomeEquipmentListAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        // The color is read once, when the row view is created, not on each bind.
        itemView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        return new EquipmentViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_equipment_list;
    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {

    }

    public class EquipmentViewHolder extends EntityRecyclerViewHolder {

        public ImageView startImage;
        public WaybillInfoTypeView plateView;
        public WaybillInfoTitleView identificationView;
        public WaybillInfoTitleView companyView;
        public WaybillInfoTitleView serviceTimeView;

        public View bigLine;

        /**
         * Each child view is styled with the adapter's context right after it is looked up, so
         * bindData only has to set text, icons and colors.
         */
        public EquipmentViewHolder(View itemView) {
            super(itemView);
            plateView = itemView.findViewById(R.id.tvPlateView);
            plateView.setThisStyle(context);
            identificationView = itemView.findViewById(R.id.tvIdentification);
            identificationView.setThisStyle(context);
            companyView = itemView.findViewById(R.id.tvEquipmentCompany);
            companyView.setThisStyle(context);
            serviceTimeView = itemView.findViewById(R.id.tvServiceTime);
            serviceTimeView.setThisStyle(context);
            bigLine = itemView.findViewById(R.id.bigLine);
            // The separator line takes the theme toolbar color.
            bigLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
            startImage = itemView.findViewById(R.id.imgStart);
        }

        @Override
        public void bindData(VMEquipmentList data) {
            //绑定车牌号
            plateView.getWaybillInfoContentView().setText(data.getPlateNo());
            //绑定标识
            identificationView.getWaybillInfoTitleView().setText("设备标识");
            identificationView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(data.getTermNo()));
            //绑定公司
            companyView.getWaybillInfoTitleView().setText("公司");
            companyView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(data.getMemberName()));
            //绑定服务时间
            serviceTimeView.getWaybillInfoTitleView().setText("服务时间");
            // Both ends of the period must be present; if either is null, the whole field shows a
            // single dash rather than half a range.
            if (data.getServiceStartTime() == null || data.getServiceEndTime() == null) {
                serviceTimeView.getWaybillInfoContentView().setText("-");
            } else {
                // Both strings are parsed with the pattern yyyy/MM/dd HH:mm:ss and re-rendered by
                // DateUtils.formatDate, then joined as start text, the range word, end text.
                Date startTime = DateUtils.parse2("yyyy/MM/dd HH:mm:ss", data.getServiceStartTime());
                Date endTime = DateUtils.parse2("yyyy/MM/dd HH:mm:ss", data.getServiceEndTime());
                String startDate = DateUtils.formatDate(startTime);
                String endDate = DateUtils.formatDate(endTime);

                serviceTimeView.getWaybillInfoContentView().setText(startDate + " 至 " + endDate);
            }

            //绑定图标
            if (data.getTermId() == null || Integer.valueOf(data.getTermId()) <= 0) {
                startImage.setImageResource(TerminalStateIcons.terminalStateIcon(-1));
                //设置设备类别为未安装
                plateView.getWaybillInfoTitleView().setText("未安装");
                //设置设备类别颜色
                plateView.setTypeColor(ThemeManager.getInstance().getDividerColor());
            } else {
                // Otherwise the icon follows the item's state, and the label shows the terminal
                // type name in the highlight color.
                startImage.setImageResource(TerminalStateIcons.terminalStateIcon(data.getState()));
                //设置设备类别
                plateView.getWaybillInfoTitleView().setText(data.getTermTypeName());
                //设置设备类别颜色
                plateView.setTypeColor(ThemeManager.getInstance().getHighlightColor());
            }
        }
    }
}
