/*
 * Shows online vehicle rows through a plain RecyclerView.Adapter that keeps its own item list.
 * Each created row gets the theme panel color and uses the adapter itself as click listener.
 * onBindViewHolder tags the row view with its position and calls the holder's bind, and onClick
 * reads that tag back to report the tapped position to the OnItemClickListener. Holders look up
 * and style their child views once. bind fills the run state, plate, driver, penalty count,
 * company, address and send time, and shows or hides the penalty and video markers. setItems
 * replaces the list and addItems appends to it, and both refresh the whole list.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeManager;
import app.util2.RunStateUtil;
import app.util2.UserRoleUtils;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.onLine.VMOnLineList;
import lgwl.tms.views.toolBar.OnLineToolBar;
import lgwl.tms.views.waybillTitleView.WaybillInfoTitleView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

public class HomeOnLineListAdapter  extends RecyclerView.Adapter implements View.OnClickListener{

    public OnItemClickListener clickListener;

    /**
     * Null until setItems is called; getItemCount and getLatestItem treat null as empty, while
     * addItems needs a list to have been set first.
     */
    public List<VMOnLineList> items;

    public Context context;

    public HomeOnLineListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the last element, or null for a missing or empty list; both branches give the same
     * element when there is one item, and with five items index 4 is returned.
     */
    public VMOnLineList getLatestItem() {
        if (items == null || items.size() <= 0) {
            return null;
        } else {
            if (items.size() > 1) {
                return items.get(items.size() - 1);
            } else {
                return items.get(0);
            }
        }
    }

    public List<VMOnLineList> getItems() {
        return items;
    }

    /**
     * Appends into the list object stored by setItems, so the caller's list grows as well.
     */
    public void addItems(List<VMOnLineList> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setItems(List<VMOnLineList> items){
        // Only the reference is stored, not a copy; notifyDataSetChanged redraws every row.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnLineViewHolder viewHolder = (OnLineViewHolder) holder;
        // The tag holds the position that onClick reads; it is rewritten on every bind, so
        // recycled views report their current row.
        viewHolder.itemView.setTag(position);
        viewHolder.bind(items.get(position));
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null){
            // The reported position is the one tagged at the last bind, cast back from the tag
            // object to int.
            clickListener.onItemClick(this,(int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_on_line_list, parent, false);
        root.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        // A single adapter instance handles clicks for every row.
        root.setOnClickListener(this);
        return new OnLineViewHolder(root);
    }

    public class OnLineViewHolder extends RecyclerView.ViewHolder {

        public WaybillInfoTypeView plateView;
        public WaybillInfoTitleView driverView;
        public WaybillInfoTitleView punishNumberView;
        public WaybillInfoTitleView companyView;
        public OnLineToolBar toolBar;
        public View bigLine;
        public FrameLayout punishStateLayout;
        public ImageView punishStateBg;
        public TextView punishStateTitle;
        public ImageView videoTagView;

        public OnLineViewHolder(View itemView) {
            super(itemView);
            videoTagView = itemView.findViewById(R.id.imgVideoTag);
            plateView = itemView.findViewById(R.id.onlinePlateView);
            // Each child view is styled once with the adapter's context, so bind only sets text,
            // colors and visibility.
            plateView.setThisStyle(context);
            driverView = itemView.findViewById(R.id.onlineDriverTitleView);
            driverView.setThisStyle(context);
            punishNumberView = itemView.findViewById(R.id.onlinePunishNumberTitleView);
            punishNumberView.setThisStyle(context);
            companyView = itemView.findViewById(R.id.onlineCompanyTitleView);
            companyView.setThisStyle(context);
            toolBar = itemView.findViewById(R.id.onLineToolBar);
            toolBar.setThisStyle(context);
            bigLine = itemView.findViewById(R.id.bigLine);
            bigLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
            punishStateLayout = itemView.findViewById(R.id.flPunishState);
            punishStateBg = itemView.findViewById(R.id.imgPunishStateBG);
            punishStateTitle = itemView.findViewById(R.id.tvPunishStateTitle);
            // The penalty image is set once here; bind only shows or hides its container.
            punishStateBg.setImageResource(R.mipmap.right_online_punish);
        }

        public void bind(VMOnLineList data) {
            // The run state picks both the label text and the label color shown beside the plate
            // number.
            plateView.getWaybillInfoTitleView().setText(RunStateUtil.getRunStateName(data.getRunState()));
            plateView.getWaybillInfoContentView().setText(data.getPlateNo());
            plateView.setTypeColor(RunStateUtil.getRunStateColor(context,data.getRunState()));
            driverView.getWaybillInfoTitleView().setText("驾驶员");
            driverView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(data.getDriver()));
            punishNumberView.getWaybillInfoTitleView().setText("处罚次数");
            // Appending an empty string turns the count into text before it goes to nullToDash.
            punishNumberView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(data.getPunishCount()+""));
            companyView.getWaybillInfoTitleView().setText("公司");
            companyView.getWaybillInfoContentView().setText(UserRoleUtils.nullToDash(data.getMemberName()));
            toolBar.getLeftTextView().setText(UserRoleUtils.nullToDash(data.getAddress()));
            toolBar.getRightTextView().setText(UserRoleUtils.nullToDash(data.getSendTime()));
            // Visibility is set in both branches because recycled rows keep whatever state the
            // previous item left behind.
            if (data.isPunishNow()){
                punishStateLayout.setVisibility(View.VISIBLE);
            }else {
                punishStateLayout.setVisibility(View.GONE);
            }

            // The video marker follows the same rule, shown only when getIsVideo is true.
            if(data.getIsVideo()){
                videoTagView.setVisibility(View.VISIBLE);
            }else {
                videoTagView.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(HomeOnLineListAdapter adapter, int position);
    }


}
