/*
 * Binds the views of PLSUploadImageActivity. The title header, a LineBreakLayout for waybill
 * state, a production-situation text field, the photo grid and the submit button are found by id
 * in the source view, cast, and written to the target's fields in that order.
 */
package lgwl.tms.modules.otherUploadImage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;

public class PLSUploadImageActivity_ViewBinding implements Unbinder {
    public PLSUploadImageActivity target;

    @UiThread
    public PLSUploadImageActivity_ViewBinding(PLSUploadImageActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw during construction,
        // naming the field in the message, so the layout and the field types must stay in step.
        target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
        target.rgWaybillState = Utils.findRequiredViewAsType(source, R.id.rgWaybillState, "field 'rgWaybillState'", LineBreakLayout.class);
        target.etProductionSituation = Utils.findRequiredViewAsType(source, R.id.etProductionSituation, "field 'etProductionSituation'", EditText.class);
        target.rvPhotoGridView = Utils.findRequiredViewAsType(source, R.id.rvPhotoGridView, "field 'rvPhotoGridView'", RecyclerView.class);
        target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
    }

    @Override
    public void unbind() {
        // Clearing only the target reference leaves the bound fields on the activity set.
        target = null;
    }

}
