/*
 * Loads the searchable field groups from the server for the template code held in searchCondition
 * and hands them to the inherited search screen. Loading starts when a network-state callback
 * reports "NETWORK_STATE_CONNECT" before any result has arrived, or when the user taps reload. A
 * successful reply sets initialized, which stops later state changes from loading again.
 */
package lgwl.tms.modules.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import lgwl.tms.models.apimodel.search.AMFuncSearch;
import lgwl.tms.models.viewmodel.search.funcSearch.VMFuncSearchHttpResult;
import lgwl.tms.views.networksetView.NetworkSetView;

import search.SearchApi;

import app.util2.SearchConverter;

public class FuncSearchHttpActivity extends WaybillSearchActivity {
    /**
     * Created in onCreate; loadFuncSearch calls through it, so it must be set before any load
     * runs.
     */
    public SearchApi searchRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchRequest = new SearchApi(this);
    }

    public final void loadFuncSearch() {
        AMFuncSearch amFuncSearch = new AMFuncSearch();
        amFuncSearch.setTmplCode(searchCondition);
        searchRequest.searchFunc(this, amFuncSearch, new SearchApi.SearchCallback<VMFuncSearchHttpResult>() {
            @Override
            public void onResult(SearchApi request, VMFuncSearchHttpResult data) {
                // Set before the groups are shown, so a network change that arrives afterwards
                // returns early instead of reloading.
                initialized = true;
                showSearchGroups(SearchConverter.convertFuncSearchGroups(data.getGroups()));
                // An empty group list leaves the network view visible and only changes its load
                // type; a non-empty list hides it.
                if (data.getGroups().size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                }
            }
        });
    }

    @Override
    public void onNetworkStateChanged(final String state) {
        super.onNetworkStateChanged(state);
        if (initialized) return;
        // The view updates go through runOnUiThread, so they touch views on the UI thread whatever
        // thread delivers the state.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2); //加载状态
                    loadFuncSearch();
                } else {
                    networkSetView.setLoadType(1); //未连接状态
                }
            }
        });
        // The reload listener is installed again on each state change until the first result
        // arrives. A tap shows the loading state and repeats the same request.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int currentLoadType) {
                networkSetView.setLoadType(2); //加载状态
                loadFuncSearch();
            }
        });
    }

}
