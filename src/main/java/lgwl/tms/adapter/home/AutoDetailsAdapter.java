/*
 * Shows a list of VMAutoDetails as cards in a RecyclerView. Each card has an optional header with
 * a state badge, followed by either a photo strip or a column of label/value rows. setImageGroups
 * only stores image groups; setDetails copies the items of matching groups onto photo-type details
 * and then refreshes, so the groups must be set first for photos to appear. Each ViewHolder looks
 * up its views once, and bind chooses the photo or row layout for each item. The row container
 * keeps every child view it has grown and hides the extras when it is rebound.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import utils.StateUtils;
import app.util2.UserRoleUtils;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoDetails;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.autoDetails.VMImageGrounp;
import lgwl.tms.models.viewmodel.home.VMImageFile;
import lgwl.tms.views.PhotoView.PhotoView;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

public class AutoDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Null until setDetails is called; until then getItemCount reports zero and nothing is bound.
     */
    public List<VMAutoDetails> details;
    public Context context;
    /**
     * Matched by code against photo-type details inside setDetails; the adapter keeps the
     * reference passed to setImageGroups.
     */
    public List<VMImageGrounp> imageGroups;

    public AutoDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list; it affects the next setDetails call, not details already shown.
     */
    public void setImageGroups(List<VMImageGrounp> imageGroups) {
        this.imageGroups = imageGroups;
    }

    public void setDetails(List<VMAutoDetails> details) {
        this.details = details;
        // Only details with type 1 are photo cards. Each one is compared with every group by code,
        // and a match sets the detail's atts to that group's items. When several groups share a
        // code the last one in the list wins, and a detail with no match keeps whatever atts it
        // already had.
        if (imageGroups != null && details != null) {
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
        // Redraws every card, since the whole list and its attachments may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(details.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_auto_details, parent, false);
        // The card is coloured once when it is created; bind does not set this background again.
        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        return new ViewHolder(view);
    }

    /**
     * Holds one card's views; as an inner class it reads the adapter's context for styling and for
     * creating row views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public BaseTitleView titleView;
        public LinearLayout contentView;
        public View lineView;
        public TextView typeView;
        public PhotoView photoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleHeaderView);
            titleView.setThisStyle(context);
            contentView = itemView.findViewById(R.id.itemContentView);
            lineView = itemView.findViewById(R.id.lineView);
            typeView = itemView.findViewById(R.id.typeTextView);
            // The badge text size comes from the dimension resource, is adjusted by
            // FontSizeManager and is applied in dip units.
            typeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_home_waybill_type_text_size)));
            // The cast requires the badge's parent in item_auto_details to be a LinearLayout, or a
            // ClassCastException is thrown. The badge wraps its text and sits vertically centred
            // at the end side; its padding below is in raw pixels, not dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) typeView.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            typeView.setLayoutParams(params);
            typeView.setPadding(10, 3, 10, 3);
            photoView = itemView.findViewById(R.id.rvPhoto);
        }

        public void bind(VMAutoDetails details) {
            lineView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
            bindHead(details);
            // Both containers get their visibility set on every bind, because a recycled holder
            // may last have shown the other kind of card.
            if (details.getType() == 1) {
                contentView.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                bindPhotos(details.getAtts());
            } else {
                contentView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                bindItems(details);
            }
        }

        public final void bindPhotos(ArrayList<VMImageFile> atts) {
            // With null atts the photo view keeps the files it was last given.
            if (atts != null)
                photoView.setFileModels(atts);
        }

        public final void bindHead(VMAutoDetails details) {
            // A head state of 0 hides the header; any other value shows the left label as the
            // title and styles the badge from the right part's state.
            if (details.getHead().getS() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.tvTitleView.setText(details.getHead().getL().getV());
                // 101 shows the right value unchanged on the highlight colour. 106 and 107 parse
                // the right value as an integer state code and take title text or state text, plus
                // the matching state colour, from StateUtils; a non-numeric value there throws
                // NumberFormatException. Any other code hides the badge.
                switch (details.getHead().getR().getS()) {
                    case 101:
                        typeView.setVisibility(View.VISIBLE);
                        typeView.setText(details.getHead().getR().getV());
                        titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
                        ViewBackground.setRoundedBackground(typeView, ThemeManager.getInstance().getHighlightColor(), LayoutUtils.getDefaultDp());
                        break;
                    case 106:
                        typeView.setVisibility(View.VISIBLE);
                        typeView.setText(StateUtils.getTitleText(Integer.parseInt(details.getHead().getR().getV())));
                        titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
                        ViewBackground.setRoundedBackground(typeView, StateUtils.getStateColor(Integer.parseInt(details.getHead().getR().getV())), LayoutUtils.getDefaultDp());
                        break;
                    case 107:
                        typeView.setVisibility(View.VISIBLE);
                        typeView.setText(StateUtils.getStateText(Integer.parseInt(details.getHead().getR().getV())));
                        titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
                        ViewBackground.setRoundedBackground(typeView, StateUtils.getStateColor(Integer.parseInt(details.getHead().getR().getV())), LayoutUtils.getDefaultDp());
                        break;
                    default:
                        typeView.setVisibility(View.GONE);
                        titleView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
                        break;
                }
            }
        }

        public final void bindItems(VMAutoDetails details) {
            contentView.setVisibility(View.VISIBLE);
            // Rows are reused and the container only ever grows. With 3 existing rows and 5 items,
            // two rows tagged 3 and 4 are added; a later bind with 2 items fills rows 0 and 1 and
            // hides rows 2 to 4.
            int max = details.getItems().size();
            while (contentView.getChildCount() < max) {
                WaybillInfoTypeView infoTypeView = new WaybillInfoTypeView(context);
                infoTypeView.setTitleGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                infoTypeView.setTag(contentView.getChildCount());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LayoutUtils.getInstance().getBottomBarHeight(context));
                contentView.addView(infoTypeView, params);
                infoTypeView.setThisStyle(context);
                // The margin is set on the same params object passed to addView above, giving each
                // new row a left inset.
                params.setMargins((int)context.getResources().getDimension(R.dimen.view_pidding), 0, 0, 0);
            }
            for (int i = 0; i < contentView.getChildCount(); i++) {
                WaybillInfoTypeView typeView = (WaybillInfoTypeView) contentView.getChildAt(i);
                if(i<details.getItems().size()){
                    typeView.setVisibility(View.VISIBLE);
                    VMAutoInfo vm = details.getItems().get(i);
                    // Label state 2 sets type 2 and fills only the title. 101 parses the label
                    // value as a state code for the title text and colour, so it must be numeric.
                    // Any other state shows the label and the value, with the value passed through
                    // UserRoleUtils.nullToDash.
                    switch (vm.getL().getS()) {
                        case 2:
                            typeView.setType(2);
                            typeView.getWaybillInfoTitleView().setText(vm.getL().getV());
                            break;
                        case 101:
                            typeView.setType(1);
                            typeView.getWaybillInfoTitleView().setText(StateUtils.getTitleText(Integer.parseInt(vm.getL().getV())));
                            typeView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(vm.getR().getV()));
                            typeView.setTypeColor(StateUtils.getStateColor(Integer.parseInt(vm.getL().getV())));
                            break;
                        default:
                            typeView.setType(0);
                            typeView.getWaybillInfoTitleView().setText(vm.getL().getV());
                            typeView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(vm.getR().getV()));
                            break;
                    }
                    typeView.setContentViewTextColor(ThemeManager.getInstance().getTextColor());
                    //设置右侧值的点击事件
                    typeView.getWaybillInfoContentView().setOnClickListener(null);
                }else{
                    typeView.setVisibility(View.GONE);
                }
            }
        }
    }

}
