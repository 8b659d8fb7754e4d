/*
 * Shows a single-choice list of path time options, each row a bordered title with a check icon
 * visible only for the row at selectedIndex. Every title shares this adapter as its click listener
 * and carries its row position in its tag, rewritten on each getView so recycled rows report the
 * right item. A click on a different position stores it in selectedIndex and passes the position
 * to the listener. Neither setItems nor onClick calls notifyDataSetChanged, so the check icons
 * change only when the list next calls getView.
 */
package app.pathselect;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;
import app.util.ViewBackground;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.adapter.home.HomeDispatchHistoryAdapter;
import lgwl.tms.models.viewmodel.path.VMPathSelectTime;

public class PathSelectTimeAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List<VMPathSelectTime> items;
    public HomeDispatchHistoryAdapter.OnItemClickListener listener;
    /**
     * -1 matches no position, so no row starts checked.
     */
    public int selectedIndex = -1;

    public PathSelectTimeAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_path_select_time, null);
            convertView.setBackgroundColor(ThemeColors.getInstance().getBackgroundColor());
            holder = new TimeHolder(convertView);
            // Registered once per inflated row; the single adapter instance tells the rows apart
            // by the tag set below.
            holder.title.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (TimeHolder) convertView.getTag();
        }
        // Rewritten on every bind because a recycled view can move to another position.
        holder.title.setTag(position);
        TimeHolder.bindTime(holder, items.get(position));
        holder.setChecked(selectedIndex == position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int binding = (int) v.getTag();
        // Tapping the row that is already selected is ignored, so the listener fires only when the
        // selection changes.
        if (selectedIndex == binding) {
            return;
        }
        // The new index takes effect in getView, which compares it with each position to choose
        // the check icon.
        selectedIndex = binding;

        if (listener != null) {
            listener.onItemClick(binding);
        }
    }

    public void setItems(List<VMPathSelectTime> items) {
        this.items = items;
    }

    public class TimeHolder {
        public TextView title;
        public ImageView checkedIcon;

        public TimeHolder(View view) {
            title = view.findViewById(R.id.tvSelectTime);
            title.setTextColor(ThemeColors.getInstance().getHighlightColor());
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size)));

            checkedIcon = view.findViewById(R.id.imgTopSelected);
            ViewBackground.setStrokedBackground(title, 0, 2, ThemeColors.getInstance().getPageBackground());
        }

        /**
         * Delegates to bindTitle, which sets only the text; the check state is applied separately
         * through setChecked.
         */
        public static void bindTime(TimeHolder holder, VMPathSelectTime time) {
            holder.bindTitle(time);
        }

        public final void bindTitle(VMPathSelectTime time) {
            title.setText(time.getTitle());
        }

        /**
         * GONE rather than INVISIBLE, so an unchecked row leaves no space for the icon.
         */
        public void setChecked(boolean checked) {
            if (checked)
                checkedIcon.setVisibility(View.VISIBLE);
            else
                checkedIcon.setVisibility(View.GONE);
        }
    }

    public void setListener(HomeDispatchHistoryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
