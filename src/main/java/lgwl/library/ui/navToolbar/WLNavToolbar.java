/*
 * A toolbar view inflated from nav_toolbar that holds a centred title and two rows of
 * WLNavToolbarItem views, one left and one right. The set methods replace a side's items, while
 * the add methods append and can clear first; the list setters also store the list in leftItems or
 * rightItems. Top padding equal to the status bar height pushes the content below that area, and
 * onMeasure keeps the title centred.
 */
package lgwl.library.ui.navToolbar;

import lgwl.tms.R;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.List;

import util.ScreenMetrics;

/**
 * WLNavToolbar
 */
public class WLNavToolbar extends FrameLayout {

    public CharSequence title;
    public List<WLNavToolbarItem> leftItems;
    public List<WLNavToolbarItem> rightItems;
    public WLNavToolbarItem primaryItem;

    public TextView titleView;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    public WLNavToolbar(@NonNull Context context) {

        super(context);
        setupView(context);
    }

    public WLNavToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        setupView(context);
    }

    public WLNavToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {

        // inflate attaches the layout to this view, so the findViewById calls after it find the
        // title and both rows. Every other method depends on these three fields, which each
        // constructor sets here.
        WLNavToolbar.inflate(context, R.layout.nav_toolbar, this);
        titleView = findViewById(R.id.nav_toolbar_title);
        rightLayout = findViewById(R.id.nav_toolbar_right);
        leftLayout = findViewById(R.id.nav_toolbar_left);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.nav_toolbar_title_size));
        setupStatusBar(context);
    }

    public void clearLeft() {

        clearLayout(leftLayout);
    }

    public void clearLayout(LinearLayout layout) {

        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
    }

    public void clearRight() {

        clearLayout(rightLayout);
    }

    public void addLeftItem(WLNavToolbarItem item, boolean isClear) {

        if (isClear) clearLeft();
        // addView throws IllegalStateException for a view that already has a parent, so an item
        // must be removed before it is reused on another side or toolbar.
        leftLayout.addView(item);
    }

    public void addRightItem(WLNavToolbarItem item, boolean isClear) {

        if (isClear) clearRight();
        rightLayout.addView(item);
    }

    public void setLeftNavToolbarItem(WLNavToolbarItem item) {

        addLeftItem(item, true);
    }

    public void setLeftNavToolbarItems(List<WLNavToolbarItem> items) {

        // The given list itself is kept, not a copy, and a null list throws at the loop.
        leftItems = items;
        clearLeft();
        for (WLNavToolbarItem item : items) {
            addLeftItem(item, false);
        }
    }

    public void setRightNavToolbarItem(WLNavToolbarItem item) {

        addRightItem(item, true);
    }

    public void setRightNavToolbarItems(List<WLNavToolbarItem> items) {

        rightItems = items;
        clearRight();
        for (WLNavToolbarItem item : items) {
            addRightItem(item, false);
        }
    }

    public void setTitle(CharSequence title) {

        this.title = title;
        titleView.setText(title);
    }

    /**
     * The title is centred on the whole bar, so it keeps the wider side's items' width clear on
     * both sides, and a longer title is ellipsized before them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures both side rows so their widths are known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The title gets the wider side's width as padding on both sides, so its centre stays at
        // the bar's centre; for example, left 48 and right 120 give padding 120 on each side.
        int side = Math.max(leftLayout.getMeasuredWidth(), rightLayout.getMeasuredWidth());
        // A second measure runs only when the padding changed, so a layout that is already stable
        // is measured once.
        if (side != titleView.getPaddingLeft() || side != titleView.getPaddingRight()) {
            titleView.setPadding(side, titleView.getPaddingTop(), side, titleView.getPaddingBottom());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setupStatusBar(Context context) {

        // Replaces any padding from XML, leaving left, right and bottom at 0.
        setPadding(0, ScreenMetrics.getStatusBarHeight(context), 0, 0);
    }
}
