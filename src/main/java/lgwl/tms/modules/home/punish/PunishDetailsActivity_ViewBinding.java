package lgwl.tms.modules.home.punish;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c_2;

import lgwl.tms.R;
import lgwl.tms.views.refresh.TopSmartRefreshRecyclerView;

public class PunishDetailsActivity_ViewBinding implements Unbinder {
    public PunishDetailsActivity target;

    @UiThread
    public PunishDetailsActivity_ViewBinding(PunishDetailsActivity target, View source) {
        this.target = target;

        target.flPunishListView = c_2.d(source, R.id.flPunishListView, "field 'flPunishListView'", TopSmartRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
