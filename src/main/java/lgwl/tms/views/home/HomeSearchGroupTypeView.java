/*
 * Two-option selector: left and right text labels, separated by a themed line, stand for the first
 * two entries of the menu list. setMenus labels whichever of those two menus exist and attaches
 * the click handler only to those labels. onClick maps the tapped label back to menu index 0 or 1
 * and reports that menu through HomeSearchGroupTypeListener. Menus after the second are stored but
 * never shown.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class HomeSearchGroupTypeView extends LinearLayout implements View.OnClickListener {

    public interface HomeSearchGroupTypeListener {
        /**
         * 菜单选择事件
         */
        void onMenuSelected(HomeSearchGroupTypeView view, VMMenu menu);
    }

    @BindView(R.id.tvLeft)
    public TextView tvLeft;
    @BindView(R.id.vLine)
    public View vLine;
    @BindView(R.id.tvRight)
    public TextView tvRight;

    /**
     * When this is null, label taps are ignored.
     */
    public HomeSearchGroupTypeListener listener;
    /**
     * Holds the list from setMenus, which onClick indexes by label position.
     */
    public List<VMMenu> menus;

    public HomeSearchGroupTypeView(Context context) {
        super(context);
        setupView(context);
    }

    public HomeSearchGroupTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public HomeSearchGroupTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    public void setupView(Context context) {
        inflate(context, R.layout.layout_home_search_group_type, this);
        ButterKnife.bind(this);

        // set line color and height
        vLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        // The divider is a third of the bottom bar height; a 150 px bar gives a 50 px line. The
        // cast relies on vLine's params being LinearLayout.LayoutParams.
        ViewGroup.LayoutParams layoutParams = vLine.getLayoutParams();
        LinearLayout.LayoutParams realLayoutParams = (LayoutParams) layoutParams;
        realLayoutParams.height = (int) (LayoutUtils.getInstance().getBottomBarHeight(context) / 3);

        // set text
        tvLeft.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        // Both labels use the same title size, adjusted by FontSizeManager, so they stay visually
        // balanced.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        tvRight.setTextColor(ThemeManager.getInstance().getSecondaryTextColor());
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Each label gets this click handler in setMenus only when the list has an entry at that
        // label's index.
        if (viewId == R.id.tvLeft) {
            if (listener != null) {
                listener.onMenuSelected(HomeSearchGroupTypeView.this, menus.get(0));
            }
        } else if (viewId == R.id.tvRight) {
            if (listener != null) {
                listener.onMenuSelected(HomeSearchGroupTypeView.this, menus.get(1));
            }
        }
    }

    public void setListener(HomeSearchGroupTypeListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list leaves both labels unchanged and not clickable. A one-item list fills
     * only the left label.
     */
    public void setMenus(List<VMMenu> menus) {
        this.menus = menus;

        if (menus != null) {
            if (menus.size() >= 1) {
                tvLeft.setText(menus.get(0).getMenuName());
                tvLeft.setOnClickListener(this);
            }
            if (menus.size() >= 2) {
                tvRight.setText(menus.get(1).getMenuName());
                tvRight.setOnClickListener(this);
            }
        }
    }
}
