/*
 * Bottom level of the selection list: each row shows a choice's name and an icon picked from its
 * selected flag. Tapping a row flips that flag on the data object and asks the adapter to rebind
 * only that position, and bindData then swaps the icon. The selection state therefore lives in the
 * VMDataAttConfig items, not in the views.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.sign.VMDataAttConfig;
import lgwl.tms.views.PhotoView.SquareImageView;

import app.settings.ThemeManager;

/**
 * 类说明 首页-择选择数据项适配器
 */
public class HomeSelectDataItemAdapter extends EntityRecyclerAdapter<VMDataAttConfig> {


    public HomeSelectDataItemAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        // setListener runs on every holder creation and replaces the adapter's listener each time
        // with an identical one, so only one listener is active however many rows exist.
        setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(EntityRecyclerAdapter adapter, View view, int position) {
                VMDataAttConfig vmDataAttConfig = data.get(position);
                // Example: a choice showing ic_chose_normal becomes selected here, and
                // notifyItemChanged makes bindData redraw it with ic_chose_selected.
                vmDataAttConfig.setSelected(!vmDataAttConfig.isSelected());
                adapter.notifyItemChanged(position);
            }
        });

        return viewHolder;
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.item_hmoe_select_data_item;

    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {

    }

    public class ViewHolder extends EntityRecyclerViewHolder {
        @BindView(R.id.imgSelect)
        public SquareImageView imgSelect;
        @BindView(R.id.tvText)
        public TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //设置主题
            tvText.setTextColor(ThemeManager.getInstance().getTextColor());
            // Text color and size are set once per holder here, so bindData only has to change the
            // icon and the name.
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_text_size));
        }

        @Override
        public void bindData(VMDataAttConfig item) {
            //图标
            imgSelect.setImageResource(item.isSelected() ? R.mipmap.ic_chose_selected : R.mipmap.ic_chose_normal);
            //标题
            tvText.setText(item.getdName());
        }
    }
}
