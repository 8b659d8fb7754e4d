/*
 * Flow layout built on RadioGroup: children go left to right and move to a new row when the next
 * one would pass the width. setAdapter adds the adapter's items once. refreshItems removes and
 * recreates all of them and reports the count to the listener. onMeasure computes the shared row
 * height kept in lineHeight, and onLayout reads it to step rows, so layout relies on a measure
 * pass having run first.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;

/**
 * 允许Item自动换行的容器布局
 * <p>
 * 须注意：本容器的拓展依赖于{@link BaseAdapter}，而{@link BaseAdapter#getView(int, View, ViewGroup)}
 * 接口中的convertView会一直为null，因此每次Adapter更新将会反复创建所有的Item（重新inflate），
 * 此功能可用于小型、少变的布局，无法胜任复杂、多变的布局需求（如ListView），且无ViewType的区分功能
 */
public class LineBreakLayout extends RadioGroup {
    /**
     * Set by setAdapter. refreshItems reads it without a null check, so setAdapter must have
     * received a non-null adapter first.
     */
    public BaseAdapter adapter;
    /**
     * Height of the tallest measured child plus the 15 px gap, recomputed on every measure. Every
     * row advances by this one value, not by the height of its own children.
     */
    public int lineHeight = 0;
    public LineBreakLayoutListener listener;

    public LineBreakLayout(Context context) {
        super(context);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据Adapter重新加载所有子项
     */
    public void refreshItems() {
        // Notifying the adapter's observers before reading the count; the child views are still
        // rebuilt directly below.
        adapter.notifyDataSetChanged();
        // Clearing first makes the new item views replace the old ones rather than append to them.
        removeAllViews();

        //重新获取View并绑定视图元素，由于convertView为null，将会反复重绘所有项
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, this);
            this.addView(item);
        }

        requestLayout();

        if (listener != null) {
            // Called after requestLayout has only been scheduled, so the new items may not be laid
            // out yet when the listener runs.
            listener.onItemsLoaded(this, count);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with width 300, no padding, 120 px children and a 15 px gap. The first child
        // sits at x 0 and the second at 135. The third would end at 390, so it wraps to x 0 and
        // moves down one lineHeight.
        int width = r - l;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        int childW;
        int childH;

        int cellSpace = 15;

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                childW = child.getMeasuredWidth();
                childH = child.getMeasuredHeight();

                // 该行宽度已经达到上限，换行
                if (xpos + childW > width) {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                }

                child.layout(xpos, ypos, xpos + childW, ypos + childH);
                xpos += childW + cellSpace;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        //容器宽度
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        //容器高度
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int cellSpace = 15;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int childHeightMeasureSpec;
        // Under AT_MOST, children may be at most the available height. In the other modes they are
        // measured with no height limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }

        lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST),
                        childHeightMeasureSpec);
                int childW = child.getMeasuredWidth();
                // For example, children 40 and 50 px tall give a lineHeight of 65. The same wrap
                // test as onLayout finds the row count.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + cellSpace);
                if (xpos + childW > selfWidth) {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                }
                xpos += childW + cellSpace;
            }
        }
        // UNSPECIFIED takes the full height of all rows, and AT_MOST takes the smaller of that and
        // the limit. EXACTLY keeps the given height minus padding. For example, two rows of 65
        // give 130, which becomes 135 after the 5 px extra below.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            selfHeight = ypos + lineHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (ypos + lineHeight < selfHeight) {
                selfHeight = ypos + lineHeight;
            }
        }
        selfHeight += 5;
        setMeasuredDimension(selfWidth, selfHeight);
    }

    /**
     * A null adapter is ignored and the existing children are kept. Children are not removed here,
     * so a second call appends another full set.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            return;
        }

        this.adapter = adapter;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, this));
        }
        requestLayout();
    }

    /**
     * Enabling or disabling the group also applies to each direct child, so the item views follow
     * it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setListener(LineBreakLayoutListener listener) {
        this.listener = listener;
    }

    public interface LineBreakLayoutListener {
        /**
         * 子项视图加载完成事件回调
         *
         * @param layout the layout
         * @param count  item count
         */
        void onItemsLoaded(LineBreakLayout layout, int count);
    }
}
