/*
 * Shows the shipment statistics list and lets the user narrow it with search conditions chosen on
 * a separate search screen. Tapping the toolbar search item opens HomeStatisticsShipSearchActivity
 * with the current conditions. When that screen returns result code 99, the chosen conditions fill
 * the bar above the list through a lazily built SearchConditionAdapter. Removing the conditions
 * one by one, or tapping reset, empties searchResults, hides the bar and drops the list's top
 * padding. Views are bound in onCreate, and every other method relies on that having run.
 */
package lgwl.tms.modules.home.statisticsShip;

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

import app.adapter.ShipStatisticsAdapter;
import app.settings.ThemeManager;
import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.views.search.SearchConditionLinearLayout;
import app.search.SearchConditionAdapter;

public class HomeStatisticsShipActivity extends NetFragmentActivity implements View.OnClickListener, SearchConditionAdapter.OnConditionClickListener {
    @BindView(R.id.statisticsShipListView)
    public ListView mStatisticsShipListView;
    @BindView(R.id.searchConditionLL)
    public SearchConditionLinearLayout searchConditionLL;
    @BindView(R.id.topSearchConditionLL)
    public LinearLayout topSearchConditionLL;
    @BindView(R.id.searchConditionResetTV)
    public TextView searchConditionResetTV;
    /**
     * Conditions last returned by the search screen; null until the first result with code 99
     * arrives, and handed back to that screen each time it is opened.
     */
    public ArrayList<VMSearch> searchResults;
    public SearchConditionAdapter searchAdapter;
    public WLNavToolbarItem searchNavItem;


    @Override
    public int getLayoutId() {
        return R.layout.activity_func_statistics_ship;
    }


    /**
     * Builds the adapter on first use, sets this activity as its click listener, marks it editable
     * and attaches it to searchConditionLL; later calls return the same instance. It touches a
     * bound view, so it must not run before onCreate binds them.
     */
    public SearchConditionAdapter getSearchAdapter() {
        if (searchAdapter == null) {
            searchAdapter = new SearchConditionAdapter(this);
            searchAdapter.setListener(this);
            searchAdapter.setEditable(true);
            searchConditionLL.setAdapter(searchAdapter);
        }

        return searchAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mStatisticsShipListView.setAdapter(new ShipStatisticsAdapter(this));

        searchNavItem = new WLNavToolbarItem(this, R.mipmap.home_nav_func_search);
        toolbar.setRightNavToolbarItem(searchNavItem);
        searchNavItem.setOnClickListener(this);

        searchConditionResetTV.setOnClickListener(this);

        applyThemeColors();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 is acted on, and that result is expected to carry the conditions
        // list under IntentSearchListString.
        if (resultCode == 99) {
            searchResults = (ArrayList<VMSearch>) data.getSerializableExtra("IntentSearchListString");

            topSearchConditionLL.setVisibility(View.VISIBLE);
            getSearchAdapter().setConditions(searchResults);
            searchConditionLL.refreshViews();

            // The list gets top padding equal to the condition bar's height and is then scrolled
            // by the negative of that height over 888 ms.
            mStatisticsShipListView.setPadding((int) 0, (int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 0, 0);
            mStatisticsShipListView.smoothScrollBy(-(int) getResources().getDimension(R.dimen.view_waybill_segmenting_height), 888);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == searchNavItem) {
            Intent intent = new Intent(HomeStatisticsShipActivity.this, HomeStatisticsShipSearchActivity.class);
            intent.putExtra("IntentTitle", getString(R.string.home_func_search_title));
            intent.putExtra("IntentSearchListString", searchResults);
            startActivityForResult(intent, 99);
        } else if (v == searchConditionResetTV) {
            // Clears the existing list in place rather than replacing it, then hides the bar and
            // removes the padding added when the conditions arrived.
            if (searchResults.size() > 0)
                searchResults.clear();
            topSearchConditionLL.setVisibility(View.GONE);
            mStatisticsShipListView.setPadding((int) 0, 0, 0, 0);
        }
    }

    @Override
    public void onItemClick2(VMSearch condition, int position) {
        searchResults.remove(condition);
        searchConditionLL.refreshViews();

        // When the last condition is removed, the reset path runs, so the bar and the list padding
        // are cleared exactly as a tap on reset would clear them.
        if (searchResults.size() <= 0)
            onClick(searchConditionResetTV);
    }

    /**
     * 主题颜色
     */
    public void applyThemeColors() {
        mStatisticsShipListView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        topSearchConditionLL.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }
}
