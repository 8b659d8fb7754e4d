/*
 * Searches waybills as the user types and opens the matching details screen when a result is
 * tapped. onCreate reads the search type and hint from the launching intent and creates the
 * SearchApi. It then sets up the input and the result list; the text watcher uses searchAdapter,
 * which initResultList assigns right after. Each edit that leaves text sends a global search with
 * the field's current text. The callback ignores answers whose key no longer matches the field,
 * shows only the first returned group, and switches networkSetView between hidden and a load type.
 * Emptying the field clears the adapter.
 */
package lgwl.tms.modules.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import search.SearchApi;

import app.util2.AndroidUtils;

import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.search.WaybillSearchListAdapter;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.viewmodel.search.globalSearch.VMGlobalSearchGroup;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarChildDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipChildDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipDetailsActivity;

import app.settings.ThemeManager;

public class HomeSearchOlnyActivity extends NetFragmentActivity {
    //region Fields

    // IoC
    @BindView(R.id.rvWaybillSearch)
    public RecyclerView rvWaybillSearch;
    @BindView(R.id.searchET)
    public EditText searchET;
    @BindView(R.id.flBG)
    public FrameLayout flBG;

    /**
     * Created once in onCreate with this activity and reused by search for every request.
     */
    public SearchApi searchRequest;

    /**
     * Holds the group being shown, or null when none is. The click handler reads the group's type
     * to choose the details screen.
     */
    public WaybillSearchListAdapter searchAdapter;

    /** 搜索框提示内容 */
    public String searchHint;
    /** 搜索类型 */
    public String searchType;

    //endregion

    //region Live Cycle

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_sreach_only;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, so both fields can stay null if the
        // caller omits them.
        searchType = getIntent().getStringExtra("IntentCode");
        searchHint = getIntent().getStringExtra("IntentPlaceholder");
        searchRequest = new SearchApi(this);
        flBG.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        // The input is wired before the adapter exists; this only works because no text change
        // fires before initResultList has run.
        initSearchInput();
        initResultList();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after the activity is marked finishing, so it does not stay open
        // over the previous screen.
        AndroidUtils.hideKeyboard(this);
    }

    //endregion

    //region Functions
    public final void initSearchInput() {
        searchET.setHint(searchHint);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request is sent on every change that leaves text in the field; typing "ab"
                // sends one request for "a" and one for "ab".
                if (s.length() > 0) {
                    search();
                    // This reads the group the adapter holds as the request is issued. When it is
                    // null the network view shows load type 2; otherwise the list already on
                    // screen stays visible.
                    if(searchAdapter.getGroup() == null){
                        networkSetView.setVisibility(View.VISIBLE);
                        networkSetView.setLoadType(2);
                    } else {
                        networkSetView.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the field sends no request; it empties the list and hides the
                    // network view.
                    searchAdapter.setGroup(null);
                    networkSetView.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void initResultList() {
        searchAdapter = new WaybillSearchListAdapter(this);
        rvWaybillSearch.setAdapter(searchAdapter);
        rvWaybillSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter.setListener(new WaybillSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes into this group's list, so the row tapped and the id sent
                // always come from the same group.
                VMGlobalSearchGroup group = searchAdapter.getGroup();
                // Types 1 and 3 send the id as IntentWayillID to the car or ship details screen.
                // Types 2 and 4 send it as IntentChildWayillID to the matching child details
                // screen. Any other type does nothing.
                if (group.getType() == 1) {
                    Intent intent = new Intent(HomeSearchOlnyActivity.this, HomeDispatchCarDetailsActivity.class);
                    intent.putExtra("IntentWayillID", group.getList().get(position).getId());
                    startActivity(intent);
                } else if (group.getType() == 2) {
                    Intent intent = new Intent(HomeSearchOlnyActivity.this, HomeDispatchCarChildDetailsActivity.class);
                    intent.putExtra("IntentChildWayillID", group.getList().get(position).getId());
                    startActivity(intent);
                } else if (group.getType() == 3) {
                    Intent intent = new Intent(HomeSearchOlnyActivity.this, HomeDispatchShipDetailsActivity.class);
                    intent.putExtra("IntentWayillID", group.getList().get(position).getId());
                    startActivity(intent);
                } else if (group.getType() == 4) {
                    Intent intent = new Intent(HomeSearchOlnyActivity.this, HomeDispatchShipChildDetailsActivity.class);
                    intent.putExtra("IntentChildWayillID", group.getList().get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    public void search(){
        AMGlobalSearch globalSearch = new AMGlobalSearch();
        globalSearch.setType(searchType);
        // The text is captured in a final local so the callback can compare it with the field when
        // the answer arrives.
        final String key = searchET.getText().toString();
        globalSearch.setKey(key);
        searchRequest.searchGlobal(this, globalSearch, new SearchApi.SearchCallback<List<VMGlobalSearchGroup>>() {
            @Override
            public void onResult(SearchApi api, List<VMGlobalSearchGroup> vmGlobalSearchGroups) {
                // Drops out-of-date answers: if the answer for "a" arrives after the user has
                // typed "ab", its key "a" no longer equals "ab", so it is ignored.
                if (!key.equals(searchET.getText().toString())) {
                    return;
                }
                // Only the first returned group is used; any further groups are ignored.
                VMGlobalSearchGroup group = vmGlobalSearchGroups.get(0);
                // A non-empty group replaces the list. An empty one clears the adapter and shows
                // the network view with load type 5.
                if(group.getList().size() > 0){
                    networkSetView.setVisibility(View.GONE);
                    searchAdapter.setGroup(group);

                } else {
                    networkSetView.setVisibility(View.VISIBLE);
                    networkSetView.setLoadType(5);

                    searchAdapter.setGroup(null);
                }
            }
        });

    }

    //endregion
}
