/*
 * Lists the entries of one VMGlobalSearchGroup, each row showing a column of label and value lines
 * built from the entry's VMAutoInfo items. The adapter itself handles clicks for every row and
 * reports the row position, read from the tag set during binding, to OnItemClickListener. The
 * group adapter in this package creates one instance per group row and turns these positions into
 * group and item pairs.
 */
package lgwl.tms.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.LocationUtils;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearch;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearchGroup;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class WaybillSearchListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private VMGlobalSearchGroup group;
    private OnItemClickListener listener;
    public WaybillSearchListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            listener.onItemClick((Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public VMGlobalSearchGroup getGroup() {
        return group;
    }

    public void setGroup(VMGlobalSearchGroup group) {
        this.group = group;
        // Replacing the group redraws all rows; with no group the list is empty, and a set group
        // must have a non-null list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return group == null ? 0 : group.getList().size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // onClick learns the position from this tag, which is rewritten on each bind because row
        // views are recycled.
        viewHolder.itemView.setTag(position);
        viewHolder.bind(viewHolder,group.getList().get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill_search_list, parent, false);
        // The same listener serves every row and is attached once when the view is created.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private View lineView;
        public ViewHolder( View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.itemContentView);
            lineView=itemView.findViewById(R.id.vLine);
            lineView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }

        public void bind(ViewHolder holder,VMGlobalSearch vmGlobalSearch){
            holder.updateItems(vmGlobalSearch);
        }

       private void updateItems(VMGlobalSearch vmGlobalSearch){
            // Grows the container to the entry's item count, each new WaybillInfoTypeView at the
            // bottom bar height; lines are never removed, so a row recycled from a longer entry
            // keeps its spare lines.
            while (container.getChildCount()<vmGlobalSearch.getItems().size()){
                WaybillInfoTypeView typeView=new WaybillInfoTypeView(context);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-1, LayoutUtils.getInstance().getBottomBarHeight(context));
                container.addView(typeView,layoutParams);
                typeView.setThisStyle(context);
            }

            for (int i = 0; i < container.getChildCount(); i++) {
                WaybillInfoTypeView typeView= (WaybillInfoTypeView) container.getChildAt(i);
                if(i<vmGlobalSearch.getItems().size()){
                    typeView.setVisibility(View.VISIBLE);
                    VMAutoInfo vmAutoInfo=vmGlobalSearch.getItems().get(i);
                    // The value text comes from the right side of the item, while the left side
                    // supplies both the style code passed to setType and the title.
                    typeView.getWaybillInfoContentView().setText(vmAutoInfo.getR().getV());
                    typeView.setType(vmAutoInfo.getL().getS());
                    // style codes 101 and 110 also color the title by its value
                    if(vmAutoInfo.getL().getS()== 101 || vmAutoInfo.getL().getS()== 110){
                        typeView.getWaybillInfoTitleView().setText(vmAutoInfo.getL().getV());
                        typeView.setTypeColor(LocationUtils.getThemeValue(vmAutoInfo.getL().getV()));
                    }else {
                        typeView.getWaybillInfoTitleView().setText(vmAutoInfo.getL().getV());
                    }

                }else {
                    typeView.setVisibility(View.GONE);
                }



            }
       }
    }
}
