/*
 * ButterKnife-style binder that fills the confirm activity's title view, photo grid and submit
 * button by id from the source view. unbind() then nulls those fields and drops the activity
 * reference.
 */
package lgwl.tms.modules.home.requisition;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;

public class RequisitionConfirmActivity_ViewBinding implements Unbinder {
    public RequisitionConfirmActivity target;

    @UiThread
    public RequisitionConfirmActivity_ViewBinding(RequisitionConfirmActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes this throw; the quoted field name goes
        // into the error message.
        target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
        target.rvPhotoGridView = Utils.findRequiredViewAsType(source, R.id.rvPhotoGridView, "field 'rvPhotoGridView'", RecyclerView.class);
        target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
    }


    @Override
    public void unbind() {
        RequisitionConfirmActivity target = this.target;
        // Calling unbind a second time throws, because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleHeaderView = null;
        target.rvPhotoGridView = null;
        target.signSubmitBtn = null;
    }
}
