/*
 * Lists terminals, one row each, built from a VMTerminalManageList: a variable number of label and
 * value lines plus a state icon. Rows are created by the base EntityRecyclerAdapter from
 * getLayoutId, themed in createViewHolder, and filled in the holder's bindData, which reuses the
 * line views a recycled row already has. The adapter's type parameter is not checked, but bindData
 * casts every item to VMTerminalManageList.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.TerminalStateColors;
import app.util2.MarkerDrawableUtils;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

/**
 * 终端管理适配器
 */
public class TerminalManageListAdapter<T> extends EntityRecyclerAdapter<T> {

    public TerminalManageListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_terminal_manage_list;
    }

    @Override
    public EntityRecyclerAdapter<T>.EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        itemView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        return new ViewHolder(itemView);
    }

    /**
     * Adds nothing; each row's content is set in the holder's bindData.
     */
    @Override
    public void bindItem(EntityRecyclerAdapter<T>.EntityRecyclerViewHolder holder, int position) {
    }

    public class ViewHolder extends EntityRecyclerAdapter<T>.EntityRecyclerViewHolder {

        @BindView(R.id.llItemContentView)
        public LinearLayout llItemContentView;
        @BindView(R.id.bigLine)
        public View bigLine;
        @BindView(R.id.imageStateView)
        public ImageView imageStateView;
        
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            bigLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }

        @Override
        public void bindData(T data) {
            VMTerminalManageList vmTerminalManage = (VMTerminalManageList) data;
            while (llItemContentView.getChildCount() < vmTerminalManage.getItems().size()) {
                WaybillInfoTypeView itemContentView = new WaybillInfoTypeView(context);
                // A width of -1 is MATCH_PARENT; each line is as tall as the bottom bar.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, LayoutUtils.getInstance().getBottomBarHeight(context));
                llItemContentView.addView(itemContentView,layoutParams);
                ((WaybillInfoTypeView)itemContentView).setThisStyle(context);
           }
            for (int i = 0; i < llItemContentView.getChildCount(); i++) {
                WaybillInfoTypeView contentView = (WaybillInfoTypeView) llItemContentView.getChildAt(i);
                if (i < vmTerminalManage.getItems().size()){
                    contentView.setVisibility(View.VISIBLE);
                    VMAutoInfo autoInfo = vmTerminalManage.getItems().get(i);
                    String string = autoInfo.getR().getV();
                    contentView.getWaybillInfoContentView().setText(string);
                    contentView.setType(autoInfo.getL().getS());
                    // Only for type codes 101 and 110 is the type tinted with the color for the
                    // list's state.
                    if (autoInfo.getL().getS() ==  101 || autoInfo.getL().getS() ==  110){
                        contentView.getWaybillInfoTitleView().setText(autoInfo.getL().getV());
                        contentView.setTypeColor(TerminalStateColors.getStateColor(context, vmTerminalManage.getState()));
                    }else {
                        contentView.getWaybillInfoTitleView().setText(autoInfo.getL().getV());
                    }
                }else {
                    contentView.setVisibility(View.GONE);
                }
            }
            imageStateView.setImageResource(MarkerDrawableUtils.getStateDrawable(vmTerminalManage.getState()));
        }
    }

}
