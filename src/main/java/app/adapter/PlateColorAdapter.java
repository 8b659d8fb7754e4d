/*
 * Feeds a list of plate color choices into an Android list or grid as single-choice rows, each a
 * themed text cell with a check icon on the selected index. The caller sets the list with
 * setColors, which also resets the selection. getView builds or recycles a row, tags its text view
 * with the current index and shows the icon when that index equals selectedPosition. A tap on the
 * text view is handled by onClick, which reads that tag back, stores it as the selection and hands
 * the matching color to the optional listener.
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
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;

public class PlateColorAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List<VMPlateColor> colors;
    /**
     * -1 means no row is selected; getView never matches it, because positions start at 0.
     */
    public int selectedPosition = -1;

    public interface OnPlateColorClickListener {
        void onColorClick(PlateColorAdapter adapter, VMPlateColor color);
    }

    public OnPlateColorClickListener listener;

    public PlateColorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only resets the index; rows keep their icons until the view draws them again through
     * getView.
     */
    public void clearSelection() {
        selectedPosition = -1;
    }

    public List<VMPlateColor> getColors() {
        return colors;
    }

    public void setListener(OnPlateColorClickListener listener) {
        this.listener = listener;
    }

    public void setColors(List<VMPlateColor> colors) {
        this.colors = colors;
        // A new list may be shorter or ordered differently, so an old index could point past its
        // end or at another color.
        clearSelection();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // Before setColors the list is null, so the view is told there are no rows.
        return colors != null ? colors.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Assumes colors has been set and i is within its size.
        return colors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        PlateColorHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_plate_color, null);
            holder = new PlateColorHolder(convertView);
            // The listener is attached once per inflated row, since recycled rows keep it.
            holder.stateText.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (PlateColorAdapter.PlateColorHolder) convertView.getTag();
        }
        // A recycled row must carry its current position
        holder.stateText.setTag(i);
        holder.bindText(colors.get(i));
        // With selectedPosition 2, only the row bound at i 2 shows the icon; every other row sets
        // it GONE, which clears an icon a recycled row still carried.
        holder.setSelected(selectedPosition == i);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWaybillState:
                // The index comes from the tag set in the last getView, so it matches the row on
                // screen even after recycling; the icon moves only when rows are drawn again.
                int position = (int) v.getTag();
                selectedPosition = position;
                if (listener != null) {
                    listener.onColorClick(this, colors.get(position));
                }
                break;
        }
    }

    public class PlateColorHolder {

        public TextView stateText;
        public ImageView selectedIcon;

        /**
         * Styling runs once per inflated row: theme text color, font size through FontSizeManager,
         * height from the top bar height and a shape background.
         */
        public PlateColorHolder(View convertView) {
            stateText = convertView.findViewById(R.id.tvWaybillState);
            stateText.setTextColor(ThemeManager.getInstance().getTextColor());
            stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_text_size)));

            // The cast needs the text view's parent in item_plate_color to be a FrameLayout; any
            // other parent type throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stateText.getLayoutParams();
            params.height = LayoutUtils.getInstance().getTopBarHeight(context);
            stateText.setLayoutParams(params);
            selectedIcon = convertView.findViewById(R.id.imgTopSelected);
            ViewBackground.setShapeBackground(stateText, ThemeManager.getInstance().getPanelColor(), 0f, 1, ThemeManager.getInstance().getSecondaryBackground());
        }

        public final void bindText(VMPlateColor item) {
            // The row label is the color's key.
            stateText.setText(item.getKey());
        }

        public void setSelected(boolean selected) {
            if (selected) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
        }
    }
}
