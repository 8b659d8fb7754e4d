/*
 * Connects the sign screen's title, number lists, photo/data/input lists, manual number entry,
 * submit button and layout views to its fields. The constructor runs only required lookups, so a
 * layout missing any of these ids fails as soon as the binding is made. unbind clears the target
 * reference first and then nulls each bound field; it may run only once. Each field added here
 * needs a matching clear in unbind.
 */
package lgwl.tms.modules.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;
import lgwl.tms.views.home.ManualSignNumberView;
import lgwl.tms.views.waybillNumberView.WaybillNumberView;

public class HomeHeaderSignActivity_ViewBinding implements Unbinder {
    public HomeHeaderSignActivity target;

    @UiThread
    public HomeHeaderSignActivity_ViewBinding(HomeHeaderSignActivity target, View source) {
        this.target = target;

        target.titleWaybillStateHeaderView = Utils.findRequiredViewAsType(source, R.id.titleWaybillStateHeaderView, "field 'titleWaybillStateHeaderView'", BaseTitleView.class);
        target.rgNumberList = Utils.findRequiredViewAsType(source, R.id.rgNumberList, "field 'rgNumberList'", LineBreakLayout.class);
        target.rvPhotoGridView = Utils.findRequiredViewAsType(source, R.id.rvPhotoGridView, "field 'rvPhotoGridView'", RecyclerView.class);
        target.rvDataGroupView = Utils.findRequiredViewAsType(source, R.id.rvDataGroupView, "field 'rvDataGroupView'", RecyclerView.class);
        target.rvInputGroupView = Utils.findRequiredViewAsType(source, R.id.rvInputGroupView, "field 'rvInputGroupView'", RecyclerView.class);
        target.rgWaybillState = Utils.findRequiredViewAsType(source, R.id.rgWaybillState, "field 'rgWaybillState'", LineBreakLayout.class);
        target.signEditView = Utils.findRequiredViewAsType(source, R.id.signEditView, "field 'signEditView'", ManualSignNumberView.class);
        target.tvTipsClick = Utils.findRequiredViewAsType(source, R.id.tvTipsClick, "field 'tvTipsClick'", TextView.class);
        target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        // This lookup has no type cast, so any kind of view with this id is accepted, and it is
        // stored as a plain View.
        target.headerSignLine = Utils.findRequiredView(source, R.id.headerSignLine, "field 'headerSignLine'");
        target.flWaybillNumber = Utils.findRequiredViewAsType(source, R.id.flWaybillNumber, "field 'flWaybillNumber'", WaybillNumberView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHeaderSignActivity target = this.target;
        // Repeat calls throw, because target is cleared on the first call before any field is
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
