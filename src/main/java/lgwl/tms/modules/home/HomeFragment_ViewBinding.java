/*
 * Connects HomeFragment's view fields to the views in its inflated layout, and releases them when
 * the fragment's views go away. The constructor looks up twelve views by id and casts each to the
 * type of its field. unbind drops the target first, then nulls every one of those fields so the
 * fragment keeps no references to a dead view tree. Any field added to HomeFragment with a binding
 * needs a matching line in both the constructor and unbind.
 */
package lgwl.tms.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.customTipsView.CustomTipsView;
import lgwl.tms.views.home.HomeCorporateCulture;
import lgwl.tms.views.home.HomeHeaderView;
import lgwl.tms.views.home.HomeMenuListView;
import lgwl.tms.views.home.HomeNavFuncView;
import lgwl.tms.views.home.HomeNavSearchView;
import lgwl.tms.views.networksetView.NoNetPromptSetView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and the first unbind; null afterwards marks the binding as
     * spent.
     */
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Every lookup is required, so one missing id or one mismatched view type in the layout
        // stops the whole binding at this point.
        target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.homeHeaderView, "field 'mHomeHeaderView'", HomeHeaderView.class);
        target.imgHeaderBG = Utils.findRequiredViewAsType(source, R.id.imgHeaderBG, "field 'imgHeaderBG'", ImageView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.hccCorporateCulture = Utils.findRequiredViewAsType(source, R.id.hccCorporateCulture, "field 'hccCorporateCulture'", HomeCorporateCulture.class);
        target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rvRanking, "field 'rvRanking'", RecyclerView.class);
        target.nsvHome = Utils.findRequiredViewAsType(source, R.id.nsvHome, "field 'nsvHome'", NestedScrollView.class);
        // The layout id homeFuncListView differs from the field name mHomeMenuListView, so
        // renaming either one does not carry over to the other.
        target.mHomeMenuListView = Utils.findRequiredViewAsType(source, R.id.homeFuncListView, "field 'mHomeMenuListView'", HomeMenuListView.class);
        target.mHomeNavSearchView = Utils.findRequiredViewAsType(source, R.id.homeNavSearchView, "field 'mHomeNavSearchView'", HomeNavSearchView.class);
        target.mHomeNavFuncView = Utils.findRequiredViewAsType(source, R.id.homeNavFuncView, "field 'mHomeNavFuncView'", HomeNavFuncView.class);
        target.homeNetWorkview = Utils.findRequiredViewAsType(source, R.id.homeNetWorkview, "field 'homeNetWorkview'", NoNetPromptSetView.class);
        target.flCustomTipsView = Utils.findRequiredViewAsType(source, R.id.flCustomTipsView, "field 'flCustomTipsView'", CustomTipsView.class);
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call finds target already null and throws, rather than silently nulling
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from holding the old views after its view tree
        // is destroyed.
        target.mHomeHeaderView = null;
        target.imgHeaderBG = null;
        target.srlRefresh = null;
        target.hccCorporateCulture = null;
        target.rvRanking = null;
        target.nsvHome = null;
        target.mHomeMenuListView = null;
        target.mHomeNavSearchView = null;
        target.mHomeNavFuncView = null;
        target.homeNetWorkview = null;
        target.flCustomTipsView = null;
        target.tvService = null;
    }
}
