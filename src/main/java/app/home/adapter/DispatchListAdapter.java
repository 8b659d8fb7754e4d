/*
 * Feeds a ListView with dispatch records. Each record is shown as a card with a route title, a
 * varying number of label/value rows, a toolbar with current address and kilometres, and a state
 * icon chosen by the waybill type. getView inflates and styles a card once, keeps a DispatchHolder
 * in its tag and rebinds that holder when the row is recycled. Rows inside a card are only ever
 * added, and surplus ones are hidden. The editable flag changes how rows are typed on the next
 * bind.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.AppUtils;
import app.util2.LocationUtils;
import app.util2.MarkerDrawableUtils;
import app.ui.state.DimensionHelper;
import app.ui.state.ThemeColors;
import app.model.waybill.WaybillType;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;
import lgwl.tms.views.toolBar.WaybillToolBar;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;
import lgwl.tms.views.waybillTitleView.WaybillTitleView;

public class DispatchListAdapter extends BaseAdapter {

    public List<VMHomeDispatchList> items;
    public Context context;
    public boolean editable;
    public WaybillType waybillType;

    public interface DispatchListener {
    }

    public DispatchListAdapter(Context con, WaybillType waybillType) {
        this.context = con;
        this.waybillType = waybillType;
    }

    public void setListener(DispatchListAdapter.DispatchListener listener) {

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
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
        DispatchListAdapter.DispatchHolder holder;
        if (convertView == null) {
            // Background color and holder styling are applied only when a card is created; bind
            // reapplies styling only in editable mode.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_dispatch_car_list, null);
            convertView.setBackgroundColor(ThemeColors.getInstance().getBackgroundColor());
            holder = new DispatchListAdapter.DispatchHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DispatchListAdapter.DispatchHolder) convertView.getTag();
        }
        holder.bind(items.get(position));
        return convertView;
    }


    /**
     * Caches a card's child views so a recycled row is rebound without lookups; as an inner class
     * it reads the adapter's context, editable flag and waybill type.
     */
    public class DispatchHolder {
        public WaybillTitleView titleView;
        public WaybillToolBar toolBar;
        public LinearLayout contentLayout;
        public ImageView stateImage;
        public View divider;

        public DispatchHolder(View view) {
            this.titleView = view.findViewById(R.id.waybillTitleView);
            this.contentLayout = view.findViewById(R.id.itemContentView);
            this.toolBar = view.findViewById(R.id.waybillToolBar);
            this.stateImage = view.findViewById(R.id.imageStateView);

            this.divider = view.findViewById(R.id.bigLine);
            this.divider.setBackgroundColor(ThemeColors.getInstance().getPageBackground());

            applyStyle();
        }

        /**
         * The state icon is sized as a square of the wide length with a top margin of the base
         * height; its layout params are edited in place and not passed back through
         * setLayoutParams.
         */
        public final void applyStyle() {
            this.titleView.setThisStyle(context);
            this.toolBar.setThisStyle(context);


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.stateImage.getLayoutParams();
            layoutParams.width = layoutParams.height = DimensionHelper.getInstance().getWideLength(context);
            layoutParams.topMargin = DimensionHelper.getInstance().getBaseHeight(context);
        }

        public void bind(VMHomeDispatchList model) {
            // Adds row views until there are at least as many as the model's items; a recycled
            // card that once showed 5 rows keeps 5 children when the next model has 3.
            while (this.contentLayout.getChildCount() < model.getItems().size()) {
                WaybillInfoTypeView itemView = new WaybillInfoTypeView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DimensionHelper.getInstance().getBarHeight(context));
                this.contentLayout.addView(itemView, layoutParams);

                itemView.setThisStyle(context);
            }
            // Walks every child, not only the model's items: with 5 children and 3 items, children
            // 0 to 2 are shown and filled and 3 and 4 are set GONE.
            for (int i = 0; i < this.contentLayout.getChildCount(); i++) {
                WaybillInfoTypeView itemView = (WaybillInfoTypeView) this.contentLayout.getChildAt(i);
                if (i < model.getItems().size()) {
                    itemView.setVisibility(View.VISIBLE);

                    VMAutoInfo itemModel = (VMAutoInfo) model.getItems().get(i);
                    itemView.getWaybillInfoContentView().setText(itemModel.getR().getV());
                    boolean isLicensePlate = false;
                    // The label code picks the row type: 101 gives type 1, 2 gives type 2,
                    // anything else type 0. setType's boolean result is kept for the editable
                    // check below.
                    if (itemModel.getL().getS() == 101) {
                        isLicensePlate = itemView.setType(1);
                    } else if (itemModel.getL().getS() == 2) {
                        isLicensePlate = itemView.setType(2);
                    } else {
                        isLicensePlate = itemView.setType(0);
                    }

                    // Codes 101 and 110 also get a color from LocationUtils.getThemeValue on the
                    // label text; both branches set the same title text.
                    if (itemModel.getL().getS() == 101 || itemModel.getL().getS() == 110) {
                        itemView.getWaybillInfoTitleView().setText(itemModel.getL().getV());
                        itemView.setTypeColor(LocationUtils.getThemeValue(itemModel.getL().getV()));
                    } else {
                        itemView.getWaybillInfoTitleView().setText(itemModel.getL().getV());
                    }

                    // In editable mode, rows whose setType returned false are retyped with the raw
                    // code and true.
                    if (DispatchListAdapter.this.editable && !isLicensePlate) {
                        itemView.setType(itemModel.getL().getS(), true);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }

            if (DispatchListAdapter.this.editable) {
                applyStyle();
            }

            this.titleView.getStartingPointTextView().setText(model.getDispatchName());
            this.titleView.getEmdPointTextView().setText(model.getDestinationName());

            this.toolBar.getLeftTextView().setText(AppUtils.orDash(model.getCurrentAddress()));
            this.toolBar.getRightTextView().setText(AppUtils.orDash(model.getCurrentKilometres()));

            // Car and ship types pick the drawable by the model's marker state; any other type,
            // including null, gets the default drawable.
            if (waybillType == WaybillType.WaybillTypeCar) {
                this.stateImage.setImageResource(MarkerDrawableUtils.getCarDrawable(model.getMarkerState()));
            } else if (waybillType == WaybillType.WaybillTypeShip) {
                this.stateImage.setImageResource(MarkerDrawableUtils.getShipDrawable(model.getMarkerState()));
            } else {
                this.stateImage.setImageResource(MarkerDrawableUtils.getDefaultDrawable());
            }
        }
    }

    public void setItems(List<VMHomeDispatchList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the last element, or null for a null or empty list; with one element both branches
     * read index 0.
     */
    public VMHomeDispatchList getLastItem() {
        if (items != null && items.size() > 0) {
            if (items.size() > 1){
                return this.items.get(this.items.size() - 1);
            }
            return this.items.get(0);
        } else {
            return null;
        }
    }

    public void setEditable(boolean newVal) {
        editable = newVal;
    }

    public List<VMHomeDispatchList> getItems() {
        return items;
    }

    /**
     * Appends to the current list in place, so setItems must first have supplied a non-null,
     * modifiable list.
     */
    public void addItems(List<VMHomeDispatchList> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
