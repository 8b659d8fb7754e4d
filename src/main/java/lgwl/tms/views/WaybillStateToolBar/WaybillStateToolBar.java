/*
 * Lays out a bottom toolbar of equal-width state buttons and reports taps through
 * WaybillStateListener. setStateButtons stores the list and fills toolbar with
 * WaybillStateToolBarItem children, up to a cap that depends on screen size. When the list is
 * longer than the cap, the last visible slot becomes a "more" slot with no state button. Tapping a
 * normal slot passes its button to the listener. Tapping the "more" slot opens an
 * ActionPopupWindow of the remaining buttons, and onItemClick maps the picked item back into
 * stateButtons. setStateButtons must run before any tap, since both click paths read stateButtons.
 */
package lgwl.tms.views.WaybillStateToolBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;

import app.settings.LayoutUtils;

import app.popup.view.ActionPopupWindow;

public class WaybillStateToolBar extends LinearLayout implements View.OnClickListener, ActionPopupWindow.OnPopItemClickListener {

    @BindView(R.id.toolbar)
    public LinearLayout toolbar;
    public Context context;
    public List<VMStateButton> stateButtons;
    public WaybillStateListener listener;

    public interface WaybillStateListener {
        void onStateClick(WaybillStateToolBar stateToolBar, VMStateButton stateButton);
    }

    public WaybillStateToolBar(Context context) {
        super(context);
        initView(context);
    }

    public WaybillStateToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaybillStateToolBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.layout_waybill_state_tool_bar, this);
        ButterKnife.bind(this);
        this.context = context;

        // The cast requires the toolbar's parent in the layout to be a FrameLayout; its height is
        // then set to the shared bottom bar height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getBottomBarHeight(context);
        toolbar.setLayoutParams(layoutParams);
    }

    /**
     * Maps the screen size level to the most slots shown: 0 gives 4, 1 gives 5, 2 gives 6 and any
     * other level gives 8.
     */
    public final int getMaxButtonCount () {
        switch (AndroidUtils.getScreenSizeLevel(context)) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 6;
            default:
                return 8;
        }

    }

    @Override
    public void onItemClick(ActionPopupWindow dialog, VMPopWindow data) {
        if (null != listener) {
            // The popup item's tag is read as an index into stateButtons.
            listener.onStateClick(this, stateButtons.get(data.getWl_tag()));
        }
    }

    public List<VMStateButton> getStateButtons() {
        return stateButtons;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof WaybillStateToolBarItem) {
            WaybillStateToolBarItem toolBarItem = (WaybillStateToolBarItem) view;
            if (null == toolBarItem.getStateButton()) {
                // Recomputes the same cap as setStateButtons, so the "more" slot sits at
                // maxButtonCount - 1 here too and its own button is listed first.
                int maxButtonCount = stateButtons.size();
                if (maxButtonCount > getMaxButtonCount()) maxButtonCount = getMaxButtonCount();
                List<VMPopWindow> data = new ArrayList<>();
                // 最后一个位置被更多按钮占用，其按钮也放入弹窗
                for (int i = maxButtonCount - 1; i < stateButtons.size(); i++) {
                    VMStateButton stateButton = stateButtons.get(i);
                    // The index i goes into the popup item so onItemClick can find the button
                    // again. For example, 7 buttons at level 0 cap at 4, and the popup lists
                    // indexes 3 to 6.
                    VMPopWindow popWindow = new VMPopWindow(0, stateButton.getName(), i);
                    data.add(popWindow);
                }
                ActionPopupWindow dialog = new ActionPopupWindow(context);
                dialog.setOnItemClickListener(this);
                dialog.setItems(data);
                dialog.show(toolBarItem);
            } else {
                if (null != listener) {
                    listener.onStateClick(this, toolBarItem.getStateButton());
                }
            }
        }
    }

    /**
     * Item views are only added here, never removed: children beyond the cap are set GONE and
     * reused on a later call. With 3 buttons and a cap of 4, all three show. With 7 buttons and a
     * cap of 4, slots 0 to 2 show buttons 0 to 2 and slot 3 is the "more" slot. An empty list
     * hides every child.
     */
    public void setStateButtons(List<VMStateButton> stateButtons) {
        this.stateButtons = stateButtons;
        int maxButtonCount = stateButtons.size();
        if (maxButtonCount > getMaxButtonCount()) maxButtonCount = getMaxButtonCount();

        while (toolbar.getChildCount() < maxButtonCount) {
            WaybillStateToolBarItem toolBarItem = new WaybillStateToolBarItem(context);
            LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            toolBarItem.setOnClickListener(this);
            toolbar.addView(toolBarItem, params);
        }

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every toolbar child is cast to WaybillStateToolBarItem, so nothing else may be added
            // to toolbar.
            WaybillStateToolBarItem toolBarItem = (WaybillStateToolBarItem) toolbar.getChildAt(i);

            if (i < maxButtonCount) {
                toolBarItem.setVisibility(VISIBLE);
                // 按钮过多时最后一个位置显示为更多按钮
                if (maxButtonCount != stateButtons.size() && i == maxButtonCount - 1) {
                    toolBarItem.setStateButton(null);
                } else {
                    toolBarItem.setStateButton(stateButtons.get(i));
                }
            } else {
                toolBarItem.setVisibility(GONE);
            }
        }
    }

    public void setStateDidClickListener(WaybillStateListener listener) {
        this.listener = listener;
    }
}
