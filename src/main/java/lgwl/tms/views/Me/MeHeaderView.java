/*
 * A profile header showing a name, an account number inside a rounded blue background, and a
 * settings icon. initView inflates the layout, binds the four views, stores the context and then
 * calls setupListeners and setupViews, which contain no code here. The font-size callback resets
 * both text sizes, and the night-mode callback sets both texts to the theme's white. Callers fill
 * the header through setName and setAccountNumber and hook up the settings icon through
 * setOnImgNavSettingClickListener.
 */
package lgwl.tms.views.Me;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.NightModeManager;

import lgwl.tms.R;

import app.settings.FontSizeManager;
import app.settings.ThemeManager;

import app.util.ViewBackground;

public class MeHeaderView extends LinearLayout implements FontSizeManager.FontSizeListener, NightModeManager.OnNightModeChangeListener {
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.llAccountNumber)
    public LinearLayout llAccountNumber;
    @BindView(R.id.tvAccountNumber)
    public TextView tvAccountNumber;
    @BindView(R.id.imgNavSetting)
    public ImageView imgNavSetting;

    public Context context;

    public MeHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public MeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.layout_me_header_view, this);
        ButterKnife.bind(this);
        this.context = context;

        setupListeners();
        setupViews();
    }

    public void setupListeners() {

    }

    public void setupViews() {

    }

    @Override
    public void onSizeChanged(FontSizeManager manager, int fontSize) {
        // Only the account number goes through adjustFontSizeStep, so the name keeps its raw
        // dimension size at every font step.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_common_title_large_text_size));
        tvAccountNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
    }

    public void setAccountNumber(String accountNumber) {
        tvAccountNumber.setText(accountNumber);
        // The rounded background is applied again on every call, with a fixed color and a radius
        // argument of 50.
        ViewBackground.setRoundedBackground(llAccountNumber, Color.parseColor("#3762D1"),50);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    @Override
    public void onNightModeChanged(NightModeManager manager, boolean isDarkMode) {
        // Both labels turn white whatever the value of isDarkMode.
        tvName.setTextColor(ThemeManager.getInstance().getWhite());
        tvAccountNumber.setTextColor(ThemeManager.getInstance().getWhite());
    }

    /**
     * The listener is attached directly to the settings icon. The header keeps no reference to it.
     */
    public void setOnImgNavSettingClickListener(OnClickListener listener) {
        imgNavSetting.setOnClickListener(listener);
    }
}
