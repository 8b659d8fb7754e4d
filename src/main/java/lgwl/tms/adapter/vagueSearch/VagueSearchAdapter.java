/*
 * RecyclerView adapter for the search suggestion list. setItems swaps in the list and redraws
 * every row, and each row shows one item's name in the theme's divider color. A single
 * adapter-wide click listener reads the row index from the clicked view's tag. A null list counts
 * as empty.
 */
package lgwl.tms.adapter.vagueSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.settings.ThemeManager;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

/**
 * Suggestion rows of VagueSearchView: one name a row; a tap reports the row's index.
 */
public class VagueSearchAdapter extends RecyclerView.Adapter<VagueSearchAdapter.ViewHolder> implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(int index);
    }

    public Context context;
    public List<VMVagueSearch> items;
    public ItemClickListener itemClickListener;

    public VagueSearchAdapter(Context context) {
        this.context = context;
    }

    public List<VMVagueSearch> getItems() {
        return items;
    }

    public void setItems(List<VMVagueSearch> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the XML layout parameters apply while
        // RecyclerView does the attaching; the click listener is set once here, not on every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_waybill_number, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is refreshed on every bind because a reused view may now show a different
        // position.
        holder.itemView.setTag(position);
        holder.nameView.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Reports the index rather than the item, so the listener looks the item up through
            // getItems.
            itemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvSearchContent);
            // The color does not depend on the row, so it is applied once per holder.
            nameView.setTextColor(ThemeManager.getInstance().getDividerColor());
        }
    }
}
