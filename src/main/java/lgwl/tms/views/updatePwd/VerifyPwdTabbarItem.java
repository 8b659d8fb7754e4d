/*
 * Shows one password rule as an icon and a title, and restyles both to show whether a password
 * meets that rule. The two-argument constructor reads the rule number and the title from the
 * layout attributes. checkRule sends the input to the matching test (digit, upper case, lower
 * case, special character or minimum length), and setValid applies the pass or fail look.
 */
package lgwl.tms.views.updatePwd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.regex.Pattern;

import lgwl.tms.R;

import app.util.ViewBackground;


public class VerifyPwdTabbarItem extends LinearLayout {

    public String title;
    /**
     * Read from styled attribute index 0, defaulting to 0. The one- and three-argument
     * constructors never assign it, so items built through them test for a digit.
     */
    public int ruleType;      //0 number 1 Capitalization 2 smallletter 3 character 4 length

    @BindView(R.id.imgTip)
    public ImageView imgTip;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    public VerifyPwdTabbarItem(Context context) {
        super(context);
        initView(context);
    }

    public VerifyPwdTabbarItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyPwdTabbarItem);
            // The attributes are read before initView runs, because initView copies title into
            // tvTitle; reading them afterwards would leave the label unset.
            title = typedArray.getString(1);
            ruleType = typedArray.getInt(0, 0);
        }
        initView(context);
    }

    public VerifyPwdTabbarItem(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_verify_pwd_bar_item, this);
        ButterKnife.bind(this);
        tvTitle.setText(title);
    }

    public boolean hasDigit(String input) {
        boolean hasNumber = Pattern.compile(".*[0-9].*").matcher(input).matches();
        if (!hasNumber) {
            return false;
        }
        return true;
    }

    public boolean hasUpperCase(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (Character.isUpperCase(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLowerCase(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (Character.isLowerCase(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSpecialChar(String input) {
        // \W matches anything outside ASCII letters, digits and underscore, and the class adds
        // underscore itself. So "abc_" and "abc!" pass while "abc1" fails, and a non-ASCII letter
        // also counts as special.
        boolean hasSpecialChar = Pattern.compile(".*[\\W_].*").matcher(input).matches();
        if (!hasSpecialChar) {
            return false;
        }
        return true;
    }

    /**
     * One icon and one pair of title colors mark a pass; a different icon and color pair mark a
     * fail.
     */
    public void setValid(boolean isValid) {
        if (isValid) {
            imgTip.setImageResource(R.mipmap.ic_complete);
            ViewBackground.setRoundedBackground(tvTitle, Color.parseColor("#C1EBDD"), 6.0F);
            tvTitle.setTextColor(Color.parseColor("#00B578"));
        } else {
            imgTip.setImageResource(R.mipmap.ic_notice);
            ViewBackground.setRoundedBackground(tvTitle, Color.parseColor("#FFE8E8"), 6.0F);
            tvTitle.setTextColor(Color.parseColor("#F34949"));
        }
    }

    /**
     * Null or empty input hides the icon but still applies the fail colors to the title. A
     * ruleType outside 0 to 4 leaves the previous styling as it was.
     */
    public void checkRule(String input) {
        if (input == null || input.length() == 0) {
            imgTip.setVisibility(GONE);
            setValid(false);
            return;
        }
        imgTip.setVisibility(VISIBLE);
        switch (ruleType) {
            case 0:
                setValid(hasDigit(input));
                break;
            case 1:
                setValid(hasUpperCase(input));
                break;
            case 2:
                setValid(hasLowerCase(input));
                break;
            case 3:
                setValid(hasSpecialChar(input));
                break;
            case 4:
                // Length counts UTF-16 chars: "abcdefg" (7) fails and "abcdefgh" (8) passes.
                setValid(input.length() >= 8);
                break;
            default:
                break;
        }
    }
}
