/*
 * Feeds a fixed number of pre-built MonitorPlayView pages to a ViewPager, pulling each view out of
 * its current parent and adding it to the pager the first time its position is requested.
 * setPlayViews must be called before the pager asks for pages, and the list must hold at least
 * count views. Pages are never removed from the container, and notifyDataSetChanged makes the
 * pager request all positions again.
 */
package lgwl.tms.adapter.monitor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import lgwl.tms.views.monitor.MonitorPlayView;

public class MonitorScreenAdapter extends PagerAdapter {
    private Context context;
    private List<MonitorPlayView> playViews;
    private int count;
    public void setPlayViews(List<MonitorPlayView> playViews) {
        this.playViews = playViews;
    }

    public MonitorScreenAdapter(Context context,int count) {
        this.context = context;
        this.count=count;
        initPages();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject( View view,  Object object) {
        return view == object;
    }
   public void initPages(){

   }
    @Override
    public Object instantiateItem( ViewGroup container, int position) {

        MonitorPlayView monitorPlayView=playViews.get(position);
        // A view that is not yet zoomed is detached without a layout pass and added full size to
        // the pager; the zoom flag set afterwards makes later calls return it without moving it
        // again.
        if(!monitorPlayView.isZoomed()){
            ((ViewGroup) monitorPlayView.getParent()).removeViewInLayout(monitorPlayView);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            container.addView(monitorPlayView,layoutParams);
            monitorPlayView.setPadding(0,0,0,0);
            monitorPlayView.setZoom(true);
        }

        return monitorPlayView;
    }
    @Override
    public int getItemPosition(Object object)   {
        // POSITION_NONE marks every page as changed, so all pages go back through instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object) {

    }
}
