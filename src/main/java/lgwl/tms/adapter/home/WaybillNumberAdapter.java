/*
 * Shows waybill numbers as a list in which tapping a row toggles it in selectedItems and reports
 * whether every item is now selected. The adapter itself is the click listener for all rows, and
 * each row's position is read back from the tag that onBindViewHolder sets. selectAll and
 * clearSelection change the selection without calling the listener.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;
import lgwl.tms.views.waybillNumberView.WaybillNumberItem;

public class WaybillNumberAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(WaybillNumberAdapter adapter, boolean isFull);
    }

    public Context context;
    public List<VMWaybillInfoNumber> items;
    public OnSelectionChangedListener listener;
    public List<VMWaybillInfoNumber> selectedItems = new ArrayList<>();

    /**
     * Removes entries from the end until the list is empty; it neither redraws the rows nor calls
     * the listener.
     */
    public void clearSelection() {
        while(selectedItems.size() > 0)
            selectedItems.remove(selectedItems.get(selectedItems.size() - 1));
    }

    public WaybillNumberAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<VMWaybillInfoNumber> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public List<VMWaybillInfoNumber> getSelectedItems() {
        return selectedItems;
    }

    /**
     * With isFull true, adds each item not already selected, so repeated calls add no duplicates.
     * With false, it assigns a new empty list rather than clearing the old one, so a list returned
     * earlier by getSelectedItems keeps its old contents.
     */
    public void selectAll(boolean isFull) {
        if (isFull) {
            for (VMWaybillInfoNumber item : items) {
                if (selectedItems.contains(item))
                    continue;

                selectedItems.add(item);
            }
        } else {
            selectedItems = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WaybillNumberItem item = (WaybillNumberItem) holder;
        item.itemView.setTag(position);

        VMWaybillInfoNumber number = items.get(position);
        item.bind(number);
        // Uses contains on selectedItems for each bound row, so checking the selection costs time
        // in proportion to the selection's size.
        item.updateSelection(selectedItems.contains(number));
    }

    /**
     * Toggles the tapped item and reports isFull as selected count equal to item count; with 3
     * items and 2 selected, tapping the third gives 3 == 3, so true is reported.
     */
    @Override
    public void onClick(View v) {
        VMWaybillInfoNumber number = items.get((int)v.getTag());

        if (selectedItems.contains(number)) {
            selectedItems.remove(number);
        } else {
            selectedItems.add(number);
        }

        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectionChanged(this, selectedItems.size() == items.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_waybill_number, parent, false);
        // The same adapter instance handles clicks on every row.
        itemView.setOnClickListener(this);
        return new WaybillNumberItem(itemView);
    }

}
