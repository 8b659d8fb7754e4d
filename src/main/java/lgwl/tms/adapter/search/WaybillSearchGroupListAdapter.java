/*
 * Shows global search results as a list of groups, each row holding its own nested vertical list
 * driven by a WaybillSearchListAdapter. The row's itemView tag carries the group position written
 * in onBindViewHolder, so a tap on a nested item reaches the outer listener as a group and item
 * pair. A group with no entries shows its NetworkSetView, which stays hidden otherwise.
 */
package lgwl.tms.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearchGroup;
import lgwl.tms.views.networksetView.NetworkSetView;

public class WaybillSearchGroupListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VMGlobalSearchGroup> groups;
    private OnGroupChildClickListener listener;
    public WaybillSearchGroupListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnGroupChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnGroupChildClickListener {
        void onChildClick(int groupPosition,int itemPosition);
    }
    public List<VMGlobalSearchGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<VMGlobalSearchGroup> groups) {
        this.groups = groups;
        // Replaces the whole list and redraws every row; a null list gives zero rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        // The nested click listener reads this tag to learn which group was tapped, and it is
        // rewritten on each bind because holders are recycled across positions.
        groupViewHolder.itemView.setTag(position);
        groupViewHolder.bind(groups.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill_search_group_list, parent, false);
        GroupViewHolder groupViewHolder = new GroupViewHolder(view);

        return groupViewHolder;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private WaybillSearchListAdapter adapter;
        private NetworkSetView networkSetView;
        public GroupViewHolder(View itemView) {
            super(itemView);
            recyclerView=itemView.findViewById(R.id.rvSearchGroupList);
            networkSetView=itemView.findViewById(R.id.networkSetView);
            // Each holder builds its nested adapter once; bind only swaps the group, so the nested
            // list is reused when the row is recycled.
            LinearLayoutManager manager=new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            networkSetView.setLoadType(5);
            adapter=new WaybillSearchListAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new WaybillSearchListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The outer listener is looked up at click time, so it can be set after
                    // holders exist. Example: tapping the third entry of the second group reports
                    // onChildClick(1, 2).
                    if(listener!=null){
                        listener.onChildClick((Integer) itemView.getTag(),position);
                    }
                }
            });
        }

        public void bind(VMGlobalSearchGroup vmGlobalSearchGroup){
            adapter.setGroup(vmGlobalSearchGroup);
            // getList() must be non-null here; an empty list shows the NetworkSetView and any
            // larger size hides it.
            if(vmGlobalSearchGroup.getList().size()>0){
                networkSetView.setVisibility(View.GONE);
            }else {
                networkSetView.setVisibility(View.VISIBLE);
            }

        }
    }
}
