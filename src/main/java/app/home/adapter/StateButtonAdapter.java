/*
 * Shows state buttons as tiles titled by each button's name, with a check image on the selected
 * one. getView creates a StateButtonHolder once per inflated view and stores the current position
 * in its title's tag. The adapter handles every title click: it reads the tag back, records it as
 * the selected index and passes the matching button to the listener. setItems leaves
 * selectedPosition as it was, so an index from the previous list can mark a row of the new one.
 */
package app.home.adapter;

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

import app.util.ViewBackground;
import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMStateButton;

public class StateButtonAdapter extends BaseAdapter implements View.OnClickListener{
    public List<VMStateButton> items;
    public Context context;
    /**
     * -1 marks no selection, since row positions start at 0.
     */
    public int selectedPosition = -1;
    public StateButtonAdapter.OnStateButtonClickListener listener;


    public StateButtonAdapter(Context context) {
        this.context = context;
    }

    public interface OnStateButtonClickListener {
        void onStateButtonClick(StateButtonAdapter adapter, VMStateButton button);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
        StateButtonAdapter.StateButtonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_equipment_type, null);
            holder = new StateButtonAdapter.StateButtonHolder(convertView);
            holder.getTitleView().setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (StateButtonAdapter.StateButtonHolder) convertView.getTag();
        }
        // recycled views must report the position they now show
        holder.getTitleView().setTag(position);

        holder.bind(items.get(position));
        // The check image is decided here from selectedPosition; onClick does not trigger a redraw
        // itself, so the mark changes on the next redraw.
        holder.setSelected( selectedPosition == position);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvWaybillState) {
            // The Integer tag set in getView is unboxed here; a title without that tag would fail
            // the cast.
            int positon = (int) view.getTag();
            selectedPosition = positon;
            if (listener != null) {
                listener.onStateButtonClick(this, items.get(positon));
            }
        }
    }

    public class StateButtonHolder {

        public TextView titleView;
        public ImageView imageView;

        /**
         * Styling is done once per inflated view: highlight text color, adjusted caption size,
         * base-height row, and a square-cornered background filled with the background color and a
         * 1-pixel page-background stroke.
         */
        public StateButtonHolder(View view) {
            this.titleView = view.findViewById(R.id.tvWaybillState);
            this.titleView.setTextColor(ThemeColors.getInstance().getHighlightColor());
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size)));

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.titleView.getLayoutParams();
            layoutParams.height = DimensionHelper.getInstance().getBaseHeight(context);
            this.titleView.setLayoutParams(layoutParams);
            this.imageView = view.findViewById(R.id.imgTopSelected);

            ViewBackground.setShapeBackground(titleView, ThemeColors.getInstance().getBackgroundColor(),
                    0, 1, ThemeColors.getInstance().getPageBackground());
        }

        public TextView getTitleView() {
            return this.titleView;
        }

        public void setSelected(boolean newVal) {
            if (newVal) {
                this.imageView.setVisibility(View.VISIBLE);
            } else {
                this.imageView.setVisibility(View.GONE);
            }
        }

        public void bind(VMStateButton button) {
            setButton(button);
        }

        public final void setButton(VMStateButton button) {
            titleView.setText(button.getName());
        }
    }

    /**
     * Neither resets selectedPosition nor notifies the list, so callers redraw it themselves.
     */
    public void setItems(List<VMStateButton> items) {
        this.items = items;
    }

    /**
     * No range check; an index outside the list marks no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(StateButtonAdapter.OnStateButtonClickListener listener) {
        this.listener = listener;
    }

    public List<VMStateButton> getItems(){
        return items;
    }
}
