/*
 * Binds the views of CGWLUploadImageActivity. The constructor looks up each id in the source view
 * with ButterKnife's findRequiredViewAsType, casts the view to the declared type and assigns it to
 * the matching field on the target. unbind only drops this object's reference to the target.
 */
package lgwl.tms.modules.otherUploadImage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;

public class CGWLUploadImageActivity_ViewBinding implements Unbinder {
    public CGWLUploadImageActivity target;

    @UiThread
    public CGWLUploadImageActivity_ViewBinding(CGWLUploadImageActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another class, and the
        // quoted field name goes into that error message.
        target.rvPhotoGridView = Utils.findRequiredViewAsType(source, R.id.rvPhotoGridView, "field 'rvPhotoGridView'", RecyclerView.class);
        target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
        target.rvDataGroupView = Utils.findRequiredViewAsType(source, R.id.rvDataGroupView, "field 'rvDataGroupView'", RecyclerView.class);
        target.rvInputGroupView = Utils.findRequiredViewAsType(source, R.id.rvInputGroupView, "field 'rvInputGroupView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }

}
