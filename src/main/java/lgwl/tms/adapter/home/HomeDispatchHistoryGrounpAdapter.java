/*
 * Shows history records in groups: each outer row holds a nested vertical RecyclerView driven by
 * its own HomeDispatchHistoryAdapter. A tap inside a group reaches the outer ViewHolder's
 * onItemClick, which pairs the group position kept in the outer row's tag with the inner position
 * and forwards both to OnGroupItemClickListener. The group list is set with setItems, extended
 * with addItems and read back with getItems and getLatestGroup.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeManager;

import app.model.waybill.WaybillType;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryGrounpList;

public class HomeDispatchHistoryGrounpAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<VMWaybillHistoryGrounpList> items;
    public OnGroupItemClickListener listener;
    public WaybillType waybillType;

    public HomeDispatchHistoryGrounpAdapter(Context context, WaybillType waybillType) {
        this.context = context;
        this.waybillType = waybillType;
    }

    /**
     * 获取列表
     */
    public List<VMWaybillHistoryGrounpList> getItems() {
        return items;
    }

    /**
     * 获取最后一项
     */
    public VMWaybillHistoryGrounpList getLatestGroup() {
        // Returns the last group, or null when the list is null or empty. Example: with 3 groups
        // index 2 is returned; with 1 group index 0, which is also the last.
        if (items != null && items.size() > 0) {
            if (items.size() > 1) {
                return items.get(items.size() - 1);
            }
            return items.get(0);
        }
        return null;
    }

    /**
     * 添加列表
     */
    public void addItems(List<VMWaybillHistoryGrounpList> list) {
        // Appends to the list already held, so setItems must first have set a list that supports
        // addAll; all rows are then redrawn.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置列表
     */
    public void setItems(List<VMWaybillHistoryGrounpList> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }


    /**
     * 设置 Item 点击事件
     */
    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Group position read by the holder's onItemClick, refreshed on each bind.
        vh.itemView.setTag(position);
        vh.bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_history_grounp_waybill, parent, false);

        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements HomeDispatchHistoryAdapter.OnItemClickListener {
        public HomeDispatchHistoryAdapter adapter;
        public RecyclerView recyclerView;

        public View bigLineView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each holder owns one inner adapter for its whole life; bind only swaps that
            // adapter's list, and the holder receives its row clicks.
            this.adapter = new HomeDispatchHistoryAdapter(context, waybillType);
            this.adapter.setOnItemClickListener(this);

            recyclerView = itemView.findViewById(R.id.trHistoryGrounp);

            // 大面积线条
            bigLineView = itemView.findViewById(R.id.bigLine);
            bigLineView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

        }

        @Override
        public void onItemClick(int position) {
            // Example: tapping the third record in the second group reports gPosition 1 and
            // iPosition 2.
            if (listener != null)
                listener.onGroupItemClick((int) itemView.getTag(), position);
        }

        public final void bind(VMWaybillHistoryGrounpList group) {
            // The inner adapter keeps this list reference and redraws all its rows.
            adapter.setItems(group.getList());
        }

    }

    public interface OnGroupItemClickListener {
        void onGroupItemClick(int gPosition, int iPosition);
    }
}
