/*
 * A FrameLayout wrapping a SmartRefreshLayout around a ListView with only a classic header, so
 * only pull-to-refresh is set up here. Callers use the getters to attach an adapter and refresh
 * listeners. Unlike the TB variants, it has no setColors.
 */
package lgwl.tms.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lgwl.tms.R;

public class TopSmartRefreshListView extends FrameLayout {

    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.smartLayout)
    public SmartRefreshLayout smartLayout;

    public TopSmartRefreshListView(Context context) {
        super(context);
        initView(context);
    }

    public TopSmartRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopSmartRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The header is set after bind, since smartLayout is only assigned by binding.
     */
    public void initView(Context context){
        inflate(context, R.layout.layout_t_smart_refresh, this);
        ButterKnife.bind(this);
        smartLayout.setRefreshHeader(new ClassicsHeader(context));
    }
    public ListView getListView() {
        return listView;
    }

    public SmartRefreshLayout getSmartLayout() {
        return smartLayout;
    }
}
