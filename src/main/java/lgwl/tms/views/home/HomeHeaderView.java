/*
 * Row of home shortcut cells built from a menu list; taps are turned into numeric menu types for a
 * listener. setMenus stores the list and calls refreshMenus, which adds cells as needed, fills or
 * hides each one and loads the icons with Glide. It then reapplies the current font size and
 * night-mode text colour. The same two handlers also serve as FontSizeManager and NightModeManager
 * callbacks that restyle every cell's title. Each cell's tag holds its menu code, which onClick
 * reads back.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.util2.NightModeManager;
import app.util2.UserSession;
import app.settings.FontSizeManager;
import app.settings.ThemeManager;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;

public class HomeHeaderView extends LinearLayout implements View.OnClickListener, FontSizeManager.FontSizeListener, NightModeManager.OnNightModeChangeListener {

    /** Inject 区域 */

    @BindView(R.id.llHomeFuncView)
    public LinearLayout llHomeFuncView;

    /** Global 区域 */

    public Context context;

    public List<VMMenu> menus;

    public MenuClickListener listener;

    /** New Instance 区域 */

    public HomeHeaderView(Context context) {
        super(context);
        init(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onNightModeChanged(NightModeManager manager, boolean nightMode) {
        // Loops over every child, hidden ones too, so a reused cell already has the right colour
        // when it is shown again.
        for (int i = 0; i < llHomeFuncView.getChildCount(); i++) {
            HomeHeaderItem item = (HomeHeaderItem)llHomeFuncView.getChildAt(i);
            item.titleView.setTextColor(ThemeManager.getInstance().getTextColor());
        }
    }

    /** Method 区域 */

    public void init(Context context){
        LinearLayout.inflate(context, R.layout.layout_home_header_view, this);
        ButterKnife.bind(this);

        this.context = context;
    }

    public void refreshMenus(){
        // Nothing is built until setMenus supplies a list.
        if (this.menus == null) return;

        // Cells are only ever added. For example, four menus after six leave six cells, with the
        // last two hidden.
        while (this.llHomeFuncView.getChildCount() < this.menus.size()) {
            HomeHeaderItem item = new HomeHeaderItem(this.context);
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.weight = 1.0f;
            this.llHomeFuncView.addView(item, lp);
            item.setOnClickListener(this);
        }

        for (int i = 0; i < this.llHomeFuncView.getChildCount(); i++) {

            HomeHeaderItem item = (HomeHeaderItem)this.llHomeFuncView.getChildAt(i);
            if (i < this.menus.size()) {
                item.setVisibility(VISIBLE);
                VMMenu menu = this.menus.get(i);
                item.titleView.setText(menu.getMenuName());
                // The tag carries the code that onClick reads back to choose the menu type.
                item.setTag(menu.getMenuCode());
                // For the Work menu, the name from the menu is replaced by one of two fixed labels
                // chosen from the session's at-work flag, so each refresh shows the current state.
                if(menu.getMenuCode().contentEquals("Work")) {
                    if (UserSession.getInstance().isAtWork() == true) {
                        item.titleView.setText("下班");
                    } else {
                        item.titleView.setText("上班");
                    }
                }
                ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load("http://server.example/" + menu.getIconClass()).dontAnimate())
                        .placeholder(R.mipmap.ic_hm_icloading)).into(item.iconView);
            } else {
                item.setVisibility(GONE);
            }
        }

        // Called directly so new or reused cells pick up the current size and colour now, not only
        // on later change events.
        this.onSizeChanged(FontSizeManager.getInstance(), FontSizeManager.getInstance().getFontSize());
        this.onNightModeChanged(NightModeManager.getInstance(), NightModeManager.getInstance().isEnabled());
    }

    @Override
    public void onSizeChanged(FontSizeManager manager, int size) {
        for (int i = 0; i < llHomeFuncView.getChildCount(); i++) {
            HomeHeaderItem item = (HomeHeaderItem)this.llHomeFuncView.getChildAt(i);
            item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(this.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
        }
    }

    @Override
    public void onClick(View view) {
        String code = (String)view.getTag();
        // Codes map as follows: Work to 3, ChangeCarriers to 4, ScanMark to 1, ManualMark to 2. An
        // unknown code stays 0 and is still sent to the listener.
        int type = 0;
        if (code.contentEquals("Work")) {
            type = 3;
        } else if (code.contentEquals("ChangeCarriers")) {
            type = 4;
        } else if (code.contentEquals("ScanMark")) {
            type = 1;
        } else if (code.contentEquals("ManualMark")) {
            type = 2;
        }
        if (this.listener != null) {
            this.listener.onMenuSelected(this, type);
        }
    }

    /** Listener 区域 */

    public void setHomeHeaderViewInterface(MenuClickListener listener) {
        this.listener = listener;
    }

    public void setMenus(List<VMMenu> menus) {
        this.menus = menus;
        this.refreshMenus();
    }

    /** 接口区域 */

    public interface MenuClickListener {
        void onMenuSelected(HomeHeaderView view, int menuType);
    }

}
