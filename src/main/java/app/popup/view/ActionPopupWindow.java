/*
 * Shows a list of VMPopWindow items in a popup anchored to a view. setItems fills a reusable
 * column of WLPopupWindowItem rows, and a click on a row calls the listener and then dismisses the
 * popup. show drops the popup down from the anchor. showAtTop places it with calculatePosition,
 * flush with the screen's right edge, below or above the anchor depending on the room left.
 */
package app.popup.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.ui.state.DimensionHelper;
import app.ui.state.ThemeColors;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;
import lgwl.tms.views.popupWindow.WLPopupWindowItem;

public class ActionPopupWindow extends PopupWindow {
    public interface OnPopItemClickListener {
        void onItemClick(ActionPopupWindow menu, VMPopWindow item);
    }

    public Context context;
    public LinearLayout container;
    public List<VMPopWindow> items;
    public OnPopItemClickListener listener;

    public ActionPopupWindow(Context context) {
        this.context = context;
        // The inflated layout must contain popWindowLL, which holds the item rows.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_window, null);
        container = view.findViewById(R.id.popWindowLL);
        container.setBackgroundColor(ThemeColors.getInstance().getSelectedColor());
        setContentView(view);
    }

    /**
     * Returns screen coordinates for the popup's top-left corner. Example: on a 1080x1920 screen,
     * an anchor at y 1700 and 100 high leaves 120 px below, so a 300 px popup goes above at y
     * 1400; x is 1080 minus the popup width either way.
     */
    public static int[] calculatePosition(View anchor, View popupView) {
        int[] location = new int[2];
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);

        int anchorHeight = anchor.getHeight();
        int screenHeight = DimensionHelper.getScreenHeight(anchor.getContext());
        int screenWidth = DimensionHelper.getScreenWidth(anchor.getContext());

        // Measuring with no constraints gives the popup's natural size before it is shown.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();

        boolean roomAtBottom = (screenHeight - anchorLoc[1] - anchorHeight) >= popupHeight;

        if (roomAtBottom) {
            location[0] = screenWidth - popupWidth;
            location[1] = anchorLoc[1] + anchorHeight;
        } else {
            location[0] = screenWidth - popupWidth;
            location[1] = anchorLoc[1] - popupHeight;
        }

        return location;
    }

    public void show(View view) {
        // The -20 dp and 20 dp offsets shift the drop-down left of and below the anchor's corner.
        showAt(view, Gravity.BOTTOM,
                null,
                DimensionHelper.dpToPx(context, -20),
                DimensionHelper.dpToPx(context, 20)
                );
    }

    public void showAtTop(View view, View popupView) {
        // Takes the same offsets as show, but they apply only below API 19.
        showAt(view,
                Gravity.TOP,
                popupView,
                DimensionHelper.dpToPx(context, -20),
                DimensionHelper.dpToPx(context, 20)
        );
    }

    /**
     * Reapplies the window settings on every show, then positions the popup. TOP gravity measures
     * popupView, so setItems must run first.
     */
    public final void showAt(View view, int gravity, View popupView, int offsetX, int offsetY) {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setAnimationStyle(R.style.pop_window_add);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Below API 19, and for any gravity other than TOP, the popup drops down from the anchor
        // at the given offsets.
        if (Build.VERSION.SDK_INT >= 19) {
            if (gravity == Gravity.TOP) {
                int[] location = calculatePosition(view, popupView);

                // The offsets are not used here; the computed location is treated as absolute
                // screen coordinates.
                showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);
            } else {
                showAsDropDown(view, offsetX, offsetY);
            }
        } else {
            showAsDropDown(view, offsetX, offsetY);
        }
    }

    public void setItems(List<VMPopWindow> items) {
        this.items = items;
        // Rows are only ever added, never removed, so the pool grows to the largest list seen.
        // Example: 5 rows followed by a 3-item list leaves rows 3 and 4 GONE.
        while (container.getChildCount() < items.size()) {
            WLPopupWindowItem itemView = new WLPopupWindowItem(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DimensionHelper.getInstance().getBarHeight(context));
            container.addView(itemView, layoutParams);
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            WLPopupWindowItem itemView = (WLPopupWindowItem) container.getChildAt(i);
            if (i < items.size()) {
                itemView.setVisibility(View.VISIBLE);
                VMPopWindow popItem = items.get(i);
                itemView.setPopWindow(popItem);
                // Each call installs a fresh click handler bound to the row's current item. The
                // listener is read at click time, so it may be set after setItems.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(ActionPopupWindow.this, popItem);
                        }
                        // Dismisses even when no listener is set.
                        dismiss();
                    }
                });
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(OnPopItemClickListener listener) {
        this.listener = listener;
    }
}
