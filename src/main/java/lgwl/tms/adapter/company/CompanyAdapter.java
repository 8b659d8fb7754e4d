/*
 * Lists company nodes for switching, with at most one node marked as selected. Each row's
 * GarneVexView is sized to the bottom bar height, given the theme's panel colour and filled from
 * the node's depth, name and selected state. When a row's view reports a selection change, the
 * previously selected node is unmarked and the tapped node takes the new state and becomes
 * selectedCompany. The listener is then told, and all rows are redrawn from the nodes' flags.
 */
package lgwl.tms.adapter.company;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.me.VMCompanyNode;
import lgwl.tms.views.Me.GarneVexView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class CompanyAdapter extends EntityRecyclerAdapter<VMCompanyNode> {
    public Context context2;
    public OnCompanyClickListener listener2;
    public VMCompanyNode selectedCompany;

    public CompanyAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_swtich_company_list;
    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {

    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        EntityRecyclerViewHolder myHolder = new CompanyViewHolder(itemView);
        // The background colour is applied once, when the row view is created, not on each bind.
        itemView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());

        return myHolder;
    }

    /**
     * Unmarks selectedCompany and redraws the rows; selectedCompany must have been set first.
     */
    public void clearSelection() {
        selectedCompany.setSelected(false);
        notifyDataSetChanged();
    }

    public void setOnCompanyClickListener(OnCompanyClickListener listener) {
        this.listener2 = listener;
    }

    public void setSelectedCompany(VMCompanyNode company) {
        // Sets the field only. The node's own selected flag and the rows are left unchanged, so
        // callers must mark the node themselves if it should show as selected.
        this.selectedCompany = company;
    }

    public interface OnCompanyClickListener {
        void onCompanyClick(VMCompanyNode company);
    }


    public class CompanyViewHolder extends EntityRecyclerAdapter<VMCompanyNode>.EntityRecyclerViewHolder {

        public GarneVexView switchView;

        public CompanyViewHolder(View itemView) {
            super(itemView);

            switchView = itemView.findViewById(R.id.itemGarneVexView);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) switchView.getLayoutParams();
            // Row height follows the bottom bar height for this context, so the list rows match
            // that bar.
            int h = LayoutUtils.getInstance().getBottomBarHeight(context2);
            lp.height = h;
            switchView.setLayoutParams(lp);
            switchView.setRadio(true);
        }

        @Override
        public void bindData(VMCompanyNode company) {

            //在这里实对组件赋值，通过JavaBean
            switchView.setDepth(company.getDepth());
            switchView.getCompanyNameTextView().setText(company.getName());
            switchView.setSelectedState(company.isSelected());
            // A new listener is set on each bind because a recycled holder gets a different node;
            // the listener captures this bind's company.
            switchView.setGarneVexViewListener(new GarneVexView.GarneVexListener() {
                @Override
                public void onSelectedChanged(boolean isCheck) {
                    // Unmarking the old node first keeps at most one node flagged, and
                    // notifyDataSetChanged then redraws every row from the flags.
                    if (selectedCompany != null) {
                        selectedCompany.setSelected(false);
                    }
                    company.setSelected(isCheck);
                    selectedCompany = company;
                    if (listener2 != null) listener2.onCompanyClick(company);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
