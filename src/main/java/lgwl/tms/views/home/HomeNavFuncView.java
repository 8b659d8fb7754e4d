/*
 * Builds the home navigation bar row: a search box plus a strip of icons on the left, with taps
 * passed to one HomeNavFuncListener. A tap on the search box goes straight to onSearchClick. Icon
 * taps go through onClick, which turns the icon's tag into an index for onMenuIconClick. setMenus
 * stores the menu list and calls refreshScanIcon, which makes sure the strip has an icon and tags
 * it only when a "ScanMark" menu is present. Until setViewInterface supplies a listener, every tap
 * is dropped.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.NightModeManager;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util.ViewBackground;

public class HomeNavFuncView extends LinearLayout implements View.OnClickListener, NightModeManager.OnNightModeChangeListener {

    @BindView(R.id.llLeftNavBarItems)
    public LinearLayout llLeftNavBarItems;
    @BindView(R.id.homeNavInSearchView)
    public HomeNavSearchView homeNavInSearchView;

    /**
     * Receives search and icon taps. While it is null, both click paths return without doing
     * anything.
     */
    public HomeNavFuncListener listener;
    public Context context;
    /**
     * Holds the list last given to setMenus. refreshScanIcon iterates it, so setMenus is the path
     * that fills it before the icon is refreshed.
     */
    public List<VMMenu> menus;

    public interface HomeNavFuncListener {
        /**
         * 首页搜索点击事件回调
         */
        void onSearchClick(HomeNavFuncView searchView);

        /**
         * 扫描图标点击事件回调
         */
        void onMenuIconClick(HomeNavFuncView scanIconView, int index);
    }

    public HomeNavFuncView(Context context) {
        super(context);
        setupView(context);
    }

    public HomeNavFuncView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public HomeNavFuncView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    /**
     * Repaints the search box with the theme's window background and rounded corners sized from
     * the nav bar search height. setupView calls it once with the current night-mode state, so the
     * box is styled even if no mode change ever arrives.
     */
    @Override
    public void onNightModeChanged(NightModeManager manager, boolean isNightMode) {
        ViewBackground.setRoundedBackground(homeNavInSearchView, ThemeManager.getInstance().getWindowBackground(),
                LayoutUtils.dpToPx(getContext(), getResources().getDimension(R.dimen.nav_bar_search_height)));
    }

    public void setupView(Context context) {
        // Attaching the layout to this view must come before binding, because the bound views are
        // looked up inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_home_nav_func, this, true);
        ButterKnife.bind(this);
        this.context = context;

        // The search box reports itself through this wrapper, so the listener always receives the
        // HomeNavFuncView, not the inner search view.
        homeNavInSearchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSearchClick(HomeNavFuncView.this);
                }
            }
        });

        // update UI with Night Mode
        onNightModeChanged(NightModeManager.getInstance(), NightModeManager.getInstance().isEnabled());

        // update text color
        homeNavInSearchView.getTvTips().setTextColor(ThemeManager.getInstance().getDividerColor());
    }

    public void refreshScanIcon() {
        // Runs only while the strip is empty, so it adds at most one icon and later calls reuse it
        // instead of stacking new ones.
        while (llLeftNavBarItems.getChildCount() < 1) {
            ImageView imgView = new ImageView(context);
            imgView.setScaleType(ImageView.ScaleType.CENTER);
            imgView.setOnClickListener(this);

            int scanIconHeight = (int) context.getResources().getDimension(R.dimen.nav_bar_search_height);
            // getDimension returns pixels, so the icon box is 12 px wider than it is tall. For
            // example, a 32 px height gives a 44 by 32 box with a 16 px right margin.
            LayoutParams layoutParams = new LayoutParams(scanIconHeight + 12, scanIconHeight);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.setMargins(0, 0, 16, 0);
            llLeftNavBarItems.addView(imgView, layoutParams);
        }

        // Only the first child of the strip is treated as the scan icon.
        ImageView imgViewScanSlide = (ImageView) llLeftNavBarItems.getChildAt(0);

        // If no menu has the code "ScanMark", the icon keeps whatever tag it had, none on the
        // first call. An untagged icon is ignored by onClick.
        for (VMMenu menu : menus) {
            // 扫描界面
            if (menu.getMenuCode().contentEquals("ScanMark")) {
                // onClick reads this tag and maps "ScanMark" to index 1.
                imgViewScanSlide.setTag(menu.getMenuCode());
                imgViewScanSlide.setImageResource(R.mipmap.nav_ic_scan_slide);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped icon's tag to an index: ScanMark 1, ManualMark 2, Work 3, ChangeCarriers
        // 4, anything else 0. An icon with no tag ignores the tap.
        String viewTag = (String) view.getTag();
        if (viewTag == null) {
            return;
        }
        int iconType = 0;

        if (viewTag.contentEquals("Work")) {
            iconType = 3;
        } else if (viewTag.contentEquals("ChangeCarriers")) {
            iconType = 4;
        } else if (viewTag.contentEquals("ScanMark")) {
            iconType = 1;
        } else if (viewTag.contentEquals("ManualMark")) {
            iconType = 2;
        }
        if (listener != null) {
            listener.onMenuIconClick(this, iconType);
        }
    }

    /**
     * Replacing the list refreshes the icon at once, so callers do not need a separate refresh.
     */
    public void setMenus(List<VMMenu> menus) {
        this.menus = menus;
        refreshScanIcon();
    }

    public void setViewInterface(HomeNavFuncListener intr) {
        this.listener = intr;
    }
}
