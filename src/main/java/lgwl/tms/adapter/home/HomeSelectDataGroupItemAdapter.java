/*
 * Middle level of the selection list. Each row shows a sub-group title in a fixed color and size
 * and holds a ChildRecyclerView driven by HomeSelectDataItemAdapter, which shows and toggles the
 * individual choices. As in the group adapter, the nested adapter is built once per holder.
 * bindData clears it before loading the item's child data, so a recycled row shows only the
 * current sub-group.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.sign.VMDataAttConfig;
import lgwl.tms.views.customRecyclerView.ChildRecyclerView;

/**
 * 类说明 首页-择选择数据组展开项适配器
 */
public class HomeSelectDataGroupItemAdapter extends EntityRecyclerAdapter<VMDataAttConfig> {


    public HomeSelectDataGroupItemAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.item_hmoe_select_data_group_item;

    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {

    }

    public class ViewHolder extends EntityRecyclerViewHolder {
        @BindView(R.id.tvTitleView)
        public TextView tvTitleView;
        //展开的 RecyclerView
        @BindView(R.id.cusDataGroupItem)
        public ChildRecyclerView cusDataGroupItem;

        //数据展示适配器
        public HomeSelectDataItemAdapter itemAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvTitleView.setTextColor(Color.parseColor("#2E488B"));
            tvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_secondary_text_size));
            // Creates itemAdapter before any bindData call can reach it.
            initRecyclerView();
        }

        @Override
        public void bindData(VMDataAttConfig item) {
            tvTitleView.setText(item.getdName());

            //数据展示列表
            itemAdapter.clear();
            // Follows the clear above, so a recycled row drops the previous sub-group's choices
            // before the new ones are loaded.
            itemAdapter.addDataAndNotify(item.getChildData(),true);
        }

        /**
         * 初始化 RecyclerView
         */
        public void initRecyclerView(){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            cusDataGroupItem.setLayoutManager(linearLayoutManager);
            //数据展示列表
            itemAdapter = new HomeSelectDataItemAdapter(context);
            cusDataGroupItem.setAdapter(itemAdapter);
        }

    }
}
