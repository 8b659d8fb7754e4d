/*
 * Shows message tip settings as four switch rows: badge, advertisement, waybill start and waybill
 * arrive. The badge row reads and writes its state through BadgeManager. The other three keep a
 * boolean in PrefsCache under the keys "Advertisement", "Start" and "Arrive". Each update method
 * redraws its row's right-hand glyph and color, and onCreate wires the rows' right-text clicks to
 * these methods after sizing and theming the rows. For the three PrefsCache rows, the state drawn
 * is always the inverse of the stored flag.
 */
package lgwl.tms.modules.my;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import app.util2.MessageManager;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;

import app.settings.BadgeManager;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.PrefsCache;

/**
 * 功能: 消息提示
 */
public class SettingTipsActivity extends NetFragmentActivity {

    @BindView(R.id.tvApplyBadger)
    public SuperTextView tvApplyBadger;
    @BindView(R.id.tvWaybillStartTip)
    public SuperTextView tvWaybillStartTip;
    @BindView(R.id.tvWaybillArriveTip)
    public SuperTextView tvWaybillArriveTip;
    @BindView(R.id.tvHeaderApplyBadger)
    public TextView tvHeaderApplyBadger;
    @BindView(R.id.tvAdvertisementTip)
    public SuperTextView tvAdvertisementTip;
    @BindView(R.id.tvHeaderWaybillTip)
    public TextView tvHeaderWaybillTip;
    @BindView(R.id.settSV)
    public ScrollView settSV;
    
    /**
     * Gives the four switch rows the same height and label size through adjustTipHeight. The two
     * header TextViews are not handled here; applyTipTheme sizes them.
     */
    public void adjustTipHeights() {
        adjustTipHeight(tvApplyBadger);
        adjustTipHeight(tvAdvertisementTip);
        adjustTipHeight(tvWaybillStartTip);
        adjustTipHeight(tvWaybillArriveTip);
    }

    /**
     * Applies the current ThemeManager colors to the scroll background, the four rows and the two
     * headers. The headers use the muted text color and the title font size scaled by
     * FontSizeManager.adjustFontSizeStep.
     */
    public final void applyTipTheme() {
        settSV.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());
        applyTipStyle(tvApplyBadger);
        applyTipStyle(tvAdvertisementTip);
        applyTipStyle(tvWaybillStartTip);
        applyTipStyle(tvWaybillArriveTip);
        tvHeaderApplyBadger.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        tvHeaderApplyBadger.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvHeaderWaybillTip.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        tvHeaderWaybillTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    /**
     * The text uses the text color, the background the panel color and the divider the toolbar
     * color, so every row follows the same theme values.
     */
    public final void applyTipStyle(SuperTextView superTextView) {
        superTextView.setLeftTextColor(ThemeManager.getInstance().getTextColor());
        superTextView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        superTextView.setDividerLineColor(ThemeManager.getInstance().getToolbarColor());
    }

    public final void updateAdvertisementTip(boolean isOpen) {
        if (isOpen) {
            tvAdvertisementTip.setRightString("\uf205");
            tvAdvertisementTip.getRightTextView().setTextColor(Color.GREEN);
        } else {
            tvAdvertisementTip.setRightString("\uf204");
            tvAdvertisementTip.getRightTextView().setTextColor(Color.LTGRAY);
        }
    }

    /**
     * Unlike the other rows, this method also changes state, updating BadgeManager along with the
     * glyph. When turning on, badges are enabled before the unread count from MessageManager is
     * pushed. When turning off, the badge is set to 0 before badges are disabled, so each
     * updateBadge call is made while badges are enabled.
     */
    public final void updateApplyBadgerTip(boolean isOpen) {
        if (isOpen) {
            tvApplyBadger.setRightString("\uf205");
            tvApplyBadger.getRightTextView().setTextColor(Color.GREEN);
            BadgeManager.getInstance().setBadgeEnabled(this, isOpen);
            BadgeManager.getInstance().updateBadge(this, MessageManager.getUnreadCount(this));
        } else {
            tvApplyBadger.setRightString("\uf204");
            tvApplyBadger.getRightTextView().setTextColor(Color.LTGRAY);
            BadgeManager.getInstance().updateBadge(this, 0);
            BadgeManager.getInstance().setBadgeEnabled(this, isOpen);
        }
    }

    /**
     * Same drawing rule as updateAdvertisementTip, applied to the waybill arrive row.
     */
    public final void updateWaybillArriveTip(boolean isOpen) {
        if (isOpen) {
            tvWaybillArriveTip.setRightString("\uf205");
            tvWaybillArriveTip.getRightTextView().setTextColor(Color.GREEN);
        } else {
            tvWaybillArriveTip.setRightString("\uf204");
            tvWaybillArriveTip.getRightTextView().setTextColor(Color.LTGRAY);
        }
    }

    public final void updateWaybillStartTip(boolean isOpen) {
        if (isOpen) {
            tvWaybillStartTip.setRightString("\uf205");
            tvWaybillStartTip.getRightTextView().setTextColor(Color.GREEN);
        } else {
            tvWaybillStartTip.setRightString("\uf204");
            tvWaybillStartTip.getRightTextView().setTextColor(Color.LTGRAY);
        }
    }

    /**
     * Sets the row height to the bottom bar height, the same value GarneVexActivity uses for its
     * all-companies row. The left label is scaled with adjustFontSizeStep.
     */
    public final void adjustTipHeight(SuperTextView superTextView) {
        ViewGroup.LayoutParams layoutParams = superTextView.getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getBottomBarHeight(this);
        superTextView.setLayoutParams(layoutParams);
        superTextView.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen sets its layout itself, and it must do so before ButterKnife.bind looks the
        // views up.
        setContentView(R.layout.activity_my_setting_tips);
        ButterKnife.bind(this);
        title = getResources().getString(R.string.set_message_tips);

        adjustTipHeights();

        // The update methods write glyphs that are drawn with this typeface, loaded from the asset
        // named by a string resource. Each row's right text view gets it before its first update.
        Typeface iconFont = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_file_name));

        tvApplyBadger.getRightTextView().setTypeface(iconFont);
        tvApplyBadger.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeRange(30));
        tvApplyBadger.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Toggles by passing the inverse of BadgeManager's current state, and
                // updateApplyBadgerTip both stores and draws the new state.
                updateApplyBadgerTip(!BadgeManager.getInstance().isBadgeEnabled());
            }
        });
        tvAdvertisementTip.getRightTextView().setTypeface(iconFont);
        tvAdvertisementTip.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeRange(30));
        tvAdvertisementTip.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Reads the stored flag (false if never saved), stores its inverse, then draws
                // with the old value, which equals the inverse of what was just stored. Example: a
                // stored false is drawn green; a tap stores true and draws with false, so the row
                // turns light gray.
                boolean isOpen = PrefsCache.getBoolean(SettingTipsActivity.this, "Advertisement", false);
                PrefsCache.saveBoolean(SettingTipsActivity.this, "Advertisement", !isOpen);
                updateAdvertisementTip(isOpen);
            }
        });
        tvWaybillStartTip.getRightTextView().setTypeface(iconFont);
        tvWaybillStartTip.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeRange(30));
        tvWaybillStartTip.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Same flip-and-draw pattern as the advertisement row, under the key "Start".
                boolean isOpen = PrefsCache.getBoolean(SettingTipsActivity.this, "Start", false);
                PrefsCache.saveBoolean(SettingTipsActivity.this, "Start", !isOpen);
                updateWaybillStartTip(isOpen);
            }
        });
        tvWaybillArriveTip.getRightTextView().setTypeface(iconFont);
        tvWaybillArriveTip.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeRange(30));
        tvWaybillArriveTip.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Same flip-and-draw pattern again, under the key "Arrive".
                boolean isOpen = PrefsCache.getBoolean(SettingTipsActivity.this, "Arrive", false);
                PrefsCache.saveBoolean(SettingTipsActivity.this, "Arrive", !isOpen);
                updateWaybillArriveTip(isOpen);
            }
        });

        // Theme comes first, then the initial state of each row. The three PrefsCache rows are
        // drawn with the negated stored flag, matching how their click listeners draw them.
        applyTipTheme();
        // The badge row is drawn straight from BadgeManager. This call also writes that state back
        // to BadgeManager and refreshes the badge count.
        updateApplyBadgerTip(BadgeManager.getInstance().isBadgeEnabled());
        updateAdvertisementTip(!PrefsCache.getBoolean(SettingTipsActivity.this, "Advertisement", false));
        updateWaybillStartTip(!PrefsCache.getBoolean(SettingTipsActivity.this, "Start", false));
        updateWaybillArriveTip(!PrefsCache.getBoolean(SettingTipsActivity.this, "Arrive", false));
    }

}
