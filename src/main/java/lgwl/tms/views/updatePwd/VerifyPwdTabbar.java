/*
 * Shows five password-rule indicators in a row and checks all of them against one password.
 * Inflating the bar layout and binding by id fills the five item fields. checkPassword then passes
 * the same input to each item's checkRule. Which rule an item tests comes from that item's own
 * layout attributes, not from anything set here.
 */
package lgwl.tms.views.updatePwd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class VerifyPwdTabbar extends LinearLayout {

    @BindView(R.id.itemNumber)
    public VerifyPwdTabbarItem itemNumber;
    @BindView(R.id.itemCapitalization)
    public VerifyPwdTabbarItem itemCapitalization;
    @BindView(R.id.itemSmallletter)
    public VerifyPwdTabbarItem itemSmallletter;
    @BindView(R.id.itemCharacter)
    public VerifyPwdTabbarItem itemCharacter;
    @BindView(R.id.itemLength)
    public VerifyPwdTabbarItem itemLength;

    public VerifyPwdTabbar(Context context) {
        super(context);
        initView(context);
    }

    public VerifyPwdTabbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VerifyPwdTabbar(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating must come before ButterKnife.bind, because binding looks up the five item ids
     * inside the layout just attached; if an id is missing, bind throws.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_verify_pwd_bar, this);
        ButterKnife.bind(this);
    }

    public void checkPassword(String password) {
        itemNumber.checkRule(password);
        itemCapitalization.checkRule(password);
        itemSmallletter.checkRule(password);
        itemCharacter.checkRule(password);
        itemLength.checkRule(password);
    }
}
