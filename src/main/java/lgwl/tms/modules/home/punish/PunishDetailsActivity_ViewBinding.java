/*
 * Fills PunishDetailsActivity's single list field by id from a source view; findRequiredViewAsType
 * fails when the id is missing or is not a TopSmartRefreshRecyclerView.
 */
package lgwl.tms.modules.home.punish;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class PunishDetailsActivity_ViewBinding implements Unbinder {
    public PunishDetailsActivity target;

    @UiThread
    public PunishDetailsActivity_ViewBinding(PunishDetailsActivity target, View source) {
        this.target = target;

        target.flPunishListView = Utils.findRequiredViewAsType(source, R.id.flPunishListView, "field 'flPunishListView'", TopSmartRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
