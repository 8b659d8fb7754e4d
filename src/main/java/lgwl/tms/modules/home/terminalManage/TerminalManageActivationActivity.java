/*
 * Screen for activating one terminal. The user picks a SIM entry in TerminalManageView and taps
 * submit, which sends the terminal id from the launching intent together with the picked entry's
 * name. On success it sets result code 1 with the returned list data and shows a confirmation
 * dialog whose button closes the screen. The base activity's network status view is turned off
 * here, and the keyboard is hidden on background taps and on finish.
 */
package lgwl.tms.modules.home.terminalManage;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog2.ConfirmDialog;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.tms.api.TerminalManageApi;
import app.util2.AndroidUtils;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.terminalManage.AMActivationTerminal;
import lgwl.tms.models.viewmodel.home.terminalManage.VMTerminalManageList;
import lgwl.tms.views.terminalManage.TerminalManageView;

import toast.ToastUtils2;
import app.util.ViewBackground;

/**
 * 终端管理/激活
 */
public class TerminalManageActivationActivity extends NetFragmentActivity implements View.OnClickListener {
    @BindView(R.id.llBG)
    public LinearLayout llBG;
    @BindView(R.id.llSearchSim)
    public TerminalManageView llSearchSim;
    @BindView(R.id.signSubmitBtn)
    public ColorfulButton signSubmitBtn;
    // ======数据======
    public String terminalId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_manage_activation;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // title is set before the views are bound. All three setup calls below touch bound views,
        // so they must stay after ButterKnife.bind.
        title = getString(R.string.title_terminal_manage_activation);
        ButterKnife.bind(TerminalManageActivationActivity.this);
        terminalId = getIntent().getStringExtra("IntentTerminalManageActivationID");

        initBackgroundAndClick();
        setupSimHint();
        setupSubmitButton();
    }


    @Override
    public void finish() {
        super.finish();
        AndroidUtils.hideKeyboard(TerminalManageActivationActivity.this);
    }

/*************************************************************************************************/
/***********************************************View布局**********************************************/
/*************************************************************************************************/

    public final void initBackgroundAndClick() {
        llBG.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        llBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideKeyboard(TerminalManageActivationActivity.this);
            }
        });
    }

    /**
     * 设置SIM编号提示文案
     */
    public void setupSimHint() {
        llSearchSim.setupHint(getString(R.string.terminal_manage_sim));
    }

    /**
     * 提交按钮
     */
    public final void setupSubmitButton() {
        // The cast requires the button's parent to be a LinearLayout; the button's height is set
        // to the top bar height that LayoutUtils reports.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signSubmitBtn.getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getTopBarHeight(this);
        signSubmitBtn.setLayoutParams(layoutParams);

        ViewBackground.setRoundedBackground(signSubmitBtn, ThemeManager.getInstance().getHighlightColor(), LayoutUtils.getDefaultDp());
        // Text size starts from the common title dimension, goes through
        // FontSizeManager.adjustFontSizeStep and is applied in dip units.
        signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));

        signSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signSubmitBtn:
                // Without a picked SIM entry the request is never built; the user gets a toast and
                // nothing is sent.
                if (llSearchSim.getCurrentVagueSearch() == null) {
                    ToastUtils2.show(getString(R.string.toast_terminal_manage_sim));
                    return;
                }

                submitActivation();
                break;
        }

    }


/*************************************************************************************************/
/***********************************************网络请求**********************************************/
/*************************************************************************************************/


    /**
     * 终端激活的请求接口
     */
    public final void submitActivation() {
        AMActivationTerminal amActivationTerminal = new AMActivationTerminal();
        amActivationTerminal.setTerminalId(terminalId);
        // The sequence number sent is the name of the entry currently picked in llSearchSim;
        // onClick has already checked that this entry is not null.
        amActivationTerminal.setSeqNo(llSearchSim.getCurrentVagueSearch().getName());

        TerminalManageApi terminalManageApi = new TerminalManageApi(TerminalManageActivationActivity.this);
        terminalManageApi.activateTerminal(this, amActivationTerminal, new TerminalManageApi.TerminalCallback<VMTerminalManageList>() {
            @Override
            public void onSuccess(TerminalManageApi api, VMTerminalManageList result) {
                // The result is set before the dialog appears, so TerminalManageDetaillActivity
                // receives code 1 with non-null data when this screen finishes, and it reloads.
                Intent intent = new Intent();
                intent.putExtra("IntentResultRequisitionListCode", result);
                setResult(1, intent);

                // Success
                ConfirmDialog dialog = new ConfirmDialog(TerminalManageActivationActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_feed_back_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int buttonIndex) {
                        finish();
                    }
                });

                // If the activity is already finishing, the dialog is skipped, but the result set
                // above still stands.
                if (isFinishing()) return;
                dialog.show();
            }
        });
    }

}
