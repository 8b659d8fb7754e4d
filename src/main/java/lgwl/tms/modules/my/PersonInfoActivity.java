/*
 * Shows the signed-in user's profile as a column of labelled rows. onCreate binds the views, sizes
 * and themes each row, fills the rows from the locally stored user, and then asks the server for
 * fresh data. When the server answers, the callback saves the result through UserService and
 * overwrites the same four rows, so the screen shows cached values first and fetched ones after.
 * Row height and left-text size come from LayoutUtils and FontSizeManager, and colours come from
 * ThemeManager. Tapping the avatar image only shows a snackbar message.
 */
package lgwl.tms.modules.my;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.entity.SysUser;
import lgwl.tms.models.viewmodel.login.VMUserInfo;

import app.service.LoginService;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.store.UserService;
import ui.SnackbarHelper;

// 【我】： 模块-个人信息
public class PersonInfoActivity extends NetFragmentActivity implements SuperTextView.OnRightImageViewClickListener {
    /**
     * Avatar row. Its right image is set in onCreate, and taps on that image reach onClick through
     * the listener registered there.
     */
    @BindView(R.id.personInfoHeader)
    public SuperTextView personInfoHeader;

    @BindView(R.id.personInfoName)
    public SuperTextView personInfoName;

    @BindView(R.id.personInfoLinearLayout)
    public LinearLayout personInfoLinearLayout;

    @BindView(R.id.personInfoAccount)
    public SuperTextView personInfoAccount;

    @BindView(R.id.personInfoSex)
    public SuperTextView personInfoSex;

    @BindView(R.id.personInfoPhone)
    public SuperTextView personInfoPhone;

    @BindView(R.id.personInfoIntr)
    public SuperTextView personInfoIntr;

    /**
     * Scroll container that takes the theme's window background colour in applyTheme.
     */
    @BindView(R.id.personInfoSV)
    public ScrollView personInfoSV;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_person_info);
        // Must run after setContentView, because binding looks the annotated fields up in the
        // inflated layout, and every later step in onCreate uses those fields.
        ButterKnife.bind(this);

        // Sets the inherited title field to the profile heading string.
        this.title = getString(R.string.me_person_info);

        applyRowHeights();
        personInfoHeader.setRightIcon(R.mipmap.my_user_avatar);
        personInfoHeader.setRightImageViewClickListener(this);
        applyTheme();

        // The cached user fills the rows at once, so the screen has values while requestUserInfo
        // waits for the server.
        loadCachedUser();
        requestUserInfo();
    }

    public final void loadCachedUser() {
        // The returned user is used without a check, so UserService.getUser must return one here,
        // or the first getter call throws.
        SysUser user = UserService.getUser(this);
        personInfoName.setRightString(user.getUserName());
        // The account row shows getUserId from the cache, while the server callback fills the same
        // row with getUserCode.
        personInfoAccount.setRightString(user.getUserId());
        personInfoSex.setRightString( user.getSexText());
        personInfoPhone.setRightString( user.getPhoneNumber());
    }

    public final void requestUserInfo() {
        LoginService service = new LoginService(this);
        service.fetchUserInfo(this, new LoginService.Callback<VMUserInfo>() {
            @Override
            public void onResult(LoginService service, VMUserInfo result) {
                // The inherited initialized flag is set only once a result arrives.
                initialized = true;
                // Saves the fetched profile so that the next loadCachedUser shows it.
                UserService.updateUser(PersonInfoActivity.this, result);
                personInfoName.setRightString(result.getUserName());
                personInfoAccount.setRightString(result.getUserCode());
                personInfoSex.setRightString( result.getSexText());
                personInfoPhone.setRightString(result.getPhoneNumber());
            }
        });
    }

    // 加载 左侧标题 字体大小
    public void applyRowHeights() {
        // The header row is 1.6 times the bottom-bar height, and the cast truncates any fraction;
        // for example, 50 px gives (int) 80.0 = 80 and 45 px gives (int) 72.0 = 72.
        setRowHeight(personInfoHeader, (int) (LayoutUtils.getInstance().getBottomBarHeight(this) * 1.6));
        // The other five rows use the plain bottom-bar height through applyRowHeight.
        applyRowHeight(personInfoName);
        applyRowHeight(personInfoAccount);
        applyRowHeight(personInfoSex);
        applyRowHeight(personInfoPhone);
        applyRowHeight(personInfoIntr);
    }

    public final void applyTheme() {
        personInfoSV.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());
        applyTextViewTheme(personInfoHeader);
        applyTextViewTheme(personInfoName);
        applyTextViewTheme(personInfoAccount);
        applyTextViewTheme(personInfoSex);
        applyTextViewTheme(personInfoPhone);
        applyTextViewTheme(personInfoIntr);
    }

    public final void applyTextViewTheme(SuperTextView textView) {
        // Each row gets the panel background, themed left text and a divider in the toolbar
        // colour, then its right text is sized from the common title dimension.
        textView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        textView.setLeftTextColor(ThemeManager.getInstance().getTextColor());
        textView.setDividerLineColor(ThemeManager.getInstance().getToolbarColor());
        // 加载 右侧文字大小
        textView.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP,  FontSizeManager.adjustFontSizeStep(this.getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    public final void applyRowHeight(SuperTextView textView) {
        setRowHeight(textView, LayoutUtils.getInstance().getBottomBarHeight(this));
    }

    public final void setRowHeight(SuperTextView textView, int height) {
        // Reuses the row's existing layout params, so the row must already carry params from the
        // inflated layout, and only the height is replaced.
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.height = height;
        // Setting the params back makes the view request a new layout with the changed height.
        textView.setLayoutParams(params);
        // 加载 左侧标题 字体大小
        textView.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(this.getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    @Override
    public void onClick(ImageView imageView) {
        // Avatar taps only show a message, and the image is left as it is.
        SnackbarHelper.showSnackbar(this, R.string.toast_un_update_person_image);
    }
}
