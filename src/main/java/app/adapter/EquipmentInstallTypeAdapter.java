/*
 * Adapter that turns a list of install types into single-choice buttons. getView fills each new or
 * reused row with the type's title in the theme's highlight color, and shows the selection mark
 * only on the row equal to selectedPosition. A tap on a title takes the row index from the view's
 * tag, records it as the selection and passes the matching item to the listener. selectedPosition
 * starts at -1, so no mark shows until a row is tapped or setSelectedPosition is called.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.settings.ThemeManager;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallType;

/**
 * Single-choice buttons of the equipment install types, laid out by LineBreakLayout; each button
 * shows the type's title and a mark when selected.
 */
public class EquipmentInstallTypeAdapter extends BaseAdapter implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(EquipmentInstallTypeAdapter adapter, VMEquipmentInstallType type);
    }

    public Context context;
    public List<VMEquipmentInstallType> items;
    public int selectedPosition = -1;
    public OnItemClickListener listener;

    public EquipmentInstallTypeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<VMEquipmentInstallType> getItems() {
        return items;
    }

    public void setItems(List<VMEquipmentInstallType> items) {
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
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
        if (convertView == null) {
            // Inflated with a null parent, so layout parameters on the XML root are not applied; a
            // reused view skips inflation and is simply refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_equipment_type, null);
        }
        TextView titleView = convertView.findViewById(R.id.tvWaybillState);
        ImageView selectedView = convertView.findViewById(R.id.imgTopSelected);
        titleView.setTextColor(ThemeManager.getInstance().getHighlightColor());
        titleView.setText(items.get(position).getTitle());
        // The tag carries the position to onClick, so one listener instance serves every row; it
        // is rewritten on each bind because a reused view may stand for a different position.
        titleView.setTag(position);
        titleView.setOnClickListener(this);
        selectedView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag set in getView; the listener then receives the item itself, not
        // the index.
        int position = (int) view.getTag();
        selectedPosition = position;
        if (listener != null) {
            listener.onItemClick(this, items.get(position));
        }
    }
}
