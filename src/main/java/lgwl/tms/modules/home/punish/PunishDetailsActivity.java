/*
 * Shows the details of one record whose id arrives in the IntentPunishID extra. onCreate binds the
 * view, hands the smart layout to the inherited refreshLayout, creates the API object, reads the
 * id, and sets up the adapter and refresh listener. loadDetails starts on a connected network
 * state, on the status view's reload action or on pull-to-refresh, and it fills AutoDetailsAdapter
 * on the UI thread.
 */
package lgwl.tms.modules.home.punish;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.ThemeManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.punish.PunishApi;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.AutoDetailsAdapter;
import lgwl.tms.models.apimodel.punish.AMPunsihDetails;
import lgwl.tms.models.viewmodel.home.punish.VMPunishDetailsResult;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

/**
 * 首页>违法信息列表>违法信息详情
 */
public class PunishDetailsActivity extends NetFragmentActivity {
    @BindView(R.id.flPunishListView)
    public TopSmartRefreshRecyclerView flPunishListView;

    /**
     * Created in onCreate, before any network callback can call loadDetails.
     */
    public PunishApi detailsRequest;
    /**
     * Null or empty when the extra is absent; loadDetails then stops before sending anything.
     */
    public String punishId;

    public AutoDetailsAdapter detailsAdapter;                //详情适配器
    @Override
    public int getLayoutId() {
        return R.layout.activity_func_punish_details;
    }

    /**
     * A missing id sets load type 4 and sends nothing. Otherwise the reply replaces the details
     * and closes the refresh header, then either hides the status view or sets load type 5 when
     * the list is empty.
     */
    public final void loadDetails() {
        if (punishId == null || punishId.length() == 0) {
            networkSetView.setLoadType(4);
            return;
        }
        AMPunsihDetails param = new AMPunsihDetails();
        param.setId(punishId);
        detailsRequest.loadPunishDetails(this, param, new PunishApi.PunishCallback<VMPunishDetailsResult>() {
            @Override
            public void onResult(PunishApi sender, VMPunishDetailsResult data) {
                // The view updates are posted with runOnUiThread, so they run on the main thread
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initialized = true;
                        detailsAdapter.setDetails(data.getList());
                        flPunishListView.getSmartLayout().finishRefresh();
                        if (data.getList().size() > 0)
                            networkSetView.setVisibility(View.GONE);
                        else
                            networkSetView.setLoadType(5);
                    }
                });
            }
        });
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    /**
     * Ignored after the first successful load. The state check is posted to the UI thread: a
     * connection shows load type 2 and loads, and any other state sets load type 1.
     */
    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        if (initialized) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2);
                    loadDetails();
                } else
                    networkSetView.setLoadType(1);
            }
        });
        // The reload action shows load type 2 before fetching again.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                loadDetails();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // title is an inherited field, set here to the details string.
        title = getString(R.string.title_details);

        refreshLayout = flPunishListView.getSmartLayout();
        detailsRequest = new PunishApi(this);
        punishId = getIntent().getStringExtra("IntentPunishID");

        // The layout manager is set here, before initAdapter attaches the adapter.
        initListView();
        initAdapter();
        initRefreshListener();
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        detailsAdapter = new AutoDetailsAdapter(this);
        flPunishListView.getRecyclerView().setAdapter(detailsAdapter);
    }

    /**
     * 初始化信息列表
     */
    public void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        flPunishListView.getRecyclerView().setLayoutManager(layoutManager);
        flPunishListView.setColors(ThemeManager.getInstance().getPanelColor(),
                ThemeManager.getInstance().getMutedTextColor());

    }

    /**
     * 设置刷新事件监听
     */
    public final void initRefreshListener() {
        flPunishListView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDetails();

            }
        });
    }
}
