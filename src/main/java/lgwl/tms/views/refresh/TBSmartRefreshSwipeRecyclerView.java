/*
 * A FrameLayout wrapping a SmartRefreshLayout around a SwipeRecyclerView, with a classic header
 * for pull-to-refresh and a classic footer for load-more. Callers take the SwipeRecyclerView from
 * getRecyclerView to set swipe menus and adapters. They take the refresh layout from
 * getSmartLayout to add refresh listeners. setColors paints the frame, the list and the refresh
 * layout one background. It also gives the refresh layout the background and foreground as its
 * primary colors.
 */
package lgwl.tms.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import lgwl.tms.R;

public class TBSmartRefreshSwipeRecyclerView extends FrameLayout {
    @BindView(R.id.recyclerView)
    public SwipeRecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    public SmartRefreshLayout smartLayout;

    public TBSmartRefreshSwipeRecyclerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TBSmartRefreshSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TBSmartRefreshSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The header and footer are attached after bind, since smartLayout is null until the views are
     * inflated and bound.
     */
    public void initView(Context context){
        inflate(context, R.layout.layout_t_b_smart_swipe_refresh_recycler, this);
        ButterKnife.bind(this);
        smartLayout.setRefreshHeader(new ClassicsHeader(context));
        smartLayout.setRefreshFooter(new ClassicsFooter(context));
    }

    /**
     * The background is painted on the frame, the swipe list and the refresh layout alike, so all
     * three match.
     */
    public void setColors(@ColorInt int backgroundColor, @ColorInt int foregroundColor){
        super.setBackgroundColor(backgroundColor);
        recyclerView.setBackgroundColor(backgroundColor);
        smartLayout.setBackgroundColor(backgroundColor);
        smartLayout.setPrimaryColors(backgroundColor, foregroundColor);
    }

    public SwipeRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartLayout() {
        return smartLayout;
    }
}
