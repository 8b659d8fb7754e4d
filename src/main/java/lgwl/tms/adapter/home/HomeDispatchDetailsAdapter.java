/*
 * Shows dispatch details as cards. Each card has an optional header and badge, a state icon chosen
 * by waybill type, and either photos or label/value rows. The adapter owns its item and
 * image-group lists and copies callers' data into them. setItemsWithImages replaces the groups
 * before setItems attaches the items of matching groups to photo-type details. Header taps go to
 * ItemClickListener with the holder's current position, and taps on the value of certain rows go
 * to InfoClickListener with that row's VMAutoInfo.
 */
package lgwl.tms.adapter.home;

import app.model.waybill.WaybillType;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LocationUtils;
import app.util2.MarkerDrawableUtils;
import app.util2.UserRoleUtils;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;
import lgwl.tms.models.viewmodel.home.VMHomeDispatchDetails;
import lgwl.tms.views.PhotoView.PhotoView;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

public class HomeDispatchDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Told which card's header was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(HomeDispatchDetailsAdapter adapter, int position);
    }

    /**
     * Told which row value was tapped; only rows whose right state is 1 or 102 to 105 report taps.
     */
    public interface InfoClickListener {
        void onInfoClick(HomeDispatchDetailsAdapter adapter, VMAutoInfo info);
    }

    /**
     * Both lists start empty and are refilled by copying, so getItemCount never meets null.
     */
    public List<VMHomeDispatchDetails> items = new ArrayList<>();
    public ArrayList<VMImageGrounp> imageGroups = new ArrayList<>();
    public Context context;
    /**
     * Chooses the icon set used in bindState: car, ship, or a default.
     */
    public WaybillType waybillType;
    public ItemClickListener itemClickListener;
    public InfoClickListener infoClickListener;

    public HomeDispatchDetailsAdapter(Context context, WaybillType waybillType) {
        this.context = context;
        this.waybillType = waybillType;
    }

    public List<VMHomeDispatchDetails> getItems() {
        return items;
    }

    public void setInfoClickListener(InfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    /**
     * Copies details into the adapter's own list. Then, for each type-1 detail, it assigns the
     * items of the image group with the same code; if several groups match, the last one's items
     * are kept. The groups are whatever setItemsWithImages last supplied, so calling setItems
     * alone reuses the old groups.
     */
    public void setItems(List<VMHomeDispatchDetails> details) {
        this.items.clear();
        this.items.addAll(details);
        if (imageGroups != null) {
            for (VMAutoDetails vm : details) {
                if (vm.getType() == 1) {
                    for (VMImageGrounp grounp : imageGroups) {
                        if (grounp.getCode().contentEquals(vm.getCode())) {
                            vm.setAtts(grounp.getItems());
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The groups are replaced before setItems runs, so the new details are matched against the new
     * groups.
     */
    public void setItemsWithImages(List<VMHomeDispatchDetails> details, ArrayList<VMImageGrounp> imageGroups) {
        this.imageGroups.clear();
        this.imageGroups.addAll(imageGroups);
        setItems(details);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        h.bind(items.get(position));
        // A new listener replaces the old one on each bind. getAdapterPosition is read at tap
        // time, so it reflects moves made since binding and can be RecyclerView.NO_POSITION.
        h.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(HomeDispatchDetailsAdapter.this, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_dispatch_details, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public BaseTitleView titleView;
        public LinearLayout contentView;
        public ImageView stateImage;
        public View lineView;
        public TextView typeView;
        public PhotoView photoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleHeaderView);
            titleView.setThisStyle(context);
            contentView = itemView.findViewById(R.id.itemContentView);
            stateImage = itemView.findViewById(R.id.stateImageView);
            lineView = itemView.findViewById(R.id.lineView);
            typeView = itemView.findViewById(R.id.typeTextView);
            // The badge text size comes from the dimension resource, is adjusted by
            // FontSizeManager and is applied in dip.
            typeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_home_waybill_type_text_size)));
            // The cast needs the badge's parent to be a LinearLayout. The badge wraps its text and
            // sits vertically centred at the end side, with padding in raw pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) typeView.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            typeView.setLayoutParams(params);
            typeView.setPadding(10, 3, 10, 3);
            photoView = itemView.findViewById(R.id.photoView);
        }

        /**
         * The divider colour is applied again on every bind, and the state icon is set before the
         * body.
         */
        public void bind(VMHomeDispatchDetails details) {
            lineView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
            bindHead(details);
            bindState(details.getMarkerState());
            // bindPhotos and bindItems each set the visibility of both containers, since a
            // recycled holder may have shown the other kind of card.
            if (details.getType() == 1) {
                bindPhotos(details);
            } else {
                bindItems(details);
            }
        }

        public final void bindHead(VMHomeDispatchDetails details) {
            // A head state of 0 hides the header; otherwise the left label becomes the title and
            // the left label's state picks the title colour.
            if (details.getHead().getS() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.tvTitleView.setText(details.getHead().getL().getV());
                // 101 shows the badge with the right value on a colour from LocationUtils; 1 and
                // 102 to 105 use the hint colour for the title; any other state uses the normal
                // text colour and hides the badge.
                switch (details.getHead().getL().getS()) {
                    case 101:
                        typeView.setVisibility(View.VISIBLE);
                        typeView.setText(details.getHead().getR().getV());
                        titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
                        ViewBackground.setRoundedBackground(typeView, LocationUtils.getThemeValue(details.getHead().getR().getV()), LayoutUtils.getDefaultDp());
                        break;
                    case 1:
                        titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getHintColor());
                        break;
                    case 102:
                    case 105:
                    case 104:
                    case 103:
                        titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getHintColor());
                        break;
                    default:
                        typeView.setVisibility(View.GONE);
                        titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
                        break;
                }
                // Runs after the switch, so the badge's final visibility depends only on the right
                // part's state. 101 shows the right value on the highlight colour, and any other
                // value hides the badge, whatever the switch did.
                if(details.getHead().getR().getS()==101){
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText(details.getHead().getR().getV());
                    ViewBackground.setRoundedBackground(typeView, ThemeManager.getInstance().getHighlightColor(), LayoutUtils.getDefaultDp());
                }else{
                    typeView.setVisibility(View.GONE);
                }
            }
        }

        public final void bindItems(VMHomeDispatchDetails details) {
            contentView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            int max = details.getItems().size();
            while (contentView.getChildCount() < max) {
                WaybillInfoTypeView infoTypeView = new WaybillInfoTypeView(context);
                infoTypeView.setTitleGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // The tag is the row's index in the container, which equals its item index; the
                // value click listener below reads it to find its VMAutoInfo.
                infoTypeView.setTag(contentView.getChildCount());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LayoutUtils.getInstance().getBottomBarHeight(context));
                contentView.addView(infoTypeView, params);
                infoTypeView.setThisStyle(context);
                // The margin is set on the params object already passed to addView, giving the row
                // a left inset.
                params.setMargins((int) context.getResources().getDimension(R.dimen.view_pidding), 0, 0, 0);
            }
            for (int i = 0; i < contentView.getChildCount(); i++) {
                WaybillInfoTypeView typeView = (WaybillInfoTypeView) contentView.getChildAt(i);
                // With 4 rows and 2 items, rows 0 and 1 are shown and rows 2 and 3 hidden. With 2
                // rows and 4 items, rows tagged 2 and 3 are added first and then all four are
                // shown.
                if (i < details.getItems().size()) {
                    typeView.setVisibility(View.VISIBLE);
                    VMAutoInfo vm = details.getItems().get(i);
                    // Label state 2 sets type 2 and fills only the title; 101 sets type 1 and
                    // colours the row by the label text; any other state sets type 0. Except for
                    // state 2, the value is passed through UserRoleUtils.nullToDash.
                    switch (vm.getL().getS()) {
                        case 2:
                            typeView.setType(2);
                            typeView.getWaybillInfoTitleView().setText(vm.getL().getV());
                            break;
                        case 101:
                            typeView.setType(1);
                            typeView.getWaybillInfoTitleView().setText(vm.getL().getV());
                            typeView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(vm.getR().getV()));
                            typeView.setTypeColor(LocationUtils.getThemeValue(vm.getL().getV()));
                            break;
                        default:
                            typeView.setType(0);
                            typeView.getWaybillInfoTitleView().setText(vm.getL().getV());
                            typeView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(vm.getR().getV()));
                            break;
                    }
                    // Right states 1 and 102 to 105 show the value in the hint colour and make it
                    // clickable. Other states use the text colour and clear any handler left from
                    // an earlier bind.
                    switch (vm.getR().getS()) {
                        case 1:
                        case 102:
                        case 103:
                        case 104:
                        case 105:
                            typeView.setContentViewTextColor(ThemeManager.getInstance().getHintColor());
                            //设置右侧值的点击事件
                            typeView.getWaybillInfoContentView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (infoClickListener != null) {
                                        // The listener captures this bind's details, and the row's
                                        // tag selects the item, so a tap reports the VMAutoInfo
                                        // shown in that row.
                                        infoClickListener.onInfoClick(HomeDispatchDetailsAdapter.this, details.getItems().get((int) (typeView.getTag())));
                                    }
                                }
                            });
                            break;
                        default:
                            typeView.setContentViewTextColor(ThemeManager.getInstance().getTextColor());
                            typeView.getWaybillInfoContentView().setOnClickListener(null);
                            break;
                    }
                } else {
                    typeView.setVisibility(View.GONE);
                }
            }
        }

        public final void bindState(int state) {
            // A state of -1 hides the icon; other values are mapped by MarkerDrawableUtils
            // according to waybillType.
            if (state == -1) {
                stateImage.setVisibility(View.GONE);
            } else {
                stateImage.setVisibility(View.VISIBLE);
                if (waybillType == WaybillType.WaybillTypeCar) {
                    stateImage.setBackgroundResource(MarkerDrawableUtils.getCarDrawable(state));
                } else if (waybillType == WaybillType.WaybillTypeShip) {
                    stateImage.setBackgroundResource(MarkerDrawableUtils.getShipDrawable(state));
                } else {
                    // Any waybill type other than car or ship gets the default drawable, whatever
                    // the state.
                    stateImage.setBackgroundResource(MarkerDrawableUtils.getDefaultDrawable());
                }
            }
        }

        public final void bindPhotos(VMHomeDispatchDetails details) {
            contentView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            // The atts are passed as they are, including those set by setItems from a matching
            // image group.
            photoView.setFileModels(details.getAtts());

        }
    }
}
