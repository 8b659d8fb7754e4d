/*
 * Top level of a three-level selection list. Each group row shows the group name, with a red
 * asterisk when the group is required. It also owns a RecyclerView whose
 * HomeSelectDataGroupItemAdapter lists the group's child data. initRecyclerView creates the nested
 * adapter and layout manager once per holder, and bindData only replaces the nested adapter's
 * content.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.sign.VMDataAttConfig;
import lgwl.tms.views.baseTitleView.BaseTitleView;

import app.settings.ThemeManager;

/**
 * 类说明 首页-择选择数据组适配器
 */
public class HomeSelectDataGroupAdapter extends EntityRecyclerAdapter<VMDataAttConfig> {


    public HomeSelectDataGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.item_hmoe_select_data_group;

    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {

    }

    public class ViewHolder extends EntityRecyclerViewHolder {
        @BindView(R.id.titleHeaderView)
        public BaseTitleView titleHeaderView;
        //展开的 RecyclerView
        @BindView(R.id.cusDataGroupItem)
        public RecyclerView cusDataGroupItem;

        //数据展示适配器
        public HomeSelectDataGroupItemAdapter itemAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // LinkMovementMethod lets clickable spans in the title respond to taps.
            titleHeaderView.tvTitleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
            titleHeaderView.setThisStyle(context);
            // Must run in the constructor, since bindData uses itemAdapter without a null check.
            initRecyclerView();
        }

        @Override
        public void bindData(VMDataAttConfig item) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(item.getdName());

            boolean isRequired = item.isRequired();
            if (isRequired){
                //必填项标记
                spannableString.append("*");
            }

            // The asterisk is the last character, so the red span covers only it: for a
            // four-character name the builder is five long and the span runs from 4 to 5.
            if (isRequired){
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            titleHeaderView.tvTitleView.setText(spannableString);

            //数据展示列表
            itemAdapter.clear();
            // Runs after the clear above, so a recycled row shows only this group's children and
            // not those of the group it showed before.
            itemAdapter.addData(item.getChildData());
        }

        public void initRecyclerView(){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            cusDataGroupItem.setLayoutManager(linearLayoutManager);
            //数据展示列表
            itemAdapter = new HomeSelectDataGroupItemAdapter(context);
            cusDataGroupItem.setAdapter(itemAdapter);
        }
    }
}
