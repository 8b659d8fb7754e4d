/*
 * Lists saved search history entries, each a bordered text with a selected marker for the row at
 * selectedPosition and a delete icon shown only in delete mode. The history list is handed to the
 * constructor, and callers set selectedPosition directly. Delete icon clicks reach this adapter's
 * onClick, which drops the selection if that row was selected and passes the adapter and position
 * to OnHistoryClickListener. setDeleteMode flips the icon on every row by forcing a redraw.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.state.ThemeColors;
import app.util.ViewBackground;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.entity.SysSearch;

/**
 * @description 搜索历史记录
 */
public class SearchHistoryAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * -1 matches no position, so no row shows the selected icon.
     */
    public int selectedPosition = -1;
    /**
     * Read in getView; change it through setDeleteMode so visible rows are redrawn.
     */
    public boolean showDelete = false;

    public Context context;
    public List<SysSearch> histories;
    public OnHistoryClickListener listener;

    public SearchHistoryAdapter(Context context, List<SysSearch> histories) {
        this.context = context;
        this.histories = histories;
    }

    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return histories != null ? histories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_waybill_search_history, null);
            holder = new HistoryHolder(convertView);
            holder.deleteIcon.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (HistoryHolder) convertView.getTag();
        }
        holder.text.setText(histories.get(position).getContent());
        if (position == selectedPosition) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        if (showDelete) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        // Tagged on every bind because recycled rows change position.
        holder.deleteIcon.setTag(position);
        return convertView;
    }



    @Override
    public void onClick(View v) {
        // Only delete icons register this listener; any other view is ignored.
        if (!(v instanceof ImageView))
            return;
        int position = (int) v.getTag();
        // Deleting the selected row clears the selection, e.g. selected 2 and deleting 2 gives -1.
        if (position == selectedPosition) {
            selectedPosition = -1;
        }
        if (listener != null) {
            // Passes the adapter itself with the position; this method removes nothing from
            // histories.
            listener.onHistoryClick(this, position);
        }
    }

    public class HistoryHolder {
        public TextView text;
        public ImageView selectedIcon;
        public ImageView deleteIcon;

        public HistoryHolder(View view) {
            text = view.findViewById(R.id.searchHistoryTV);
            text.setTextColor(ThemeColors.getInstance().getHighlightColor());
            selectedIcon = view.findViewById(R.id.searchTopSelected);
            deleteIcon = view.findViewById(R.id.deleteTV);
            ViewBackground.setStrokedBackground(text, 0, 2, ThemeColors.getInstance().getPageBackground());
        }
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(SearchHistoryAdapter adapter, int position);
    }

    public void setDeleteMode(boolean b) {
        showDelete = b;
        // Redraw so each visible row re-reads showDelete in getView.
        notifyDataSetChanged();
    }
}
