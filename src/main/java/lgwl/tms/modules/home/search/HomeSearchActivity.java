/*
 * Runs the home search screen. Each keystroke in searchET calls performGlobalSearch, whose grouped
 * results fill a horizontally paged RecyclerView; pagingHelper and the TabLayout keep the visible
 * page and the selected tab in step in both directions. A grid shows saved search history from
 * SearchService: the toolbar item saves the current text, a tap reuses an entry, and a long press
 * enters delete mode. Rows of menu shortcuts, built from stored menu JSON, open
 * HomeSearchOlnyActivity. onCreate loads history before wiring the grid, and creates searchManager
 * before the text watcher that uses it.
 */
package lgwl.tms.modules.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.store.KeyValueService;
import app.store.SearchService;
import app.util2.AndroidUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import search.SearchApi;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.search.WaybillSearchGroupListAdapter;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.entity.SysSearch;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearch;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearchGroup;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarChildDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipChildDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipDetailsActivity;
import lgwl.tms.utils.PagingScrollHelper;
import lgwl.tms.views.home.HomeSearchGroupTypeView;

import app.search.SearchHistoryAdapter;

public class HomeSearchActivity extends NetFragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        AdapterView.OnItemLongClickListener, SearchHistoryAdapter.OnHistoryClickListener, View.OnFocusChangeListener,
        HomeSearchGroupTypeView.HomeSearchGroupTypeListener
{
    @BindView(R.id.searchBgView)
    public View searchBgView;
    @BindView(R.id.searchET)
    public EditText searchET;
    @BindView(R.id.llSearchGroup)
    public LinearLayout llSearchGroup;
    @BindView(R.id.searchHistoryGridView)
    public GridView searchHistoryGridView;
    @BindView(R.id.searchTitleTV)
    public TextView searchTitleTV;
    @BindView(R.id.rvlevelSearchGroup)
    public RecyclerView rvlevelSearchGroup;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.tvSearchContext)
    public TextView tvSearchContext;
    @BindView(R.id.llWaybillType)
    public LinearLayout llWaybillType;

    public WLNavToolbarItem searchNavItem;

    //历史搜索数据
    public List<SysSearch> searchHistory;
    //历史搜索适配器
    public SearchHistoryAdapter searchHistoryAdapter;


    /**
     * Created in onCreate before the text watcher is installed, so every keystroke finds it set.
     */
    public SearchApi searchManager;
    //搜索类型
    public WaybillSearchGroupListAdapter groupAdapter;
    //查询条件
    public String searchModule = "";

    //分组分页智能助手
    public final PagingScrollHelper pagingHelper = new PagingScrollHelper();

    /**
     * Created once, with whatever list searchHistory holds at that moment, and attached to the
     * grid only on that first call.
     */
    public SearchHistoryAdapter getSearchHistoryAdapter()
    {
        if (searchHistoryAdapter == null)
        {
            searchHistoryAdapter = new SearchHistoryAdapter(this, searchHistory);
            searchHistoryAdapter.setListener(this);
            searchHistoryGridView.setAdapter(searchHistoryAdapter);
        }
        return searchHistoryAdapter;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_home_sreach;
    }

    public void performGlobalSearch()
    {
        AMGlobalSearch am = new AMGlobalSearch();
        // The key is captured when the request is sent, so the response can be checked against the
        // text shown when it arrives.
        final String key = searchET.getText().toString();
        am.setKey(key);
        searchManager.searchGlobal(this, am, new SearchApi.SearchCallback<List<VMGlobalSearchGroup>>()
        {
            @Override
            public void onResult(SearchApi api, List<VMGlobalSearchGroup> data)
            {
                // Each keystroke sends a request, so responses can arrive out of order. Only the
                // one matching the current text is applied. Example: after typing "a" then "ab", a
                // late response for "a" is dropped.
                if (!key.equals(searchET.getText().toString()))
                    return;
                //更新搜索结果列表
                groupAdapter.setGroups(data);
                // An empty result hides the whole group panel.
                if (data.size() > 0)
                    llSearchGroup.setVisibility(View.VISIBLE);
                else
                    llSearchGroup.setVisibility(View.GONE);

                // Tabs are rebuilt one per group, in the adapter's order, so tab index and page
                // index always match.
                tabLayout.removeAllTabs();
                //设置页签
                for (VMGlobalSearchGroup group : data)
                    tabLayout.addTab(tabLayout.newTab().setText(group.getTypeName()));
            }
        });
    }

    /**
     * 初始化搜索监听器
     */
    public final void initSearchWatcher()
    {
        searchET.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Clearing the field hides the results without sending a request.
                if (s.length() > 0)
                    performGlobalSearch();
                else
                    llSearchGroup.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    @Override
    public void finish()
    {
        super.finish();
        AndroidUtils.hideKeyboard(this);
    }

    /**
     * 初始化运单列表类型
     */
    public void initWaybillTypeViews()
    {
        // Reads the menu list stored as JSON under key "12" and parses it with Gson; if parsing
        // yields null, no rows are added.
        String menus = KeyValueService.getKeyValue(this, "12");
        ArrayList<VMMenu> list = new Gson().fromJson(menus, new TypeToken<ArrayList<VMMenu>>(){}.getType());
        if (list == null)
            return;
        int index = 0;
        List<VMMenu> item;
        // Packs menus two per row, leaving a single menu in the last row when the count is odd.
        // Example: 5 menus give rows [0,1], [2,3], [4]. Each row is as tall as the top bar.
        for (; ; )
        {
            if (list.size() <= index)
                break;
            if (list.size() >= index + 2)
            {
                item = list.subList(index, index + 2);
                index += 2;
            } else if (list.size() >= index + 1)
            {
                item = list.subList(index, index + 1);
                index += 1;
            } else
                item = null;

            HomeSearchGroupTypeView view = new HomeSearchGroupTypeView(this);
            view.setMenus(item);
            view.setListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.getInstance().getTopBarHeight(this));
            llWaybillType.addView(view, layoutParams);
        }
    }

    /**
     * 加载历史搜索数据
     */
    public void loadSearchHistory()
    {
        //加载历史查询列表
        searchHistory = SearchService.listSearches(this, searchModule);
        // Goes through the getter so the adapter is created on the first call; later calls, from
        // onClick, swap the reloaded list into the existing adapter.
        getSearchHistoryAdapter().histories = searchHistory;//触发初始化代码
        // 动态计算单元格边距
        LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) searchHistoryGridView.getLayoutParams();
        // Margins are the full dimension on the left and bottom and half of it on the right.
        int padding = (int) getResources().getDimension(R.dimen.view_max_pidding);
        gridParams.setMargins(padding, 0, padding / 2, padding);
        // Only shows the title here; hiding it when history empties happens in onHistoryClick.
        if (searchHistory != null && searchHistory.size() > 0)
            searchTitleTV.setVisibility(View.VISIBLE);
    }

    //初始化搜索组列表
    public void initSearchGroupList()
    {
        //设置搜索背景色
        searchBgView.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        tvSearchContext.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        tvSearchContext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvSearchContext.getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getTopBarHeight(this);

        groupAdapter = new WaybillSearchGroupListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvlevelSearchGroup.setLayoutManager(manager);
        groupAdapter.setListener(new WaybillSearchGroupListAdapter.OnGroupChildClickListener()
        {
            @Override
            public void onChildClick(int groupPosition, int position)
            {
                VMGlobalSearchGroup vmGlobalSearchGroup2 = groupAdapter.getGroups().get(groupPosition);
                // The group type picks the screen. Types 1 and 3 open car and ship details with
                // IntentWayillID. Types 2 and 4 open the child screens with IntentChildWayillID.
                // Any other type does nothing.
                if (vmGlobalSearchGroup2.getType() == 1)
                {
                    Intent intent = new Intent(HomeSearchActivity.this, HomeDispatchCarDetailsActivity.class);
                    intent.putExtra("IntentWayillID", vmGlobalSearchGroup2.getList().get(position).getId());
                    startActivity(intent);
                }
                else if (vmGlobalSearchGroup2.getType() == 2)
                {
                    Intent intent = new Intent(HomeSearchActivity.this, HomeDispatchCarChildDetailsActivity.class);
                    intent.putExtra("IntentChildWayillID", vmGlobalSearchGroup2.getList().get(position).getId());
                    startActivity(intent);
                } else if (vmGlobalSearchGroup2.getType() == 3)
                {
                    Intent intent = new Intent(HomeSearchActivity.this, HomeDispatchShipDetailsActivity.class);
                    intent.putExtra("IntentWayillID", vmGlobalSearchGroup2.getList().get(position).getId());
                    startActivity(intent);
                } else if (vmGlobalSearchGroup2.getType() == 4)
                {
                    Intent intent = new Intent(HomeSearchActivity.this, HomeDispatchShipChildDetailsActivity.class);
                    intent.putExtra("IntentChildWayillID", vmGlobalSearchGroup2.getList().get(position).getId());
                    startActivity(intent);
                }
            }
        });
        //开启页码助手
        pagingHelper.attachToRecyclerView(rvlevelSearchGroup);
        pagingHelper.setOnPageChangeListener(new PagingScrollHelper.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int index)
            {
                // Swiping pages selects the tab with the same index, which relies on
                // performGlobalSearch creating the tabs in group order.
                tabLayout.getTabAt(index).select();
            }
        });

        initWaybillTypeViews();

        rvlevelSearchGroup.setAdapter(groupAdapter);
        //设置tab页签颜色
        tabLayout.setTabTextColors(ThemeManager.getInstance().getMutedTextColor(), ThemeManager.getInstance().getSecondaryTextColor());
        //设置页签指示器颜色
        tabLayout.setSelectedTabIndicatorColor(
                ThemeManager.getInstance().getSecondaryTextColor());

        //设置搜索组列表背景颜色
        llSearchGroup.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Selecting a tab scrolls the group list to the page of the same index, closing
                // the loop with onPageSelected.
                pagingHelper.scrollToPage(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
    }

    //历史搜索单个删除方法
    @Override
    public void onHistoryClick(SearchHistoryAdapter adapter, int index)
    {
        // Deletes from the store first, then from the in-memory list the adapter shows. The title
        // is hidden once no history is left.
        SearchService.deleteSearch(this, searchHistory.get(index));
        searchHistory.remove(searchHistory.get(index));
        if (searchHistory.size() > 0)
            searchHistoryAdapter.notifyDataSetChanged();
        else
        {
            searchTitleTV.setVisibility(View.GONE);
            searchHistoryAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v)
    {
        if (v == searchNavItem)
        {
            // Only non-empty text is saved. The first entry reloads history from the store so the
            // title appears; later entries are appended to the shown list and the grid is
            // notified.
            if (searchET.getText().toString().length() > 0)
            {
                SysSearch sysSearch = SearchService.saveSearch(this, searchET.getText().toString(), searchModule);
                searchHistory.add(sysSearch);
                if (searchHistory.size() == 1)//当第一次历史搜索的时候
                    loadSearchHistory();
                else
                    searchHistoryAdapter.notifyDataSetChanged();
            }
        } else if (v == searchBgView)
            AndroidUtils.hideKeyboard(this);

        // Any click handled here also leaves history delete mode.
        if (searchHistoryAdapter != null && searchHistoryAdapter.showDelete)
            searchHistoryAdapter.setDeleteMode(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Focusing the text field leaves delete mode. The adapter already exists because onCreate
        // calls loadSearchHistory first.
        if (hasFocus && searchHistoryAdapter.showDelete)
            searchHistoryAdapter.setDeleteMode(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        searchTitleTV.setVisibility(View.VISIBLE);
        SysSearch search = searchHistory.get(position);

        // Setting the text fires the watcher, so choosing a history entry also runs a global
        // search. The entry is marked as selected in the grid.
        searchET.setText(search.getContent());
        searchHistoryAdapter.selectedPosition = position;
        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Clearing focus and hiding the keyboard keep onFocusChange from leaving delete mode at
        // once. Returning true consumes the press so no click follows.
        searchHistoryAdapter.setDeleteMode(true);
        searchET.clearFocus();
        AndroidUtils.hideKeyboard(this);
        return true;
    }

    @Override
    public void onMenuSelected(HomeSearchGroupTypeView view, VMMenu menu)
    {
        //启动搜索页面
        Intent intent = new Intent(this, HomeSearchOlnyActivity.class);
        // The menu code chooses what the single search screen queries, and the menu name becomes
        // its placeholder.
        intent.putExtra("IntentCode", menu.getMenuCode());
        intent.putExtra("IntentPlaceholder", menu.getMenuName());
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadSearchHistory, which sets up the grid.
        ButterKnife.bind(this);

        //加载历史搜索数据
        loadSearchHistory();
        searchHistoryGridView.setOnItemClickListener(this);
        searchHistoryGridView.setOnItemLongClickListener(this);

        searchBgView.setOnClickListener(this);
        //设置标题
        searchNavItem = new WLNavToolbarItem(this, getString(R.string.search_title));
        searchNavItem.setOnClickListener(this);
        toolbar.setRightNavToolbarItem(searchNavItem);

        searchET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_common_title_standard_text_size));
        searchET.setOnFocusChangeListener(this);
        searchManager = new SearchApi(this);
        //初始化搜索组列表
        initSearchGroupList();
        //初始化搜索监听
        initSearchWatcher();
    }
}
