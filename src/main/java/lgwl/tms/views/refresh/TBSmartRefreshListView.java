/*
 * A FrameLayout wrapping a SmartRefreshLayout around a ListView, with a classic header for
 * pull-to-refresh and a classic footer for load-more. Callers reach the inner list and refresh
 * layout through the getters to add adapters and listeners. setColors paints the frame, the list
 * and the refresh layout the same background. It also hands the background and foreground pair to
 * the refresh layout as primary colors for its header and footer.
 */
package lgwl.tms.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lgwl.tms.R;

public class TBSmartRefreshListView extends FrameLayout {

    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.smartLayout)
    public SmartRefreshLayout smartLayout;

    public TBSmartRefreshListView(Context context) {
        super(context);
        initView(context);
    }

    public TBSmartRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TBSmartRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The header and footer can only be set after bind, because smartLayout is null until then.
     */
    public void initView(Context context){
        inflate(context, R.layout.layout_t_b_smart_refresh, this);
        ButterKnife.bind(this);
        smartLayout.setRefreshHeader(new ClassicsHeader(context));
        smartLayout.setRefreshFooter(new ClassicsFooter(context));
    }

    /**
     * super.setBackgroundColor paints this frame itself. The list and the refresh layout are
     * painted separately, so all three layers show one color.
     */
    public void setColors(@ColorInt int backgroundColor, @ColorInt int foregroundColor){
        super.setBackgroundColor(backgroundColor);
        listView.setBackgroundColor(backgroundColor);
        smartLayout.setBackgroundColor(backgroundColor);
        smartLayout.setPrimaryColors(backgroundColor, foregroundColor);
    }

    public ListView getListView() {
        return listView;
    }


    public SmartRefreshLayout getSmartLayout() {
        return smartLayout;
    }
}
