/*
 * A RecyclerView that reports how far its content has scrolled vertically, so callers can read the
 * offset through getContentOffsetY.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class HomeMenuListView extends RecyclerView {
    public HomeMenuListView(Context context) {
        super(context);
    }

    public HomeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delegates to RecyclerView, which asks its layout manager for the offset in pixels and gives
     * 0 when no layout manager is set.
     */
    public int getContentOffsetY(){
        return computeVerticalScrollOffset();
    }
}
