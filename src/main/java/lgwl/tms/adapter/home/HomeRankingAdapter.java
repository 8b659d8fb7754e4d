/*
 * Shows the ranking list as an endless carousel. With more than one entry, the adapter reports
 * Integer.MAX_VALUE rows and maps every position back into the data with a modulo, so scrolling
 * never reaches an end. createViewHolder wraps each row inflated from getLayoutId in the nested
 * ViewHolder. Its constructor applies fixed colors, rounded backgrounds and text sizes once, and
 * bindData writes one VMRankingItem's text into the row.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.ranking.VMRankingItem;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

/**
 * Description:
 * <p>
 * 首页 - 首页-排行榜
 */

public class HomeRankingAdapter extends EntityRecyclerAdapter<VMRankingItem> {


    public HomeRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.item_hmoe_ranking;
    }

    @Override
    public int getItemCount() {
        // With zero or one entry the real size is returned, so a single entry appears once instead
        // of repeating.
        return data.size() > 1 ? Integer.MAX_VALUE : data.size();
    }

    /**
     * Left empty; the holder's bindData sets the row text.
     */
    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {

    }

    @Override
    public VMRankingItem getItem(int position) {
        // Example: with 3 entries, position 7 gives 7 % 3 = 1, the second entry. This depends on
        // getItemCount returning 0 for empty data, so no position is requested when data.size() is
        // zero.
        return super.getItem(position % data.size());
    }

    public class ViewHolder extends EntityRecyclerViewHolder {
        @BindView(R.id.llContent)
        public LinearLayout llContent;
        @BindView(R.id.tvRankingText)
        public TextView tvRankingText;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvRanking)
        public TextView tvRanking;
        @BindView(R.id.tvExplain)
        public TextView tvExplain;
        @BindView(R.id.tvMoney)
        public TextView tvMoney;
        @BindView(R.id.tvAmount)
        public TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //设置主题
            ViewBackground.setRoundedBackground(llContent, Color.parseColor("#FFE8B2"), context.getResources().getDimension(R.dimen.font_tabbar_title_text_size));

            tvRankingText.setTextColor(ThemeManager.getInstance().getWhite());
            tvRankingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_standard_text_size));
            ViewBackground.setRoundedBackground(tvRankingText, Color.parseColor("#FDAC00"), context.getResources().getDimension(R.dimen.view_pidding));
            // Caps the title strip at 85% of the screen width; on a 1080-pixel-wide screen that is
            // 918 pixels.
            tvRankingText.setMaxWidth((int) (LayoutUtils.getScreenWidth(context) * 0.85));

            tvRanking.setTextColor(Color.parseColor("#D08636"));
            tvRanking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_text_size));

            tvName.setTextColor(Color.parseColor("#50300D"));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_text_size));

            tvExplain.setTextColor(Color.parseColor("#D08636"));
            tvExplain.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_standard_text_size));

            tvMoney.setTextColor(Color.parseColor("#D08636"));
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_large_text_size));

            tvAmount.setTextColor(Color.parseColor("#D08636"));
            tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_standard_text_size));

        }

        @Override
        public void bindData(VMRankingItem item) {
            tvRankingText.setText(item.getPrizeTitle() + " | " + item.getDeptName());
            tvRanking.setText("NO." + item.getRanking());
            tvName.setText(item.getGroupName());
            tvExplain.setText(item.getPrizeProjectName());
            // A null reward amount clears the text; otherwise an amount of 200 shows as 奖：200元.
            // The workload line below follows the same null rule.
            tvMoney.setText(item.getRewardAmount() == null ? null : "奖：" + item.getRewardAmount() + "元");
            tvAmount.setText(item.getMonthlyWorkload() != null ? "工作量：" + item.getMonthlyWorkload() : null);
        }
    }
}
