/*
 * Shows dispatch history records as a timeline. Each row has a date text and a time text taken
 * from createTime, a vertical line and a ring coloured from the theme, a bubble frame, a route
 * title, a variable set of label/value lines, attachments and a state icon chosen by waybill type.
 * Clicks are caught on the bubble frame (historyLayout), which carries the row position in its
 * tag; the adapter's onClick reads that tag and calls OnTimeAxisItemClickListener. The ViewHolder
 * styles its views once at creation, and bind fills in each record's data.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util2.DateUtils;
import app.util2.LocationUtils;
import app.util2.MarkerDrawableUtils;

import app.model.waybill.WaybillType;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryList;
import lgwl.tms.views.PhotoView.PhotoView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;
import lgwl.tms.views.waybillTitleView.WaybillTitleView;

import app.util.ViewBackground;

public class HomeDispatchHistoryTimeAxisAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    public Context context;
    /**
     * Null until setItems is called; getItemCount then returns 0.
     */
    public List<VMWaybillHistoryList> items;

    /**
     * Clicks are ignored while this is null.
     */
    public OnTimeAxisItemClickListener listener;
    public WaybillType waybillType;

    public HomeDispatchHistoryTimeAxisAdapter(Context context, WaybillType waybillType) {
        this.context = context;
        this.waybillType = waybillType;
    }

    /**
     * 设置列表并刷新适配器
     */
    public void setItems(List<VMWaybillHistoryList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The tag goes on historyLayout rather than itemView, because historyLayout is the view
        // given the click listener and onClick reads the tag of the clicked view.
        vh.historyLayout.setTag(position);
        vh.bind(items.get(position));
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((int) v.getTag());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_history_time_axis_waybill, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // Only the frame gets this adapter as its click listener; the tag set in onBindViewHolder
        // identifies the row.
        viewHolder.historyLayout.setOnClickListener(this);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public WaybillTitleView titleView;
        public LinearLayout contentView;

        // 视图状态图标
        public ImageView stateView;
        public TextView dataView , timeView;

        public View verticalLineView , centerLineView;

        // 整体布局 : 整个框
        public LinearLayout historyLayout;
        // 图片、视频、附件
        public PhotoView photoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.waybillTitleView);
            titleView.setThisStyle(context);
            contentView = itemView.findViewById(R.id.itemContentView);

            stateView = itemView.findViewById(R.id.imageStateView);

            dataView = itemView.findViewById(R.id.dataTextView);
            dataView.setTextColor(ThemeManager.getInstance().getDividerColor());
            // The dimension is read in pixels by getDimension, passed through
            // FontSizeManager.adjustFontSizeStep and then applied as dip units.
            dataView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

            timeView = itemView.findViewById(R.id.timeTextView);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_text_size)));
            timeView.setTextColor(ThemeManager.getInstance().getTextColor());

            // 竖线
            verticalLineView = itemView.findViewById(R.id.verticalLineView);
            verticalLineView.setBackgroundColor(ThemeManager.getInstance().getHighlightColor());
            // 圈
            centerLineView =  itemView.findViewById(R.id.centerLineView);
            // The ring gets a shape background built from the panel colour, 40.0F, 3 dp converted
            // to pixels and the highlight colour, so it follows the current theme.
            ViewBackground.setShapeBackground(centerLineView,ThemeManager.getInstance().getPanelColor(),
                    40.0F,
                    LayoutUtils.dpToPx(context, 3.0F),
                    ThemeManager.getInstance().getHighlightColor());
            // 框
            historyLayout = itemView.findViewById(R.id.historyLL);
            historyLayout.setBackgroundResource(R.drawable.waybill_his_bubble);

            photoView = itemView.findViewById(R.id.photoView);
        }

        public final void bind(VMWaybillHistoryList item) {

            // Line views are only added, never removed; children past the item's line count are
            // hidden in the loop below instead.
            while (contentView.getChildCount() < item.getItems().size()){
                // 创建自定义view//手动添加订单行
                WaybillInfoTypeView wt = new WaybillInfoTypeView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.getInstance().getBottomBarHeight(context));
                // 添加到父容器中
                contentView.addView(wt, params);
                wt.setThisStyle(context);
            }

            for (int i=0;i < contentView.getChildCount();i++){
                WaybillInfoTypeView wt = (WaybillInfoTypeView) contentView.getChildAt(i);
                if(i < item.getItems().size()){
                    wt.setVisibility(View.VISIBLE);

                    final VMAutoInfo info = item.getItems().get(i);

                    wt.getWaybillInfoContentView().setText(info.getR().getV());
                    wt.setType(info.getL().getS());
                    // Types 101 and 110 also get a colour from LocationUtils.getThemeValue of the
                    // label text.
                    if(info.getL().getS() == 101 || info.getL().getS() == 110){
                        wt.getWaybillInfoTitleView().setText(info.getL().getV() );
                        wt.setTypeColor(LocationUtils.getThemeValue(info.getL().getV()));
                    }else {
                        wt.getWaybillInfoTitleView().setText(info.getL().getV());
                    }
                }else {
                    wt.setVisibility(View.GONE);
                }

                // Applied to every child, hidden ones too: the top bar padding is converted from
                // dp to pixels, divided by 1.4 and truncated. Example: 70 px gives a title width
                // of 50.
                wt.setTitleViewWidth((int) (LayoutUtils.dpToPx(context,LayoutUtils.getInstance().getTopBarPadding()) / 1.4));
            }

            titleView.getStartingPointTextView().setText(item.getDispatchName());
            titleView.getEmdPointTextView().setText(item.getDestinationName());

            // Both texts come from the same createTime string: timeView shows the parsed value
            // formatted by DateUtils.formatTime, and dataView shows the description from
            // DateUtils.describeDate.
            timeView.setText(DateUtils.formatTime(DateUtils.parseDateTime(item.getCreateTime())));
            dataView.setText(DateUtils.describeDate(item.getCreateTime()));

            // 设置状态图片图标 , 根据不同的类型显示不同的图标

            if(waybillType == WaybillType.WaybillTypeCar){
                // Car waybills choose the icon by marker state, ship waybills use the ship set
                // below, and any other type gets a single default icon.
                stateView.setBackgroundResource(MarkerDrawableUtils.carMarkerDrawable(item.getMarkerState()));
            }else if(waybillType == WaybillType.WaybillTypeShip){
                stateView.setBackgroundResource(MarkerDrawableUtils.shipMarkerDrawable(item.getMarkerState()));
            }else {
                stateView.setBackgroundResource(MarkerDrawableUtils.defaultMarkerDrawable());
            }

            photoView.setFileModels(item.getAtts());
        }

    }

    /**
     * Receives the position read from the clicked frame's tag.
     */
    public interface OnTimeAxisItemClickListener {
        void onItemClick(int position);
    }

}
