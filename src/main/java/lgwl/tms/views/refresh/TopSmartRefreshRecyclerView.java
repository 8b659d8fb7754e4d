/*
 * A FrameLayout wrapping a SmartRefreshLayout around a RecyclerView with only a classic header, so
 * only pull-to-refresh is set up here. Callers use the getters to set a layout manager, an adapter
 * and refresh listeners. setColors paints the frame, the RecyclerView and the refresh layout one
 * background, and passes both colors to the refresh layout as its primary colors.
 */
package lgwl.tms.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lgwl.tms.R;

public class TopSmartRefreshRecyclerView extends FrameLayout {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    public SmartRefreshLayout smartLayout;

    public TopSmartRefreshRecyclerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TopSmartRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopSmartRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The header is set only after bind, since smartLayout is null until the layout is inflated
     * and bound.
     */
    public void initView(Context context){
        inflate(context, R.layout.layout_t_smart_refresh_recycler, this);
        ButterKnife.bind(this);
        smartLayout.setRefreshHeader(new ClassicsHeader(context));
    }

    /**
     * Each of the three layers gets the same background, so the frame, the refresh area and the
     * list match.
     */
    public void setColors(@ColorInt int backgroundColor, @ColorInt int foregroundColor){
        super.setBackgroundColor(backgroundColor);
        recyclerView.setBackgroundColor(backgroundColor);
        smartLayout.setBackgroundColor(backgroundColor);
        smartLayout.setPrimaryColors(backgroundColor, foregroundColor);
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getSmartLayout() {
        return smartLayout;
    }
}
