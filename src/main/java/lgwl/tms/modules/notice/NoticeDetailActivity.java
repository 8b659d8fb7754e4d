/*
 * Shows one notice, fetched by the id from the "IntentNoticeID" extra. Loading is driven by
 * network state: onNetworkStateChanged loads on connect, and so does the reload listener on
 * networkSetView, until a successful load sets initialized. A successful load stores
 * noticeDetails, notifies MessageManager, fills in the texts and shows a toolbar when the notice
 * has buttons. A button click opens a screen chosen from the stored notice's alertType.
 */
package lgwl.tms.modules.notice;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.MessageManager;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.notice.AMNoticeDetails;
import lgwl.tms.models.viewmodel.VMNoticeDetails;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarChildDetailsActivity;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipChildDetailsActivity;
import lgwl.tms.modules.home.dispatchShip.HomeDispatchShipDetailsActivity;
import lgwl.tms.modules.home.onLine.HomeOnLineDetailsActivity;
import lgwl.tms.modules.home.punish.PunishDetailsActivity;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;
import lgwl.tms.views.networksetView.NetworkSetView;

import app.main.request.notice.NoticeApi;

public class NoticeDetailActivity extends NetFragmentActivity {

    @BindView(R.id.tvNoticeDetailTitle)
    public TextView tvNoticeDetailTitle;
    @BindView(R.id.slContent)
    public ScrollView slContent;
    @BindView(R.id.vLine)
    public View vLine;
    @BindView(R.id.tvNoticeDetailTime)
    public TextView tvNoticeDetailTime;
    @BindView(R.id.waybillStateToolBar)
    public WaybillStateToolBar waybillStateToolBar;
    @BindView(R.id.tvNoticeDetailContent)
    public TextView tvNoticeDetailContent;

    /**
     * Null when the extra is absent; it is sent as-is in the request.
     */
    public String noticeId;
    /**
     * Null until the first successful load; the button handler reads it.
     */
    public VMNoticeDetails noticeDetails;
    public NoticeApi noticeDetailsLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // There is no setContentView here, so binding relies on super.onCreate having set the
        // layout already.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title = getString(R.string.title_message_details);

        noticeDetailsLoader = new NoticeApi(this);
        noticeId = getIntent().getStringExtra("IntentNoticeID");

        // No load is started here; the first request comes from onNetworkStateChanged.
        applyStyles();
        initStateButtonListener();
    }

    //region 加载通知详情
    public void loadNoticeDetails() {
        AMNoticeDetails am = new AMNoticeDetails();
        am.setId(noticeId);
        noticeDetailsLoader.getNoticeDetails(this, am, new NoticeApi.NoticeCallback<VMNoticeDetails>() {
            @Override
            public void onSuccess(NoticeApi _this, VMNoticeDetails vm) {
                // From now on, onNetworkStateChanged returns early and no longer loads.
                initialized = true;
                NoticeDetailActivity.this.noticeDetails = vm;

                // Passes the loaded notice's id to MessageManager listeners.
                MessageManager.getInstance().notifyListener(vm.getId());

                tvNoticeDetailTitle.setText(vm.getTitle());
                tvNoticeDetailTime.setText(vm.getCreateDate());
                tvNoticeDetailContent.setText(vm.getAlert());

                // getButtons must be non-null. The bottom padding of one bottom-bar height
                // reserves room for the toolbar; it is reset to 0 when the toolbar is hidden, so a
                // reload leaves no stale gap.
                if (vm.getButtons().size() > 0) {
                    waybillStateToolBar.setVisibility(View.VISIBLE);
                    waybillStateToolBar.setStateButtons(vm.getButtons());
                    slContent.setPadding(0, 0, 0, (LayoutUtils.getInstance().getBottomBarHeight(NoticeDetailActivity.this)));
                } else {
                    waybillStateToolBar.setVisibility(View.GONE);
                    slContent.setPadding(0, 0, 0, (0));
                }
                // Hides the network status view once content is shown.
                networkSetView.setVisibility(View.GONE);
            }
        });

    }
    //endregion

    //region 配置样式
    public void applyStyles() {
        tvNoticeDetailTitle.setTextColor(ThemeManager.getInstance().getTextColor());
        // Each text size goes through FontSizeManager.adjustFontSizeStep before it is applied.
        tvNoticeDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(this.getResources().getDimension(R.dimen.font_common_title_large_text_size)));
        tvNoticeDetailContent.setTextColor(ThemeManager.getInstance().getTextColor());
        tvNoticeDetailContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(this.getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvNoticeDetailTime.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        tvNoticeDetailTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(this.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
        slContent.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        vLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
    }
    //endregion

    //region 按钮的跳转方法
    public final void initStateButtonListener() {
        waybillStateToolBar.setStateDidClickListener(

                new WaybillStateToolBar.WaybillStateListener() {

                    @Override
                    public void onStateClick(WaybillStateToolBar _this, VMStateButton button) {
                        //判断所点按钮详情的  alertType进行跳转
                        if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 6) {
                            Intent intent = new Intent(NoticeDetailActivity.this, PunishDetailsActivity.class);
                            intent.putExtra("IntentPunishID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            startActivity(intent);
                        } else if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 7) {
                            Intent intent = new Intent(NoticeDetailActivity.this, PunishDetailsActivity.class);
                            intent.putExtra("IntentPunishID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            startActivity(intent);
                        } else if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 2) {
                            Intent intent = new Intent(NoticeDetailActivity.this, HomeDispatchCarDetailsActivity.class);
                            intent.putExtra("IntentWayillID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            startActivity(intent);
                        } else if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 3) {
                            Intent intent = new Intent(NoticeDetailActivity.this, HomeDispatchCarChildDetailsActivity.class);
                            intent.putExtra("IntentChildWayillID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            startActivity(intent);
                        } else if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 4) {
                            Intent intent = new Intent(NoticeDetailActivity.this, HomeDispatchShipDetailsActivity.class);
                            intent.putExtra("IntentWayillID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            startActivity(intent);
                        } else if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 5) {
                            Intent intent = new Intent(NoticeDetailActivity.this, HomeDispatchShipChildDetailsActivity.class);
                            intent.putExtra("IntentChildWayillID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            startActivity(intent);
                        } else if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 8) {
                            Intent intent = new Intent(NoticeDetailActivity.this, HomeOnLineDetailsActivity.class);
                            intent.putExtra("IntentOnLineID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            // Types 8 and 9 open the same screen and differ only in
                            // IntentJumpVehicleType: 8 sends 1 and 9 sends 2.
                            intent.putExtra("IntentJumpVehicleType", 1);
                            startActivity(intent);
                        } else if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 9) {
                            Intent intent = new Intent(NoticeDetailActivity.this, HomeOnLineDetailsActivity.class);
                            intent.putExtra("IntentOnLineID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            intent.putExtra("IntentJumpVehicleType", 2);
                            startActivity(intent);
                        } else if (getNoticeDetails(NoticeDetailActivity.this).getAlertType() == 10) {
                            // Type 10 opens another notice detail screen, using originID as the
                            // new notice id.
                            Intent intent = new Intent(NoticeDetailActivity.this, NoticeDetailActivity.class);
                            intent.putExtra("IntentNoticeID", getNoticeDetails(NoticeDetailActivity.this).getOriginID());
                            startActivity(intent);
                        }
                    }
                }
        );
    }
    //endregion

    // region 返回该通知信息详情
    private VMNoticeDetails getNoticeDetails(NoticeDetailActivity as) {
        return as.noticeDetails;
    }
    //endregion

    //region 网络检测相关
    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);

        if (initialized) return;

        // The UI changes are posted with runOnUiThread; the reload listener below is set right
        // away, possibly before this runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "NETWORK_STATE_CONNECT" triggers a load; any other state
                // only sets load type 1. A null state would throw here.
                if (state.equals("NETWORK_STATE_CONNECT")) {
                    NoticeDetailActivity.this.networkSetView.setLoadType(2);
                    loadNoticeDetails();
                } else {
                    NoticeDetailActivity.this.networkSetView.setLoadType(1);
                }
            }
        });

        //重新加载
        this.networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            // Reload always sets load type 2 and loads, whatever the last reported state was. The
            // listener is replaced on each call until loading succeeds.
            @Override
            public void onReload(int type) {
                NoticeDetailActivity.this.networkSetView.setLoadType(2);
                loadNoticeDetails();
            }
        });
    }
    //endregion
}
