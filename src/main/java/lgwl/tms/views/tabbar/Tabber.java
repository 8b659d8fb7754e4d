/*
 * Hosts three TabbarItem views from an inflated layout, keeps at most one selected and reports the
 * choice to a listener as index 0, 1 or 2. Taps and setDefaultTabbarType both go through onClick.
 * It deselects the previous item, picks the new one by view id, notifies the listener and then
 * selects it. Only the home item gets a backdrop, which updateTheme and refreshSelection redraw
 * from the current theme.
 */
package lgwl.tms.views.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.settings.ThemeManager;

import lgwl.tms.R;

public class Tabber  extends LinearLayout implements View.OnClickListener{

    public View topLineView;
    public View backgroundView;
    public TabbarItem selectedItem;
    public TabbarItem messageItem;
    public TabbarItem homeItem;
    public TabbarItem meItem;
    public int defaultType;
    public Tabber.OnTabSelectedListener listener;

    public Tabber(Context context) {
        this(context, null);
    }

    public Tabber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tabber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context c) {
        inflate(c, R.layout.layout_tab_main, this);
        this.messageItem = this.findViewById(R.id.tabbarItemMessage);
        this.homeItem = this.findViewById(R.id.tabbarItemHome);
        // This is the only item given a backdrop, which is why the refreshes below always update
        // homeItem as well.
        this.homeItem.setNeedBackgoundView(true);
        this.meItem = this.findViewById(R.id.tabbarItemMe);
        this.backgroundView = this.findViewById(R.id.tabarBackground);
        this.topLineView = this.findViewById(R.id.tabarTopLine);
        this.messageItem.setOnClickListener(this);
        this.homeItem.setOnClickListener(this);
        this.meItem.setOnClickListener((this));

        updateTheme();
    }

    public void updateTheme() {
        this.backgroundView.setBackgroundColor(ThemeManager.getInstance().getNavColor());
        this.topLineView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        // selectedItem is null until the first onClick, so the call from init only colors the bar.
        if(this.selectedItem != null) {
            this.selectedItem.updateState(true, true);
            // An unselected home item still needs its backdrop redrawn, because an item's
            // setSelected never refreshes it.
            if(this.selectedItem != this.homeItem) {
                this.homeItem.updateState(false, true);
            }
        }
    }

    /**
     * Does the same item refresh as updateTheme without the bar colors, but selectedItem must
     * already be set or this throws.
     */
    public void refreshSelection() {
        this.selectedItem.updateState(true, true);
        if(this.selectedItem != this.homeItem) {
            this.homeItem.updateState(false, true);
        }
    }

    @Override
    public void onClick(View view) {

        // Tapping the current tab returns before the listener runs, so it is not notified twice.
        if(this.selectedItem == view) {
            return;
        }
        if(this.selectedItem != null) {
            this.selectedItem.setSelected(false);
        }
        switch (view.getId()) {
            case R.id.tabbarItemMessage: {
                this.selectedItem = this.messageItem;
                // listener must be set before the first tap or setDefaultTabbarType call, because
                // it is called without a null check.
                this.listener.onTabSelected(this,  0);
                break;
            }
            case R.id.tabbarItemHome: {
                this.selectedItem = this.homeItem;
                this.listener.onTabSelected(this,  1);
                break;
            }
            case R.id.tabbarItemMe: {
                this.selectedItem = this.meItem;
                this.listener.onTabSelected(this,  2);
                break;
            }
        }
        this.selectedItem.setSelected(true);
    }

    /**
     * Values other than 0, 1 and 2 are stored but select nothing, and choosing the tab already
     * selected does not notify the listener.
     */
    public void setDefaultTabbarType(int type) {
        this.defaultType = type;

        switch (this.defaultType) {
            case 0: {
                this.onClick(this.messageItem);
                break;
            }
            case 1: {
                this.onClick(this.homeItem);
                break;
            }
            case 2: {
                this.onClick(this.meItem);
                break;
            }
        }
    }

    public void setTabberInterface(Tabber.OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface  OnTabSelectedListener {
        void onTabSelected(Tabber tabber, int index);
    }

}
