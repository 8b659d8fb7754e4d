/*
 * Shows the about page. Once the layout is inflated and bound, each text view gets a font size
 * scaled by the app's font setting, the version label shows the installed version name, and theme
 * colors are applied. Tapping the service agreement or privacy policy text opens the in-app web
 * activity on that document. The view fields are filled by the generated binding class, so every
 * method that touches them needs ButterKnife.bind to have run first.
 */
package lgwl.tms.modules.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.settings.FontSizeManager;
import app.settings.ThemeManager;
import app.util2.AndroidUtils;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.modules.web.WebJSScriptActivity;

public class AboutMeActivity extends NetFragmentActivity {

    @BindView(R.id.introduceTextView) public TextView introduceTextView;
    @BindView(R.id.versionTextView) public TextView versionTextView; // 版本号
    @BindView(R.id.tvServiceAgreement) public TextView tvServiceAgreement; //《服务协议》
    @BindView(R.id.tvPrivacypPolicy) public TextView tvPrivacypPolicy; //《隐私政策》
    @BindView(R.id.vVertical) public View vVertical; // 分隔符号：|
    @BindView(R.id.tvCopyright) public TextView tvCopyright; // 版权
    @BindView(R.id.aboutMeSV) public ScrollView aboutMeSV;

    public final void applyThemeColors(){
        versionTextView.setTextColor(ThemeManager.getInstance().getDividerColor()); //  文本颜色
        introduceTextView.setTextColor(ThemeManager.getInstance().getTextColor()); //  文本颜色
        tvServiceAgreement.setTextColor(ThemeManager.getInstance().getHintColor()); //  文本颜色
        tvPrivacypPolicy.setTextColor(ThemeManager.getInstance().getHintColor()); //  文本颜色
        tvCopyright.setTextColor(ThemeManager.getInstance().getDividerColor()); //  文本颜色
        vVertical.setBackgroundColor(ThemeManager.getInstance().getHintColor()); //  分隔符
        //版本号背景设置to背景颜色，让背景色和滚动view背景色一样
        versionTextView.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        aboutMeSV.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    /**
     * Order matters here. setContentView must come before bind so the views exist, and bind must
     * come before the sizing and coloring steps, which would throw a NullPointerException on
     * unbound fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_about_us);
        ButterKnife.bind(this);
        title = getString(R.string.me_about_we);

        // Each size starts from a dimension resource, passes through
        // FontSizeManager.adjustFontSizeStep, and is applied in dip units. The intro and version
        // use the title size, and the other labels use the standard size.
        introduceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvServiceAgreement.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
        tvPrivacypPolicy.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
        tvCopyright.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
        versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));

        // For a version name of 1.2.0 the label reads "v 1.2.0".
        versionTextView.setText("v "+AndroidUtils.getAppVersionName(this));// 显示的版本号
        applyThemeColors();
    }

    /**
     * Both link handlers pass the page address to WebJSScriptActivity under the extra key
     * IntentWebHTML. The TextView argument is not used.
     */
    @OnClick(R.id.tvPrivacypPolicy)
    public void onPrivacypPolicy(TextView tv){
        Intent intent = new Intent(this, WebJSScriptActivity.class);
        String url = "http://docs.example:8086/yszc.htm";// 隐私政策
        intent.putExtra("IntentWebHTML",url);
        startActivity(intent);
    }
    @OnClick(R.id.tvServiceAgreement)
    public void onServiceAgreement(TextView tv){
        Intent intent = new Intent(this, WebJSScriptActivity.class);
        String url = "http://docs.example:8086/contract.html";// 服务协议
        intent.putExtra("IntentWebHTML",url);
        startActivity(intent);
    }
}
