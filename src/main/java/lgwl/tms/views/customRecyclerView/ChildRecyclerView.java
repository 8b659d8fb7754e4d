/*
 * A RecyclerView that reports the full height of its content instead of scrolling inside a bounded
 * height, so it can sit in another scrolling container. Each constructor calls the empty init
 * hook.
 */
package lgwl.tms.views.customRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ChildRecyclerView extends RecyclerView {
    //自适应高度
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with a very large size lets the layout manager measure every child and size
        // itself to their total. Shifting MAX_VALUE right by two keeps the value inside the bits a
        // MeasureSpec keeps for size, apart from its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    public void init(Context context) {
    }

    public ChildRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
