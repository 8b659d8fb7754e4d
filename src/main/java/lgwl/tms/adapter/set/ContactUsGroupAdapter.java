/*
 * Lists contact groups, each row embedding its own RecyclerView driven by a ContactUsAdapter that
 * shows the group's members. A click on a member travels from the inner adapter's listener to this
 * row's holder, which adds the group position read from its item view tag and reports both indices
 * to the OnChildItemClickListener. Until setGroups is called, no rows show.
 */
package lgwl.tms.adapter.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.apimodel.me.AMContactUsGroup;

public class ContactUsGroupAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<AMContactUsGroup> groups;

    public OnChildItemClickListener listener;
    public interface OnChildItemClickListener {
        void onChildItemClick(int groupRow, int childRow);
    }

    public ContactUsGroupAdapter(Context c) {
        this.context = c;
    }

    public void setGroups(List<AMContactUsGroup> datas) {
        this.groups = datas;
        this.notifyDataSetChanged();
    }

    public void setListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    public List<AMContactUsGroup> getGroups() {
        return groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_contact_us_group, parent, false);
        ContactUsGroupAdapter.ViewHolder adapterHolder = new ContactUsGroupAdapter.ViewHolder(view);
        return adapterHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactUsGroupAdapter.ViewHolder childHolder = (ContactUsGroupAdapter.ViewHolder)holder;

        // Read back in onItemClick to know which group a child click came from.
        holder.itemView.setTag(position);
        childHolder.bind(groups.get(position));
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
        implements ContactUsAdapter.OnItemClickListener
    {
        public RecyclerView phoneRecyclerView;
        public ContactUsAdapter phoneAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            phoneRecyclerView = itemView.findViewById(R.id.rvPhoneNumber);
            // Each holder builds its own layout manager and inner adapter once; rebinding only
            // swaps the member list.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
            phoneRecyclerView.setLayoutManager(layoutManager);

            phoneAdapter = new ContactUsAdapter(context);
            phoneAdapter.setOnItemClickListener(this);
            phoneRecyclerView.setAdapter(phoneAdapter);
        }

        public void bind(AMContactUsGroup group) {
            // setContacts refreshes the inner list fully, so a recycled row shows the new group's
            // members.
            phoneAdapter.setContacts(group.getMembers());
        }

        @Override
        public void onItemClick(int row) {
            if (listener != null) {
                listener.onChildItemClick(((Integer)itemView.getTag()).intValue(), row);
            }
        }
    }
}
