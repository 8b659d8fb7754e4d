/*
 * Lists menu groups on the home screen, each row a card with a title and a HomeMenuGridView of the
 * group's child menus. bindItem stores the row's position in the grid's spanCount field. The
 * shared gridItemClickListener reads that field back, so a tap in any grid is reported to the
 * GroupClickListener as a group position plus the item position within that grid. Rows alternate
 * between a blue and a red top image by even or odd position.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.VMMenuGroup;
import lgwl.tms.views.home.HomeMenuGridView;

import app.util.ViewBackground;

public class HomeMenuGroupListViewAdapter extends EntityRecyclerAdapter<VMMenuGroup> {

    /**
     * May be null; in that case grid taps are ignored.
     */
    public GroupClickListener listener3;

    public HomeMenuGroupListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Every grid shares the single adapter-level listener, which is attached once when the
        // holder is created.
        viewHolder.gridView.setItemClickListener(gridItemClickListener);
        return viewHolder;
    }

    public void setGroupClickListener(GroupClickListener listener){
        this.listener3 = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_home_menu_group;
    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The grid's spanCount field carries the row index here and is rewritten on every bind, so
        // a recycled grid reports its current row.
        viewHolder.gridView.spanCount = position;
    }

    public HomeMenuGridView.ItemClickListener gridItemClickListener = new HomeMenuGridView.ItemClickListener() {
        @Override
        public void onItemClick(HomeMenuGridView v, int position) {
            if (listener3 != null){
                // For example, tapping item 1 in the grid bound at row 3 calls onGroupItemClick(3,
                // 1).
                listener3.onGroupItemClick( v.spanCount, position);
            }
        }
    };

    /**
     * Extends the base item-click interface, so an implementer must also provide what that
     * interface declares.
     */
    public interface GroupClickListener extends EntityRecyclerAdapter.OnItemClickListener{
        void onGroupItemClick(int groupPosition, int itemPosition);
    }

    public class ViewHolder extends EntityRecyclerViewHolder {

        @BindView(R.id.llGroupBg)
        public FrameLayout llGroupBg;

        @BindView(R.id.homeGroupTitleView)
        public TextView baseTitleView;

        @BindView(R.id.homeGroupGridView)
        public HomeMenuGridView gridView;

        @BindView(R.id.imgTopBG)
        public ImageView imgTopBG;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(VMMenuGroup data) {
            baseTitleView.setText(data.getMenu().getMenuName());
            gridView.setMenus(data.getChlidMenus());
            baseTitleView.setTextColor(ThemeManager.getInstance().getTextColor());

            Resources resources = context.getResources();
            float textSize = resources.getDimension(R.dimen.font_common_title_text_size);
            // getDimension returns pixels, which are then applied as dip.
            baseTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ViewBackground.setRoundedBackground(llGroupBg,
                    ThemeManager.getInstance().getPanelColor(),
                    LayoutUtils.getSixDpPixels(context));

            // Even rows (0, 2, 4, …) get the blue image and odd rows get the red one.
            if (position % 2 == 0){
                imgTopBG.setImageResource(R.mipmap.bg_hm_color_blue);
            }else{
                //红色背景
                imgTopBG.setImageResource(R.mipmap.bg_hm_color_red);
            }
        }
    }
}
