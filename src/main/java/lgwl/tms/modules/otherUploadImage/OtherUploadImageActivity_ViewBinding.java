/*
 * Binds the three @BindView fields of OtherUploadImageActivity. The title header, the photo grid
 * and the submit button are looked up by id in the source view, cast to their declared types and
 * stored on the target. unbind only forgets the target and leaves its fields set.
 */
package lgwl.tms.modules.otherUploadImage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;

public class OtherUploadImageActivity_ViewBinding implements Unbinder {
    public OtherUploadImageActivity target;

    @UiThread
    public OtherUploadImageActivity_ViewBinding(OtherUploadImageActivity target, View source) {
        this.target = target;

        target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
        target.rvPhotoGridView = Utils.findRequiredViewAsType(source, R.id.rvPhotoGridView, "field 'rvPhotoGridView'", RecyclerView.class);
        target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
    }

    @Override
    public void unbind() {
        target = null;
    }

}
