/*
 * Lists equipment-installation records in a RecyclerView; each card shows its label/value rows and
 * a state icon. The adapter itself is the click listener for every card. onBindViewHolder stores
 * the position in the card's tag, and onClick hands that position to the registered
 * ItemClickListener. setItems replaces the list reference, while addItems appends into that same
 * list object, so setItems must have supplied a list first.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LocationUtils;
import app.util2.MarkerDrawableUtils;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallList;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class EquipmentInstallListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Receives the adapter and the position that was stored on the tapped card when it was bound.
     */
    public interface ItemClickListener {
        void onItemClick(EquipmentInstallListAdapter adapter, int position);
    }

    public Context context;
    public List<VMEquipmentInstallList> items;
    public ItemClickListener listener;

    public EquipmentInstallListAdapter(Context context) {
        this.context = context;
    }

    public List<VMEquipmentInstallList> getItems() {
        return items;
    }

    /**
     * Returns the element at the end of the list, or null when the list is unset or empty; with
     * one item, index 0 is both the first and the last.
     */
    public VMEquipmentInstallList getLastItem() {
        if (items != null && items.size() > 0) {
            if (items.size() > 1)
                return items.get(items.size() - 1);
            else
                return items.get(0);
        }
        return null;
    }

    /**
     * Appends into the list object passed to setItems, so the caller's list grows too; throws
     * NullPointerException if setItems was never called.
     */
    public void addItems(List<VMEquipmentInstallList> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<VMEquipmentInstallList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        // The position is saved on the view at bind time so that onClick can read it back.
        holder.itemView.setTag(position);
        h.bindItems(items.get(position));
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, taps are ignored.
        if (listener != null)
            listener.onItemClick(this, (int) v.getTag());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_home_equipment_install_list, parent, false);
        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        ViewHolder holder = new ViewHolder(view);
        // One listener instance, the adapter itself, serves every card; the tag tells the cards
        // apart.
        view.setOnClickListener(this);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout contentLayout;
        public View bigLine;
        public ImageView stateImage;

        public ViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.llItemContentView);
            bigLine = view.findViewById(R.id.bigLine);
            stateImage = view.findViewById(R.id.imageStateView);

            // Set once per holder; bindItems does not change this colour.
            bigLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }

        public final void bindItems(VMEquipmentInstallList detail) {
            // Row views are added only until there are as many rows as items, and surplus rows are
            // hidden. A holder reused for a shorter record keeps its extra views without showing
            // them.
            while (contentLayout.getChildCount() < detail.getItems().size()) {
                WaybillInfoTypeView infoTypeView = new WaybillInfoTypeView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LayoutUtils.getInstance().getBottomBarHeight(context));
                contentLayout.addView(infoTypeView, params);
                infoTypeView.setThisStyle(context);
            }
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                WaybillInfoTypeView typeView = (WaybillInfoTypeView) contentLayout.getChildAt(i);
                if (i < detail.getItems().size()) {
                    typeView.setVisibility(View.VISIBLE);
                    VMAutoInfo info = detail.getItems().get(i);
                    typeView.getWaybillInfoContentView().setText(info.getR().getV());
                    // The label state is passed straight to setType. For states 101 and 110 the
                    // row also gets a colour from LocationUtils based on the label text.
                    typeView.setType(info.getL().getS());
                    if (info.getL().getS() == 101 || info.getL().getS() == 110) {
                        typeView.getWaybillInfoTitleView().setText(info.getL().getV());
                        typeView.setTypeColor(LocationUtils.getThemeValue(info.getL().getV()));
                    } else
                        typeView.getWaybillInfoTitleView().setText(info.getL().getV());

                } else {
                    typeView.setVisibility(View.GONE);
                }
            }
            // The icon is picked from the record's state by MarkerDrawableUtils on every bind.
            stateImage.setImageResource(MarkerDrawableUtils.getStateDrawable(detail.getState()));
        }
    }
}
