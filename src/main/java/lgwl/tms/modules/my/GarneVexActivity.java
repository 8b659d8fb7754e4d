/*
 * Lists the companies the user can switch between and records the choice in CompanyCache. A
 * network state change, a pull-to-refresh or the reload action calls loadCompanyList. Its success
 * callback fills CompanyAdapter through populateCompanyList and, when more than one company comes
 * back, sets up an all-companies row. Picking that row saves the id "-1" and clears the adapter's
 * selection; picking a company unchecks the row and saves that company's id and name, so only one
 * of the two is marked at a time. The initialized flag, set on the first successful load, stops
 * later network changes from starting loads.
 */
package lgwl.tms.modules.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.service.LoginService;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util2.CompanyCache;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.garnevex.GarneVexApi;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.company.CompanyAdapter;
import lgwl.tms.models.apimodel.system.AMGarneVex;
import lgwl.tms.models.viewmodel.me.VMCompanyNode;
import lgwl.tms.models.viewmodel.me.VMGarneVex;
import lgwl.tms.views.Me.GarneVexView;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

/**
 * 功能: 切换公司
 */
public class GarneVexActivity extends NetFragmentActivity {
    @BindView(R.id.allCompanyView)
    public GarneVexView allCompanyView;
    @BindView(R.id.companyListView)
    public TopSmartRefreshRecyclerView companyListView;
    @BindView(R.id.headerLayout)
    public LinearLayout headerLayout;
    /**
     * Created in setupRefresh during onCreate. Every loadCompanyList call goes through it, so it
     * must exist before the first network callback.
     */
    public GarneVexApi presenter;
    /**
     * Created in setupCompanyList. The all-companies listener and populateCompanyList both use it,
     * so it must be set before either runs.
     */
    public CompanyAdapter companyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_company;
    }

    /**
     * Called after each successful load that returns more than one company, so it may run several
     * times. Each run sets a new listener and reapplies the header color and row height.
     */
    public final void setupAllCompanyView() {
        allCompanyView.setVisibility(View.VISIBLE);
        allCompanyView.getCompanyNameTextView().setText(getString(R.string.me_switch_company_all));
        allCompanyView.setDepth(1);
        allCompanyView.setRadio(true);
        // 如果当前选择的是全部公司,则设置allcompanyview为选中状态
        if ("-1".equals(CompanyCache.getInstance().getCompanyId())) {
            allCompanyView.setSelectedState(true);
        }
        allCompanyView.setGarneVexViewListener(new GarneVexView.GarneVexListener() {
            @Override
            public void onSelectedChanged(boolean isChecked) {
                // 如果选择的是全部公司，则清楚公司adapter中的选择状态
                companyAdapter.clearSelection();
                // Runs for either value of isChecked. A cached "-1" with a null name matches no
                // company row in populateCompanyList unless a company id is itself "-1".
                CompanyCache.getInstance().save(GarneVexActivity.this, "-1", null);
            }
        });

        headerLayout.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());

        // Casting to LinearLayout.LayoutParams needs the row's parent to be a LinearLayout, or
        // this throws ClassCastException. The row's height becomes the bottom bar height from
        // LayoutUtils.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) allCompanyView.getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getBottomBarHeight(this);
        allCompanyView.setLayoutParams(layoutParams);
    }

    public final void loadCompanyList() {
        // The request model is sent as constructed, with no fields set here.
        AMGarneVex apiModel = new AMGarneVex();
        presenter.garneVex(this, apiModel, new GarneVexApi.GarneVexCallback<List<VMGarneVex>>() {
            @Override
            public void onSuccess(GarneVexApi presenter, List<VMGarneVex> response) {
                // Set first, so later calls to onNetworkStateChanged return early and no longer
                // trigger loads.
                initialized = true;
                // LoginService.chooseCompany gets the full response before the adapter is filled
                // from it.
                LoginService.chooseCompany(GarneVexActivity.this, response);
                populateCompanyList(response);
                // Ends the pull-to-refresh animation, whether the load was started by the user or
                // by a network change.
                companyListView.getSmartLayout().finishRefresh();
                // Example: 3 companies hide the network view and set up the all-companies row. 1
                // company hides the network view but skips the row. 0 companies set load type 5
                // and skip the row.
                if (response.size() > 0) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setLoadType(5);
                }
                if (response.size() > 1) {
                    setupAllCompanyView();
                }
            }
        });
    }

    /**
     * Rebuilds the adapter's data from the response. The adapter is cleared, each company becomes
     * a VMCompanyNode keeping depth, id and name, and any node whose id equals the cached company
     * id is marked selected and passed to the adapter. A null cached id selects nothing. With
     * duplicate ids each match is marked, and the last one is left as the adapter's selected
     * company.
     */
    public final void populateCompanyList(List<VMGarneVex> companyList) {
        List<VMCompanyNode> companyNodeList = new ArrayList<>();
        String companyId = CompanyCache.getInstance().getCompanyId();
        companyAdapter.clear();
        for (VMGarneVex company : companyList) {
            VMCompanyNode companyNode = new VMCompanyNode();
            companyNode.setDepth(company.getDepth());
            companyNode.setId(company.getId());
            companyNode.setName(company.getName());
            companyNodeList.add(companyNode);
            if (companyId != null && companyId.equals(companyNode.getId())) {
                companyNode.setSelected(true);
                companyAdapter.setSelectedCompany(companyNode);
            }
        }
        // Nodes are handed over in one batch after the loop, so selection flags are already set
        // when the adapter is notified.
        companyAdapter.addDataAndNotify(companyNodeList, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any bound view is touched in the steps below.
        ButterKnife.bind(this);
        title = getString(R.string.me_switch_company);
        refreshLayout = companyListView.getSmartLayout();
        // The adapter is created here, before setupRefresh, so any load triggered afterwards finds
        // it in place.
        setupCompanyList();
        setupRefresh();
    }

    public void setupCompanyList() {
        companyAdapter = new CompanyAdapter(this);
        companyAdapter.setOnCompanyClickListener(new CompanyAdapter.OnCompanyClickListener() {
            @Override
            public void onCompanyClick(VMCompanyNode company) {
                // Unchecking the all-companies row before saving keeps it from showing as selected
                // alongside the clicked company.
                allCompanyView.setSelectedState(false);
                CompanyCache.getInstance().save(GarneVexActivity.this, company.getId(), company.getName());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        companyListView.getRecyclerView().setLayoutManager(layoutManager);
        companyListView.getRecyclerView().setAdapter(companyAdapter);
    }

    public void setupRefresh() {
        presenter = new GarneVexApi(this);
        companyListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCompanyList();
            }
        });
    }

    /**
     * Only the first successful load counts: once initialized is true, state changes do nothing
     * here. Before that, a connected state sets load type 2 and loads at once, and any other state
     * sets load type 1. The reload action also sets type 2 and loads again, and its listener is
     * replaced on each call until loading succeeds.
     */
    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        if (initialized) return;
        // 根据网络状态来加载数据,对网络状态进行判断
        if (state.equals("NETWORK_STATE_CONNECT")) {
            networkSetView.setLoadType(2);
            loadCompanyList();
        } else {
            networkSetView.setLoadType(1);
        }
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int networkType) {
                networkSetView.setLoadType(2);
                loadCompanyList();
            }
        });
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }
}
