/*
 * Renders one tab-bar entry: an icon, a label, a count bubble and an optional backdrop behind the
 * icon, all inflated from a layout and bound by ButterKnife. updateState is where the icon and
 * label color switch between the normal and selected looks. setSelected calls it without redrawing
 * the backdrop. Icons arrive as resource ids through the two icon setters, and an optional
 * BadgeView built by showBadge follows the selection state.
 */
package lgwl.tms.views.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import badge.BadgeView;

import app.settings.ThemeManager;

import lgwl.tms.R;

import app.util.ViewBackground;

public class TabbarItem extends LinearLayout {

    @BindView(R.id.imgIcon)
    public ImageView imgIcon;
    @BindView(R.id.txvTabName)
    public TextView txvTabName;

    @BindView(R.id.tvBage)
    public TextView tvBage;
    @BindView(R.id.background)
    public FrameLayout background;

    public Context context;
    public int normalIconRes;
    public int selectedIconRes;
    public boolean needBackground;

    public TextView badgeView;
    /**
     * Null until showBadge runs; updateState skips it while null.
     */
    public BadgeView badge;


    public TabbarItem(Context context) {
        this(context, null);
    }

    public TabbarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs once per instance.
     */
    public TabbarItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, R.layout.layout_tabbar_item, this);
        ButterKnife.bind(this);
        this.context = context;
        // The count bubble gets its red rounded background only here; setbage changes just its
        // text and visibility.
        ViewBackground.setRoundedBackground(this.tvBage, Color.parseColor("#E02125"), context.getResources().getDimension(R.dimen.view_max_pidding));
        this.txvTabName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.getResources().getDimension(R.dimen.font_tabbar_title_text_size));
    }

    /**
     * enableBackground decides whether the backdrop is first resized and recolored from the theme.
     * The label takes the theme's title color when selected and its icon color otherwise, both
     * read at call time.
     */
    public void updateState(boolean isSelected, boolean enableBackground) {

        if(enableBackground) {
            this.updateBackground();
        }
        if(this.badge != null) {
            this.badge.setSelectedState(isSelected);
        }

        if (isSelected){
            txvTabName.setTextColor(ThemeManager.getInstance().getTitleColor());
            this.imgIcon.setImageResource(selectedIconRes);
        }
        else{
            txvTabName.setTextColor(ThemeManager.getInstance().getIconColor());
            this.imgIcon.setImageResource(normalIconRes);
        }
    }

    /**
     * Builds a separate text view with a fixed label and the same red rounded look as the count
     * bubble. It hands that view and tvBage to a new BadgeView that starts in this item's current
     * selected state. Calling this again replaces the previous BadgeView.
     */
    public void showBadge(View target, BadgeView.BadgeViewListener listener) {
        this.badgeView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.layout_tab_bage, null, true);
        this.badgeView.setText(" 拖动 ");
        ViewBackground.setRoundedBackground(this.badgeView, Color.parseColor("#E02125"), this.context.getResources().getDimension(R.dimen.view_max_pidding));
        this.badge = new BadgeView(this.context, this.tvBage, this.badgeView).setBadgeColor(Color.parseColor("#E02125")).setSelectedState(this.isSelected()).setListener(listener);
    }



    /**
     * Does nothing unless needBackground is set. One size is used for width, height and
     * ViewBackground's last argument.
     */
    public final void updateBackground() {
        if(this.needBackground) {
            // The dimension is truncated to whole pixels before use.
            int size = (int)this.getResources().getDimension(R.dimen.tab_bar_hmoe_height);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)background.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            background.setLayoutParams(layoutParams);
            ViewBackground.setRoundedBackground(background, ThemeManager.getInstance().getWhite(), size);
        }
    }

    /**
     * Turning the backdrop on also sizes and colors it at once, because updateState does that only
     * when asked.
     */
    public void setNeedBackgoundView(boolean needBackgrond) {
        this.needBackground = needBackgrond;
        if(needBackgrond) {
            this.background.setVisibility(VISIBLE);
            this.updateBackground();
        }else {
            this.background.setVisibility(GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Passing false means a selection change never refreshes the backdrop.
        updateState(selected, false);
    }

    public void setTabItemIocnName(int iconRes){
        this.normalIconRes = iconRes;
        imgIcon.setImageResource(iconRes);
    }

    /**
     * Only stored: the icon changes on the next selected updateState, while the normal icon is
     * applied at once.
     */
    public void setTabItemSelectIocnName(int iconRes){
        selectedIconRes = iconRes;
    }

    public void setTabNameString(CharSequence name){
        txvTabName.setText(name);
    }

    /**
     * Null and the exact text "0" both hide the bubble; anything else, such as "12" or "00", is
     * shown as given.
     */
    public void setbage(String numberBage) {
        if(numberBage == null) {
            this.tvBage.setVisibility(GONE);
        }else if(numberBage.contentEquals("0")) {
            this.tvBage.setVisibility(GONE);
        }else {
            this.tvBage.setText(numberBage);
            this.tvBage.setVisibility(VISIBLE);
        }
    }


}
