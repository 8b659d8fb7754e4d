/*
 * A labeled text input row with an optional left icon, an optional password show/hide toggle and
 * an optional getYZMBtn button. initView inflates, binds and applies theme colors and scaled font
 * sizes; the setters then switch the optional parts on. setGetYZM(true) must come before
 * startCountDown, since it creates the countdown timer. The button's clicks reach the owner only
 * through TitleInputListener. Focus changes and text watchers are passed through to the inner
 * EditText.
 */
package lgwl.tms.views.baseTitleView;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util2.ButtonCountdownTimer;

import lgwl.tms.R;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

public class TitleInputView extends LinearLayout {

    /**
     * onYzmClick fires when getYZMBtn is tapped after setGetYZM(true), passing this view.
     */
    public interface TitleInputListener {
        void onYzmClick (TitleInputView view);
    }
    @BindView(R.id.imgLeft)
    public ImageView imgLeft;
    @BindView(R.id.titleInputTitleView)
    public TextView titleInputTitleView;
    @BindView(R.id.titleInputEditView)
    public EditText titleInputEditView;
    @BindView(R.id.getYZMBtn)
    public Button getYZMBtn;
    @BindView(R.id.imgPwdManage)
    public ImageView imgPwdManage;
    @BindView(R.id.titleInputBottonLine)
    public View titleInputBottonLine;

    public boolean yzmEnabled;//是否有验证码
    /**
     * Mirrors the last setHasPwd call; whether the text is masked lives in the EditText's input
     * type, not here.
     */
    public boolean hasPwd;
    /**
     * Created on the first setGetYZM(true) and null until then.
     */
    public ButtonCountdownTimer countDownTimer;
    public TitleInputListener listener;

    /**
     * 编写代码时可用这个构造
     * @param context
     */
    public TitleInputView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 编写布局文件时可用这个构造
     * @param context
     * @param attrs
     */
    public TitleInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 同上
     * @param context
     * @param attrs
     * @param defStyle
     */
    public TitleInputView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    /**
     * Watchers attach to the inner EditText, and each call adds one more rather than replacing the
     * last.
     */
    public void addTextWatcher(TextWatcher textWatcher) {
        titleInputEditView.addTextChangedListener(textWatcher);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_title_input_view, this);
        ButterKnife.bind(this);

        titleInputTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        titleInputEditView.setTextColor(ThemeManager.getInstance().getTextColor());
        titleInputEditView.setHintTextColor(ThemeManager.getInstance().getHintColor());

        // The same title dimension, scaled by FontSizeManager, sizes the label, the field and
        // getYZMBtn.
        titleInputTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        titleInputEditView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        getYZMBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    /**
     * 启动验证码定时器
     */
    public void startCountDown() {
        // Throws a NullPointerException if setGetYZM(true) has not run yet, because countDownTimer
        // is still null.
        countDownTimer.start();
    }

    public EditText getTitleInputEditView() {
        return titleInputEditView;
    }

    public TextView getTitleInputTitleView() {
        return titleInputTitleView;
    }

    /**
     * Each tap alternates the field between two input types. If the type equals
     * TYPE_TEXT_VARIATION_PASSWORD alone, it becomes that flag combined with TYPE_CLASS_TEXT and
     * the icon shows login_visible. Any other value becomes the bare flag and the icon shows
     * login_invisible. After setHasPwd(true) the type is the combined value, so the first tap
     * takes the else branch.
     */
    @OnClick({R.id.imgPwdManage})
    public void onIimgPwdManage (ImageView view) {
        // 判断密码是否显示
        if (titleInputEditView.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            // 如果处于显示状态
            titleInputEditView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            view.setImageResource(R.mipmap.login_visible);
        } else {
            titleInputEditView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // 如果处于隐藏状态
            view.setImageResource(R.mipmap.login_invisible);
        }
        // 移动光标到右端
        titleInputEditView.setSelection(titleInputEditView.getText().length());
    }

    public void setEditTitle(CharSequence title) {
        titleInputEditView.setText(title);
    }

    public void setEditTitleEnabled(boolean enabled) {
        titleInputEditView.setEnabled(enabled);
    }

    /**
     * Enabling shows getYZMBtn and installs a click listener that forwards to TitleInputListener.
     * The timer and the accent rounded background are set up only once, so repeat calls reuse
     * them. Passing false only records the flag.
     */
    public void setGetYZM(boolean getYZM) {
        this.yzmEnabled = getYZM;
        if (getYZM) {
            getYZMBtn.setVisibility(VISIBLE);

            if (countDownTimer == null) {
                countDownTimer = new ButtonCountdownTimer(getYZMBtn, 60000L, 1000L);
                getYZMBtn.setBackgroundColor(ThemeManager.getInstance().getAccentColor());
                ViewBackground.setRoundedBackground(getYZMBtn, ThemeManager.getInstance().getAccentColor(), LayoutUtils.getDefaultDp());
            }

            // The listener field is read at click time, so setListener may be called before or
            // after this.
            getYZMBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) listener.onYzmClick(TitleInputView.this);
                }
            });
        }
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
        if (hasPwd) {
            // Enabling sets the combined password input type and shows the toggle; disabling only
            // hides the toggle and leaves the input type as it is.
            titleInputEditView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            imgPwdManage.setVisibility(VISIBLE);
        } else {
            imgPwdManage.setVisibility(GONE);
        }
    }

    public void setHintTitle(CharSequence title) {
        titleInputEditView.setHint(title);
    }

    public void setImage(int resId) {
        imgLeft.setVisibility(VISIBLE);
        imgLeft.setImageResource(resId);
    }

    public void setListener(TitleInputListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the listener to the inner EditText instead of this container, so callers see the
     * field's own focus changes and no listener is set on the row itself.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        titleInputEditView.setOnFocusChangeListener(onFocusChangeListener);
    }

    public void setTitle(CharSequence title) {
        titleInputTitleView.setVisibility(VISIBLE);
        titleInputTitleView.setText(title);
    }

    public void setTitleInputBottonLineColor(int color) {
        titleInputBottonLine.setBackgroundColor(color);
    }
}
