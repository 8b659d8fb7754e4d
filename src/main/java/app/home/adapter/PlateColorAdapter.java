/*
 * Shows equipment install types as tiles with a check image on the selected one. getView builds a
 * PlateColorHolder once per view and tags its title with the row's current position. The adapter
 * listens to every title, and onClick reads that tag back to record the selection and pass the
 * matching item to the listener. The selection is one index, with -1 meaning none, and it is reset
 * whenever a new list is set.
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
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallType;

public class PlateColorAdapter extends BaseAdapter implements View.OnClickListener{

    public List<VMEquipmentInstallType> items;
    public Context context;
    /**
     * -1 means no tile is selected; positions start at 0, so no row matches it.
     */
    public int selectedPosition = -1;
    public OnItemSelectListener listener;

    public PlateColorAdapter(Context context) {
        this.context = context;
    }


    public interface OnItemSelectListener{
        void onItemSelected(PlateColorAdapter adapter, VMEquipmentInstallType item);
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
        PlateColorHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_plate_color, null);
            holder = new PlateColorHolder(convertView);
            holder.getTitleView().setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (PlateColorHolder) convertView.getTag();
        }
        // recycled views must report the position they now show
        holder.getTitleView().setTag(position);

        holder.bind(items.get(position));
        // The check image follows selectedPosition only at bind time; onClick does not call
        // notifyDataSetChanged, so the mark moves when the list next redraws.
        holder.setSelected( selectedPosition == position);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Only title clicks are handled; the Integer tag is unboxed to the position stored in
        // getView.
        if (view.getId() == R.id.tvWaybillState) {
            int positon = (int) view.getTag();
            selectedPosition = positon;
            if (listener != null) {
                listener.onItemSelected(this, items.get(positon));
            }
        }
    }

    public class PlateColorHolder {

        public TextView titleView;
        public ImageView imageView;


        /**
         * Styling runs once per inflated view: highlight text color, caption size adjusted from
         * the common title dimension, base-height row, and a square-cornered background filled
         * with the background color and a 1-pixel page-background stroke.
         */
        public PlateColorHolder(View view) {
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

        public void bind(VMEquipmentInstallType model) {
            setTitle(model);
        }

        public final void setTitle(VMEquipmentInstallType newVal) {
            titleView.setText(newVal.getTitle());
        }

        public void setSelected(boolean newVal) {
            if (newVal) {
                this.imageView.setVisibility(View.VISIBLE);
            } else {
                this.imageView.setVisibility(View.GONE);
            }
        }
    }

    public List<VMEquipmentInstallType> getItems() {
        return items;
    }

    /**
     * Resets the selection to -1 but does not notify the list to redraw.
     */
    public void setItems(List<VMEquipmentInstallType> items) {
        this.items = items;
        clearSelection();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void clearSelection(){
        selectedPosition = -1;
    }

    /**
     * No range check; an index outside the list matches no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
