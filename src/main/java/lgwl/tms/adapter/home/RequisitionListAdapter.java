/*
 * Shows requisition summaries, each row holding a variable number of label/value lines plus a
 * state icon. bindData treats every bean as a VMRequisitionList and adds WaybillInfoTypeView lines
 * to the row's content layout until there is at least one per item. It then fills the first lines
 * and hides the rest. Recycled holders keep their lines, so a row's child count only grows. Theme
 * colors for the background and divider are applied once, when a holder is created.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util2.LocationUtils;
import app.util2.MarkerDrawableUtils;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionList;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

/**
 * 报运单列表适配器
 */
public class RequisitionListAdapter<T> extends EntityRecyclerAdapter<T> {

    public RequisitionListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_requisition_list;
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View root, int viewType) {
        root.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        return new ViewHolder(root);
    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {}

    public class ViewHolder extends EntityRecyclerViewHolder {
        //内容布局
        public LinearLayout contentLayout;
        //线布局
        public View bigLineView;
        //状态布局
        public ImageView stateImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.llItemContentView);
            bigLineView = itemView.findViewById(R.id.bigLine);
            stateImageView = itemView.findViewById(R.id.imageStateView);
            bigLineView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }

        @Override
        public void bindData(T bean) {
            // The cast means the adapter must only be given VMRequisitionList beans; any other T
            // fails here with a ClassCastException.
            VMRequisitionList vmRequisitionList = (VMRequisitionList) bean;
            // Lines are added but never removed: a holder that showed 5 items and is rebound to 3
            // keeps its 5 children, so this loop adds nothing.
            while (contentLayout.getChildCount() < vmRequisitionList.getItems().size()) {
                WaybillInfoTypeView waybillInfoView = new WaybillInfoTypeView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LayoutUtils.getInstance().getBottomBarHeight(context));
                contentLayout.addView(waybillInfoView, layoutParams);
                waybillInfoView.setThisStyle(context);
            }
            // Continuing that example, children 0 to 2 are filled and shown while children 3 and 4
            // are set GONE, so lines left over from an earlier bean never appear.
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                WaybillInfoTypeView childAt = (WaybillInfoTypeView) contentLayout.getChildAt(i);
                if (i < vmRequisitionList.getItems().size()) {
                    childAt.setVisibility(View.VISIBLE);
                    VMAutoInfo vmAutoInfo = vmRequisitionList.getItems().get(i);
                    childAt.getWaybillInfoContentView().setText(vmAutoInfo.getR().getV());
                    childAt.setType(vmAutoInfo.getL().getS());
                    // Only types 101 and 110 also get a type color, derived from the label text
                    // through LocationUtils.getThemeValue; the title text is set the same way in
                    // both branches.
                    if (vmAutoInfo.getL().getS() == 101 || vmAutoInfo.getL().getS() == 110) {
                        childAt.getWaybillInfoTitleView().setText(vmAutoInfo.getL().getV());
                        childAt.setTypeColor(LocationUtils.getThemeValue(vmAutoInfo.getL().getV()));
                    } else {
                        childAt.getWaybillInfoTitleView().setText(vmAutoInfo.getL().getV());
                    }

                } else {
                    childAt.setVisibility(View.GONE);
                }

            }
            stateImageView.setImageResource(MarkerDrawableUtils.setMarkerIcon(vmRequisitionList.getState()));
        }
    }
}
