/*
 * Shows one requisition's details in a pull-to-refresh list, with a state toolbar below it, all
 * loaded from RequisitionApi. A load starts on pull to refresh, on a network connect event or
 * reload tap before the first success, and on returning from the confirm screen. A toolbar button
 * with code "confirm" opens the confirm screen with request code 1. When that screen returns data,
 * the details reload and the data is passed on to this screen's caller with the list position
 * attached. The initialized flag, set on the first successful load, stops later network events
 * from reloading.
 */
package lgwl.tms.modules.home.requisition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.tms.api.RequisitionApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.AutoDetailsAdapter;
import lgwl.tms.models.apimodel.requisition.AMRequisitionDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionDetailsResult;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class RequisitionDetailsActivity extends NetFragmentActivity {
    public AutoDetailsAdapter detailsAdapter;
    public String requisitionId;
    /**
     * Holds the last toolbar button tapped; only its code is checked here.
     */
    public VMStateButton selectedButton;

    @BindView(R.id.flRequisitionDetailView)
    public TopSmartRefreshRecyclerView flRequisitionDetailView;
    @BindView(R.id.waybillStateToolBar)
    public WaybillStateToolBar waybillStateToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_requisition_details;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    public final void loadDetails() {
        // With no id, the status view switches to load type 4 and no request is made.
        if (requisitionId == null || requisitionId.length() == 0) {
            networkSetView.setLoadType(4);
            return;
        }

        AMRequisitionDetails model = new AMRequisitionDetails();
        model.setId(requisitionId);

        RequisitionApi.RequisitionCallback callback = new RequisitionApi.RequisitionCallback<VMRequisitionDetailsResult>() {
            @Override
            public void onApiResult(RequisitionApi requisitionApi, ApiResult<VMRequisitionDetailsResult> apiResult) {
                // An API-level failure only reports the message; the adapter keeps its current
                // rows.
                onError(new Throwable(apiResult.getMsg()));
            }

            @Override
            public void onSuccess(RequisitionApi requisitionApi, VMRequisitionDetailsResult bean) {
                // The update is posted with runOnUiThread, which runs it at once when already on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initialized = true;
                        detailsAdapter.setImageGroups(bean.getAtts());
                        detailsAdapter.setDetails(bean.getList());
                        flRequisitionDetailView.getSmartLayout().finishRefresh();

                        // While the toolbar shows, the list gets bottom padding equal to the
                        // bottom-bar height; when the toolbar is hidden, the padding is removed.
                        if (bean.getButtons().size() > 0) {
                            waybillStateToolBar.setVisibility(View.VISIBLE);
                            waybillStateToolBar.setStateButtons(bean.getButtons());
                            flRequisitionDetailView.getRecyclerView().setPadding(0,0,0, LayoutUtils.getInstance().getBottomBarHeight(RequisitionDetailsActivity.this));
                        } else {
                            waybillStateToolBar.setVisibility(View.GONE);
                            flRequisitionDetailView.getRecyclerView().setPadding(0, 0, 0, 0);
                        }

                        // The status view is hidden only when detail rows exist; an empty list
                        // leaves it in load type 5.
                        if (bean.getList().size() > 0) {
                            networkSetView.setVisibility(View.GONE);
                        } else {
                            networkSetView.setLoadType(5);
                        }
                    }
                });
            }
        };

        RequisitionApi api = new RequisitionApi(RequisitionDetailsActivity.this);
        api.getRequisitionDetails(RequisitionDetailsActivity.this, model, callback);
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        flRequisitionDetailView.getRecyclerView().setLayoutManager(layoutManager);
        //添加分割线
        flRequisitionDetailView.setColors(ThemeManager.getInstance().getPanelColor(), ThemeManager.getInstance().getMutedTextColor());
    }

    public final void initRefreshListener() {
        flRequisitionDetailView.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDetails();
            }
        });
    }

    public void initAdapter() {
        detailsAdapter = new AutoDetailsAdapter(this);
        flRequisitionDetailView.getRecyclerView().setAdapter(detailsAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The confirm screen sets a result intent only after a successful confirm, so backing out
        // of it returns null data and nothing happens here.
        if (data == null) {
            return;
        }

        if (requestCode == 1) {
            //请求刷新
            loadDetails();

            // Copies the position this screen was launched with (default 0) into the returned data
            // and forwards it with result code 1.
            int index = getIntent().getIntExtra("IntentRequisitionPosition", 0);

            data.putExtra("IntentRequisitionPosition", index);
            setResult(1, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        title = getString(R.string.title_details);
        // Points the inherited refreshLayout field at the list's own refresh layout.
        refreshLayout = flRequisitionDetailView.getSmartLayout();
        requisitionId = getIntent().getStringExtra("IntentRequisitionID");

        initRecyclerView();
        initToolbarListener();
        initAdapter();
        initRefreshListener();
    }

    public final void initToolbarListener() {
        waybillStateToolBar.setStateDidClickListener(new WaybillStateToolBar.WaybillStateListener() {
            @Override
            public void onStateClick(WaybillStateToolBar toolBar, VMStateButton stateButton) {
                selectedButton = stateButton;

                // Only the "confirm" code acts; other buttons are only recorded.
                if (stateButton.getCode().contentEquals("confirm")) {
                    Intent intent = new Intent(RequisitionDetailsActivity.this, RequisitionConfirmActivity.class);
                    intent.putExtra("IntentRequisitionConfirmID", requisitionId);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void onNetworkStateChanged(String event) {
        super.onNetworkStateChanged(event);

        // After the first successful load, network events are ignored, and the reload listener
        // below is not set again.
        if (initialized) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A connect event shows load type 2 and loads; any other event shows load type 1.
                if (event.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2);
                    loadDetails();
                } else {
                    networkSetView.setLoadType(1);
                }
            }
        });

        //设置重新加载监听器
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int type) {
                networkSetView.setLoadType(2);
                loadDetails();
            }
        });
    }
}
