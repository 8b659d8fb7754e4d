/*
 * Connects the activity's three annotated view fields to views looked up in the layout by id, and
 * sets them back to null on unbind.
 */
package lgwl.tms.modules.reissueImage;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;

public class ReissueImageActivity_ViewBinding implements Unbinder {
    public ReissueImageActivity target;

    /**
     * Each lookup is required, so a missing id or a wrong view type fails here when the binding is
     * made.
     */
    @UiThread
    public ReissueImageActivity_ViewBinding(ReissueImageActivity target, View source) {
        this.target = target;

        target.titleHeaderView = Utils.findRequiredViewAsType(source, R.id.titleHeaderView, "field 'titleHeaderView'", BaseTitleView.class);
        target.rvPhotoGridView = Utils.findRequiredViewAsType(source, R.id.rvPhotoGridView, "field 'rvPhotoGridView'", RecyclerView.class);
        target.signSubmitBtn = Utils.findRequiredViewAsType(source, R.id.signSubmitBtn, "field 'signSubmitBtn'", ColorfulButton.class);
    }

    // Releases the bound views
    @Override
    public void unbind() {
        ReissueImageActivity target = this.target;
        // The target is cleared after the first call, so any later unbind returns at once.
        if (target == null) {
            return;
        }
        this.target = null;

        target.titleHeaderView = null;
        target.rvPhotoGridView = null;
        target.signSubmitBtn = null;
    }
}
