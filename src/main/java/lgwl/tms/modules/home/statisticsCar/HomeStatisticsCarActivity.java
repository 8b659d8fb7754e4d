/*
 * Shows a vehicle statistics list with a toolbar search button and a strip of active filter
 * conditions above it. The search button starts HomeStatisticsCarSearchActivity for a result and
 * passes it the current conditions. A reply with result code 99 replaces searchConditions and
 * shows them through a SearchConditionAdapter that is built on first use. It also pads and scrolls
 * the list so the strip does not cover it. Removing a condition edits that same list, and removing
 * the last one runs the reset path, which hides the strip and removes the padding.
 */
package lgwl.tms.modules.home.statisticsCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.views.search.SearchConditionLinearLayout;

import app.settings.ThemeManager;

import app.home.adapter.StatisticsCarAdapter;

import app.search.SearchConditionAdapter;

public class HomeStatisticsCarActivity extends NetFragmentActivity
        implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {

    // IoC
    @BindView(R.id.statisticsCarListView) public ListView mStatisticsCarListView;

    @BindView(R.id.topSearchConditionLL) public LinearLayout topSearchConditionLL;
    @BindView(R.id.searchConditionLL) public SearchConditionLinearLayout searchConditionLL;
    @BindView(R.id.searchConditionResetTV) public TextView searchConditionResetTV;

    /**
     * Assigned only in onActivityResult, so it is null until the first search reply; the first
     * search screen therefore receives a null extra.
     */
    public ArrayList<VMSearch> searchConditions;
    public SearchConditionAdapter conditionAdapter;

    public WLNavToolbarItem rightNavItem;

    /**
     * On the first call this builds the adapter, makes this activity its listener, marks it
     * editable and attaches it to searchConditionLL. Later calls return that same instance.
     */
    public SearchConditionAdapter getConditionAdapter(){
        if(conditionAdapter == null){
            conditionAdapter = new SearchConditionAdapter(this);
            conditionAdapter.setListener(this);
            conditionAdapter.setEditable(true);
            searchConditionLL.setAdapter(conditionAdapter);
        }
        return conditionAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_statistics_car;
    }

    public void applyTheme() {
        mStatisticsCarListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply with result code 99 is accepted, whatever the request code, and it must carry
        // data with the IntentSearchListString extra.
        if (resultCode == 99) {
            searchConditions = (ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString");
            topSearchConditionLL.setVisibility(View.VISIBLE);
            getConditionAdapter().setConditions(searchConditions);
            searchConditionLL.refreshViews();
            // Top padding equal to the segmenting height leaves room for the condition strip. The
            // list is then smooth-scrolled by the negative of that height over 888 ms.
            mStatisticsCarListView.setPadding(0,(int)this.getResources().getDimension(R.dimen.view_waybill_segmenting_height),0,0);
            mStatisticsCarListView.smoothScrollBy(-(int)this.getResources().getDimension(R.dimen.view_waybill_segmenting_height),888);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mStatisticsCarListView.setAdapter(new StatisticsCarAdapter(this));
        rightNavItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        toolbar.setRightNavToolbarItem(rightNavItem);
        rightNavItem.setOnClickListener(this);
        searchConditionResetTV.setOnClickListener(this);

        applyTheme();
    }

    //region View Click

    @Override
    public void onClick(View v) {
        // Both the toolbar search item and the reset label use this listener, so an identity
        // comparison tells them apart.
        if (v == rightNavItem) {
            Intent intent = new Intent(this, HomeStatisticsCarSearchActivity.class);
            intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
            intent.putExtra("IntentSearchListString", searchConditions);
            // Request code 99 matches the result code that onActivityResult checks.
            startActivityForResult(intent, 99);
        } else if (v == searchConditionResetTV) {
            // The list is cleared in place rather than replaced, so the next search screen gets an
            // empty list instead of the old conditions.
            if (searchConditions.size() > 0) {
                searchConditions.clear();
            }
            topSearchConditionLL.setVisibility(View.GONE);
            mStatisticsCarListView.setPadding(0,0,0,0);
        }
    }
    @Override
    public void onItemClick2(VMSearch condition, int index) {
        // The condition is removed by object, not by index. When none are left, the reset branch
        // of onClick hides the strip and removes the list padding.
        searchConditions.remove(condition);
        searchConditionLL.refreshViews();
        if (searchConditions.size() <= 0)
            onClick(searchConditionResetTV);
    }
    //endregion
}
