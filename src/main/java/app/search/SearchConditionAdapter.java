/*
 * Builds rows for the active search conditions, each showing a "title: condition" text and a
 * delete icon, for a caller that drives getCount and getView itself, since this class extends no
 * Android adapter. Each delete icon carries its row position in its tag, and all of them share
 * this object as click listener. A click looks up the matching VMSearch and hands it with its
 * position to OnConditionClickListener. The editable flag is read only when a holder is built, so
 * setEditable has to come before rows are inflated; rows already created keep their background.
 */
package app.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;
import app.util.ViewBackground;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;

/**
 * 搜索条件
 */
public class SearchConditionAdapter implements View.OnClickListener {
    public OnConditionClickListener listener;
    public Context context;
    public List<VMSearch> conditions;
    /**
     * Chooses the row container background: a bordered shape when true, a plain theme fill when
     * false.
     */
    public boolean editable;

    public SearchConditionAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return conditions != null ? conditions.size() : 0;
    }

    public View getView(int position, View convertView) {
        ConditionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_condition, null);
            holder = new ConditionHolder(convertView);
            holder.deleteIcon.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ConditionHolder) convertView.getTag();
        }
        // Refreshed on every bind so a recycled row reports its current position.
        holder.deleteIcon.setTag(position);
        VMSearch search = conditions.get(position);
        // A condition titled "Status" with value "Signed" reads "Status: Signed".
        holder.conditionText.setText(search.title + ": " + search.searchCondition);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The position is the Integer tag set in getView for the row as last bound.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick2(conditions.get(position), position);
        }
    }

    public void setConditions(List<VMSearch> conditions) {
        this.conditions = conditions;
    }

    public void setListener(OnConditionClickListener listener) {
        this.listener = listener;
    }

    public class ConditionHolder {
        public TextView conditionText;
        public ImageView deleteIcon;
        public LinearLayout container;

        public ConditionHolder(View view) {
            conditionText = view.findViewById(R.id.searchConditionTextView);
            conditionText.setTextColor(ThemeColors.getInstance().getHighlightColor());
            conditionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size)));

            deleteIcon = view.findViewById(R.id.searchConditionDelete);
            container = view.findViewById(R.id.searchConditionLL);
            if (editable) {
                ViewBackground.setShapeBackground(container, ThemeColors.getInstance().getBackgroundColor(),
                        0,
                        1,
                        ThemeColors.getInstance().getPageBackground());
            } else {
                container.setBackgroundColor(ThemeColors.getInstance().getBackgroundColor());
            }
        }
    }

    /**
     * Receives both the VMSearch and its index in conditions.
     */
    public interface OnConditionClickListener {
        void onItemClick2(VMSearch search, int position);
    }

    public void setEditable(boolean b) {
        editable = b;
    }
}
