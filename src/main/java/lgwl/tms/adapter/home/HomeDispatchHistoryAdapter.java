/*
 * Shows dispatch waybill history records as RecyclerView rows. Each row fills a route title, a
 * variable set of label/value lines, an attachment view, a sign date and a state icon picked by
 * the waybill type. The adapter itself is the click listener of every row view: onBindViewHolder
 * stores the row position in the view's tag, and onClick reads it back and forwards it to
 * OnItemClickListener. The inner ViewHolder reads the adapter's context and waybillType while
 * styling and binding, so both come from the constructor before any row is created.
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

import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util2.LocationUtils;
import app.util2.MarkerDrawableUtils;

import app.model.waybill.WaybillType;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.home.waybillHistory.VMWaybillHistoryList;
import lgwl.tms.views.PhotoView.PhotoView;
import lgwl.tms.views.toolBar.HistoryWaybillToolBar;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;
import lgwl.tms.views.waybillTitleView.WaybillTitleView;

public class HomeDispatchHistoryAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    public Context context;
    /**
     * Null until setItems is called; getItemCount then reports 0 rows, so binding never runs on a
     * null list.
     */
    public List<VMWaybillHistoryList> items;
    public OnItemClickListener listener;
    /**
     * Fixed at construction; bind uses it to choose the car, ship or default icon set.
     */
    public WaybillType waybillType;

    public HomeDispatchHistoryAdapter(Context context, WaybillType waybillType) {
        this.context = context;
        this.waybillType = waybillType;
    }

    public void setItems(List<VMWaybillHistoryList> items) {
        // The list reference is kept as given and every row is redrawn; later edits to that list
        // show only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The tag is rewritten on every bind, so a recycled view always reports the position it
        // currently shows.
        vh.itemView.setTag(position);
        vh.bind(items.get(position));
    }
    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder and is unboxed here; with no listener set
        // the click is ignored.
        if(listener!= null) listener.onItemClick((int) v.getTag());
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_history_waybill, parent, false);

        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());

        // One listener, this adapter, serves all rows; the tag set at bind time tells them apart.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public WaybillTitleView titleView;
        public LinearLayout contentView;
        public HistoryWaybillToolBar toolBar;
        // 视图状态图标
        public ImageView stateView;
        // 图片、视频、附件
        public PhotoView photoView;

        public View bigLineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.waybillTitleView);
            titleView.setThisStyle(context);

            contentView = itemView.findViewById(R.id.itemContentView);

            toolBar = itemView.findViewById(R.id.historyWaybillToolBar);
            toolBar.setThisStyle(context);

            stateView = itemView.findViewById(R.id.imageStateView);
            photoView = itemView.findViewById(R.id.photoView);

            // 大面积线条
            bigLineView = itemView.findViewById(R.id.bigLine);
            bigLineView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }


        public final void bind(VMWaybillHistoryList item){
            // Line views are only added, never removed, so the pool grows to the largest item this
            // holder has shown. Example: a holder that showed 5 lines now binds 3, so nothing is
            // added and children 3 and 4 are hidden below; binding 7 instead adds 2 views.
            while (contentView.getChildCount() < item.getItems().size()){
                // 创建自定义view//手动添加订单行
                WaybillInfoTypeView wt = new WaybillInfoTypeView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.getInstance().getBottomBarHeight(context));
                // 添加到父容器中
                contentView.addView(wt, params);
                wt.setThisStyle(context);
            }

            // Every child is cast to WaybillInfoTypeView, so contentView must hold only the views
            // added by the loop above.
            for (int i=0;i < contentView.getChildCount();i++){
                WaybillInfoTypeView wt = (WaybillInfoTypeView) contentView.getChildAt(i);
                if(i < item.getItems().size()){
                    wt.setVisibility(View.VISIBLE);
                    final VMAutoInfo info = item.getItems().get(i);
                    wt.getWaybillInfoContentView().setText(info.getR().getV());
                    wt.setType(info.getL().getS());
                    // For type 101 or 110 the line also gets a colour from
                    // LocationUtils.getThemeValue of the label text; other types only set the
                    // title.
                    if(info.getL().getS() == 101 || info.getL().getS() == 110){
                        wt.getWaybillInfoTitleView().setText(info.getL().getV() );
                        wt.setTypeColor(LocationUtils.getThemeValue(info.getL().getV()));
                    }else {
                        wt.getWaybillInfoTitleView().setText(info.getL().getV());
                    }
                }else {
                    wt.setVisibility(View.GONE);
                }
            }

            photoView.setFileModels(item.getAtts());

            titleView.getStartingPointTextView().setText(item.getDispatchName());
            titleView.getEmdPointTextView().setText(item.getDestinationName());

            toolBar.getTimeTitleTextView().setText(context.getString(R.string.home_history_sign_date));
            // The label comes from resources and the time is the createTime string shown as it is,
            // without parsing.
            toolBar.getTimeTextView().setText(item.getCreateTime());

            // 设置状态图片图标 , 根据不同的类型显示不同的图标

            if(waybillType == WaybillType.WaybillTypeCar){
                // Car waybills pick the icon from the record's marker state, ship waybills use the
                // ship set below, and any other type gets one default icon regardless of state.
                stateView.setBackgroundResource(MarkerDrawableUtils.carMarkerDrawable(item.getMarkerState()));
            }else if(waybillType == WaybillType.WaybillTypeShip){
                stateView.setBackgroundResource(MarkerDrawableUtils.shipMarkerDrawable(item.getMarkerState()));
            }else {
                stateView.setBackgroundResource(MarkerDrawableUtils.defaultMarkerDrawable());
            }

        }
    }

    /**
     * Receives the position read from the clicked row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
