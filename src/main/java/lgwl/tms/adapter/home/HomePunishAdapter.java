/*
 * Feeds a RecyclerView of violation records on the home screen. setItems stores the caller's list
 * by reference, addItems appends to it, and each triggers a full refresh. onCreateViewHolder
 * inflates a themed row and makes the adapter itself the click listener. onBindViewHolder tags the
 * row with its position so onClick can pass that position to the OnItemClickListener. Each
 * ViewHolder fills a LinearLayout with one WaybillInfoTypeView per label/value pair, adding views
 * only when it needs more and hiding the rest, then styles the plate view by tool type.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.LocationUtils;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.punish.VMPunsihList;
import lgwl.tms.views.plateView.PlateView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

/**
 * Description:
 * <p>
 * 首页-违章信息适配器
 */
public class HomePunishAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public List<VMPunsihList> items;
    public OnItemClickListener listener;

    public HomePunishAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the last record, or null when the list is null or empty; with a single record the
     * last and first are the same, so index 0 is returned.
     */
    public VMPunsihList getLatestItem(){
        if (items != null && items.size() > 0){
            if (items.size() > 1){
                return items.get(items.size() - 1);
            }
            return items.get(0);
        }
        return null;
    }

    /**
     * 获取所有数据
     */
    public List<VMPunsihList> getItems() {
        return items;
    }

    /**
     * 追加数据
     */
    public void addItems(List<VMPunsihList> items) {
        // Needs setItems to have run first with a non-null list that supports addAll, because the
        // new records go into that same stored list.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * 设置数据列表
     * @param Items 数据实体集合
     */
    public void setItems(List<VMPunsihList> Items) {
        // Keeps the given list itself, so later addItems calls and outside changes to it both show
        // up in the adapter.
        this.items = Items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // onClick reads this tag back; it is set again on every bind because recycled rows move to
        // other positions.
        vh.itemView.setTag(position);
        vh.bindItems(items.get(position));
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.onItemClick(this, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_punsih_list, parent, false);
        // 设置 item 主题
        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());

        ViewHolder holder = new ViewHolder(view);
        // One listener, the adapter itself, serves every row; the row's position tag tells the
        // rows apart.
        view.setOnClickListener(this);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public PlateView plateView;
        public LinearLayout contentView;
        public View bigLine;

        public ViewHolder(View view) {
            super(view);

            plateView = view.findViewById(R.id.llPunishPlateView);
            contentView = view.findViewById(R.id.llItemContentView);
            bigLine=view.<View>findViewById(R.id.bigLine);
            bigLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }

        public final void bindItems(VMPunsihList item) {
            // Child views are only ever added, never removed. A holder that once showed five pairs
            // keeps five children, and a later item with three pairs reuses the first three and
            // hides the rest below.
            while (contentView.getChildCount() < item.getItems().size()){
                WaybillInfoTypeView waybillInfoTypeView=new WaybillInfoTypeView(context);
                LinearLayout.LayoutParams top = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LayoutUtils.getInstance().getBottomBarHeight(context));

                contentView.addView(waybillInfoTypeView, top);
                waybillInfoTypeView.setThisStyle(context);
            }
            for (int i = 0; i < contentView.getChildCount(); i++) {
                WaybillInfoTypeView waybillInfoTypeView= (WaybillInfoTypeView) contentView.getChildAt(i);

                // Example: with four children and an item of two pairs, children 0 and 1 are
                // filled and made visible, and children 2 and 3 are set GONE.
                if (i < item.getItems().size()){
                    waybillInfoTypeView.setVisibility(View.VISIBLE);
                    VMAutoInfo foldItem = item.getItems().get(i);
                    waybillInfoTypeView.getWaybillInfoContentView().setText(foldItem.getR().getV());
                    waybillInfoTypeView.setType(foldItem.getL().getS());
                    // Both branches set the title text; for the type codes 101 and 110 the title
                    // string is also passed to LocationUtils.getThemeValue to color the type
                    // marker.
                    if(foldItem.getL().getS() != 101 &&
                            foldItem.getL().getS() != 110 ){
                        waybillInfoTypeView.getWaybillInfoTitleView().setText(foldItem.getL().getV());
                    }else{
                        waybillInfoTypeView.getWaybillInfoTitleView().setText(foldItem.getL().getV());
                        waybillInfoTypeView.setTypeColor(LocationUtils.getThemeValue(foldItem.getL().getV()));
                    }
                }else{
                    waybillInfoTypeView.setVisibility(View.GONE);
                }
            }

            // 1: 车辆, 2: 船舶
            if(item.getToolType() == 1){
                plateView.setTextColor(Color.BLACK);
                plateView.getPlateViewTitle().setBackground(context.getResources().getDrawable(R.drawable.car_plate_icon));
            }else if(item.getToolType() == 2){
                plateView.setTextColor(Color.WHITE);
                plateView.getPlateViewTitle().setBackground(context.getResources().getDrawable(R.drawable.ship_plate_icon));
            }
            // The plate number is set for every tool type. For a type other than 1 or 2, the text
            // color and background stay as they were for the item this recycled holder showed
            // before.
            plateView.getPlateViewTitle().setText(item.getToolNo());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HomePunishAdapter adapter, int position);
    }
}
