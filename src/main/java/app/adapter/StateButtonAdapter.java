/*
 * Generic single-choice adapter for any VMStateButton subtype: rows of themed text with a check
 * icon on the selected row. setItems swaps the list and resets the selection, and getSelectedItem
 * reads the chosen entry back. getView reaches the holder's text view and binding through static
 * helpers, tags the text with the row index and marks the selected row. onClick reads that tag,
 * stores it as the selection and passes the item to the listener, which receives the raw adapter
 * type and the item typed as VMStateButton.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util.ViewBackground;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMStateButton;

public class StateButtonAdapter<T extends VMStateButton> extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List<T> items;
    /**
     * -1 means nothing is selected; row positions start at 0, so no row matches it.
     */
    public int selectedPosition = -1;

    public interface OnStateButtonClickListener {
        void onItemClick(StateButtonAdapter adapter, VMStateButton item);
    }

    public OnStateButtonClickListener listener;

    public StateButtonAdapter(Context context) {
        this.context = context;
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    public T getSelectedItem() {
        // With no selection this returns null without touching the list; otherwise the stored
        // index must still fall within items.
        if (selectedPosition == -1) return null;
        return items.get(selectedPosition);
    }

    public void setListener(OnStateButtonClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Resetting keeps a new list from inheriting an index chosen in the old one.
        clearSelection();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        StateButtonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_waybill_sign_state, null);
            holder = new StateButtonHolder(convertView);
            // The click listener is attached once per inflated row, since recycled rows keep it.
            StateButtonHolder.getStateText(holder).setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (StateButtonAdapter.StateButtonHolder) convertView.getTag();
        }
        // A recycled row must carry its current position
        StateButtonHolder.getStateText(holder).setTag(i);
        StateButtonHolder.bind(holder, items.get(i));
        // With selectedPosition 1, only the row bound at i 1 shows the icon; the rest set it GONE,
        // clearing any icon left on a recycled row.
        holder.setSelected(selectedPosition == i);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWaybillState:
                int position = (int) v.getTag();
                // The stored index is drawn only when getView runs again for the visible rows.
                selectedPosition = position;
                if (listener != null) {
                    listener.onItemClick(this, items.get(position));
                }
                break;
        }
    }

    public class StateButtonHolder {
        public TextView stateText;
        public ImageView selectedIcon;

        /**
         * Last item bound to this row, replaced on each bind.
         */
        public T item;

        public StateButtonHolder(View convertView) {
            stateText = convertView.findViewById(R.id.tvWaybillState);
            stateText.setTextColor(ThemeManager.getInstance().getTextColor());
            stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_text_size)));

            // The cast needs the text view's parent in item_waybill_sign_state to be a
            // FrameLayout; any other parent type throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stateText.getLayoutParams();
            params.height = LayoutUtils.getInstance().getTopBarHeight(context);
            stateText.setLayoutParams(params);
            selectedIcon = convertView.findViewById(R.id.imgTopSelected);
            ViewBackground.setShapeBackground(stateText, ThemeManager.getInstance().getPanelColor(), 0f, 1, ThemeManager.getInstance().getSecondaryBackground());
        }

        /**
         * Forwards to the holder's own bindItem, which records the item and sets the label.
         */
        public static void bind(StateButtonAdapter.StateButtonHolder holder, VMStateButton item) {
            holder.bindItem(item);
        }

        public void setSelected(boolean selected) {
            if (selected) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
        }

        public final void bindItem(T item) {
            this.item = item;
            // The row label is the item's name.
            stateText.setText(item.getName());
        }

        public static TextView getStateText(StateButtonAdapter.StateButtonHolder holder) {
            return holder.stateText;
        }
    }
}
