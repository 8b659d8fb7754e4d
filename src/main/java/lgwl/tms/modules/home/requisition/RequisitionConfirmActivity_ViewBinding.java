package lgwl.tms.modules.home.requisition;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;

/**
 * Binds the title view, photo grid and submit button by id. The description string names the
 * target field when a lookup fails.
 */
public class RequisitionConfirmActivity_ViewBinding implements Unbinder {
    public RequisitionConfirmActivity target;

    @UiThread
    public RequisitionConfirmActivity_ViewBinding(RequisitionConfirmActivity target, View source) {
        this.target = target;

        target.titleHeaderView = ViewFinder.findViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
        target.rvPhotoGridView = ViewFinder.findViewAsType(source, R.id.rvPhotoGridView, "field 'rvPhotoGridView'", RecyclerView.class);
        target.signSubmitBtn = ViewFinder.findViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
    }

}
