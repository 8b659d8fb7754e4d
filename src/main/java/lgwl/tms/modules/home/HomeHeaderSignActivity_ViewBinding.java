package lgwl.tms.modules.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import viewbinding.ViewFinder;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;
import lgwl.tms.views.home.ManualSignNumberView;
import lgwl.tms.views.waybillNumberView.WaybillNumberView;

/**
 * Finds the sign screen's views in source and assigns them to the activity. unbind nulls each one,
 * and it works only once.
 */
public class HomeHeaderSignActivity_ViewBinding implements Unbinder {
    public HomeHeaderSignActivity target;

    @UiThread
    public HomeHeaderSignActivity_ViewBinding(HomeHeaderSignActivity target, View source) {
        this.target = target;

        target.titleWaybillStateHeaderView = ViewFinder.findViewAsType(source, R.id.titleWaybillStateHeaderView, "field 'titleWaybillStateHeaderView'", BaseTitleView.class);
        target.rgNumberList = ViewFinder.findViewAsType(source, R.id.rgNumberList, "field 'rgNumberList'", LineBreakLayout.class);
        target.rvPhotoGridView = ViewFinder.findViewAsType(source, R.id.rvPhotoGridView, "field 'rvPhotoGridView'", RecyclerView.class);
        target.rvDataGroupView = ViewFinder.findViewAsType(source, R.id.rvDataGroupView, "field 'rvDataGroupView'", RecyclerView.class);
        target.rvInputGroupView = ViewFinder.findViewAsType(source, R.id.rvInputGroupView, "field 'rvInputGroupView'", RecyclerView.class);
        target.rgWaybillState = ViewFinder.findViewAsType(source, R.id.rgWaybillState, "field 'rgWaybillState'", LineBreakLayout.class);
        target.signEditView = ViewFinder.findViewAsType(source, R.id.signEditView, "field 'signEditView'", ManualSignNumberView.class);
        target.tvTipsClick = ViewFinder.findViewAsType(source, R.id.tvTipsClick, "field 'tvTipsClick'", TextView.class);
        target.signSubmitBtn = ViewFinder.findViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
        target.rootLayout = ViewFinder.findViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        // findView is used without a type, so headerSignLine is held as a plain View.
        target.headerSignLine = ViewFinder.findView(source, R.id.headerSignLine, "field 'headerSignLine'");
        target.flWaybillNumber = ViewFinder.findViewAsType(source, R.id.flWaybillNumber, "field 'flWaybillNumber'", WaybillNumberView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHeaderSignActivity target = this.target;
        // A repeated unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Keep this list in step with the constructor; a field left out would keep its view
        // referenced.
        target.titleWaybillStateHeaderView = null;
        target.rgNumberList = null;
        target.rvPhotoGridView = null;
        target.rvDataGroupView = null;
        target.rvInputGroupView = null;
        target.rgWaybillState = null;
        target.signEditView = null;
        target.tvTipsClick = null;
        target.signSubmitBtn = null;
        target.rootLayout = null;
        target.headerSignLine = null;
        target.flWaybillNumber = null;
    }
}
