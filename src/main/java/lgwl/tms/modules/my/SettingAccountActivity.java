/*
 * Lists the accounts stored in the local database and lets the user switch the active one.
 * loadAccounts creates or hides SuperTextView rows so that each stored SysUser has one visible
 * row, tags each row with its index, and marks the row whose id matches the session user. A tap on
 * another row calls switchAccount, which sends a keep-login request with that account's token.
 * Only in the result callback does it change the session user id, notify the session listener and
 * move the mark. currentIndex must stay in step with both the rows and the accounts list.
 */
package lgwl.tms.modules.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.login.AMKeepLogin;
import lgwl.tms.models.entity.SysUser;
import lgwl.tms.models.viewmodel.login.VMLogin;
import lgwl.tms.utils.DaoSessionHolder;

import app.service.LoginService;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util2.AndroidUtils;

/**
 * 【我】：模块 - 设置 - 切换账号
 */
public class SettingAccountActivity extends NetFragmentActivity implements View.OnClickListener {

    @BindView(R.id.tvGrounpText)
    public TextView tvGrounpText;

    @BindView(R.id.llAccountList)
    public LinearLayout llAccountList;

    /**
     * Filled by loadAccounts, and visible row i shows accounts.get(i).
     */
    public List<SysUser> accounts;
    /**
     * Index of the marked row. It stays at its last value, 0 at first, when no stored account
     * matches the session user.
     */
    public int currentIndex = 0;

    public LoginService accountRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once and reused for every switch request.
        this.accountRequest = new LoginService(this,false);

        setContentView(R.layout.activity_swicth_account);
        ButterKnife.bind(this);

        title = this.getResources().getString(R.string.me_switch_account);
        tvGrounpText.setText("TMS");
        tvGrounpText.setTextColor(ThemeManager.getInstance().getDividerColor());
        this.loadAccounts();
    }

    /**
     * 加载账号列表（本地账号）
     */
    public void loadAccounts() {
        this.accounts = DaoSessionHolder.getDaoSession(this).getSysUserDao().loadAll();
        // 如有必要则生成足够的账号列表项
        while (llAccountList.getChildCount() < accounts.size()) {
            SuperTextView accountItem = new SuperTextView(this);
            // The tag is the row's index at creation, which onClick reads back as the account
            // index.
            accountItem.setTag(llAccountList.getChildCount());
            accountItem.setOnClickListener(this);
            llAccountList.addView(accountItem);
        }
        for (int i = 0; i < llAccountList.getChildCount(); i++) {
            SuperTextView txtView = (SuperTextView) llAccountList.getChildAt(i);
            if (i < accounts.size()) {
                txtView.setVisibility(View.VISIBLE);
                SysUser account = accounts.get(i);
                // The row has LinearLayout.LayoutParams from addView, and its width and height are
                // changed in place.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = LayoutUtils.getInstance().getBottomBarHeight(this);
                txtView.setLeftString(account.getUserId());
                txtView.setLeftTextColor(ThemeManager.getInstance().getTextColor());
                txtView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
                // contentEquals needs getUserId to be non-null for every stored account.
                if (account.getUserId().contentEquals(UserSession.getInstance().getUserId(this))) {
                    txtView.setRightIcon(R.mipmap.switch_account);
                    this.currentIndex = i;
                } else {
                    // Rows other than the session account get 0 instead of the mark icon.
                    txtView.setRightIcon(0);
                }
            } else {
                txtView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 切换到指定编号的账号
     *
     * @param index 在 accounts 中的准确编号
     */
    public void switchAccount(final int index) {
        // index comes from a row tag, so it is below accounts.size(), because rows beyond the list
        // are GONE and receive no taps.
        final SysUser account = this.accounts.get(index);

        AMKeepLogin request = new AMKeepLogin();
        
        // Both mac and identifier take the session's system UUID, while originalMac takes the
        // value from AndroidUtils.getMacAddress.
        request.setMac(UserSession.getInstance().getSystemUuid(this));
        request.setOriginalMac(AndroidUtils.getMacAddress(this));
        request.setToken(account.getToken());
        request.setIdentifier(UserSession.getInstance().getSystemUuid(this));

        // The wrapper carries the target account's user code and token, not those of the current
        // session.
        ApiRequest<AMKeepLogin> req = new ApiRequest<>(this, request);
        req.setUserCode(account.getUserId());
        req.setToken(account.getToken());
        accountRequest.sendKeepLogin(this, req, new LoginService.Callback<VMLogin>() {
            @Override
            public void onResult(LoginService service, VMLogin result) {
                // The session user changes only inside this callback.
                UserSession.getInstance().setUserId(SettingAccountActivity.this, account.getUserId());

                if (UserSession.getInstance().getListener() != null) {
                    UserSession.getInstance().getListener().onSessionChanged(UserSession.getInstance());
                }
                ((SuperTextView)llAccountList.getChildAt(currentIndex)).setRightIcon(0);
                ((SuperTextView)llAccountList.getChildAt(index)).setRightIcon(R.mipmap.switch_account);
                // The old mark is cleared before the new one is set; for example, switching from
                // row 0 to row 2 clears row 0's icon, sets row 2's, and currentIndex becomes 2.
                currentIndex = index;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tag set in loadAccounts is an Integer and is unboxed here.
        int index = (int) v.getTag();
        // Tapping the account that is already current sends no request.
        if (currentIndex == index) {
            return;
        }
        this.switchAccount(index);
    }
}
