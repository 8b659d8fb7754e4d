/*
 * Shows history records in groups for the timeline view. Each outer row holds a nested vertical
 * RecyclerView backed by its own HomeDispatchHistoryTimeAxisAdapter, and binding a group only
 * hands that group's list to the inner adapter. It inflates the same group layout as
 * HomeDispatchHistoryGrounpAdapter but sets no theme colours on it.
 */
package lgwl.tms.adapter.home;

import app.model.waybill.WaybillType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;

public class HomeDispatchHistoryTimeAxisGrounpAdapter extends RecyclerView.Adapter {

    public Context context;
    public WaybillType waybillType;

    /**
     * Null until setItems is called; getItemCount then returns 0.
     */
    public List<VMWaybillHistoryGrounpList> items;

    public HomeDispatchHistoryTimeAxisGrounpAdapter(Context context, WaybillType waybillType) {
        this.context = context;
        this.waybillType = waybillType;
    }

    public void setItems(List<VMWaybillHistoryGrounpList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Group position stored on the outer row, refreshed on each bind.
        vh.itemView.setTag(position);
        vh.bind(items.get(position));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_history_grounp_waybill, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public View bigLineView;

        public HomeDispatchHistoryTimeAxisAdapter adapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // One inner adapter per holder, created with the outer adapter's context and
            // waybillType and reused across binds.
            this.adapter = new HomeDispatchHistoryTimeAxisAdapter(context, waybillType);
            recyclerView = itemView.findViewById(R.id.trHistoryGrounp);
            // 大面积线条
            bigLineView = itemView.findViewById(R.id.bigLine);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }

        public final void bind(VMWaybillHistoryGrounpList group) {
            // The inner adapter takes this list reference and redraws all its rows.
            adapter.setItems(group.getList());
        }

    }

}
