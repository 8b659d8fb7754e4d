/*
 * Fills every view field of a WaybillNumberView from the inflated panel layout by id, and sets
 * them back to null on unbind.
 */
package lgwl.tms.views.waybillNumberView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class WaybillNumberView_ViewBinding implements Unbinder {

    public WaybillNumberView target;

    /**
     * Runs on the UI thread during ButterKnife.bind, before initView attaches click listeners and
     * the adapter. Every id listed here must be in the panel layout, or binding throws.
     */
    @UiThread
    public WaybillNumberView_ViewBinding(WaybillNumberView target, View source) {
        this.target = target;

        // vBg only needs to be a View. The others are checked against the widget types the panel
        // uses them as, so a wrong widget type in the layout fails here rather than later in
        // initView.
        target.vBg = Utils.findRequiredView(source, R.id.vBg, "field 'vBg'");
        target.flBg = Utils.findRequiredViewAsType(source, R.id.flBg, "field 'flBg'", FrameLayout.class);
        target.rvNumberList = Utils.findRequiredViewAsType(source, R.id.rvNumberList, "field 'rvNumberList'",
                RecyclerView.class);
        target.llButtomFunc = Utils.findRequiredViewAsType(source, R.id.llButtomFunc, "field 'llButtomFunc'",
                LinearLayout.class);
        target.llAllSelected = Utils.findRequiredViewAsType(source, R.id.llAllSelected, "field 'llAllSelected'",
                LinearLayout.class);
        target.imgAllSelected = Utils.findRequiredViewAsType(source, R.id.imgAllSelected, "field 'imgAllSelected'",
                ImageView.class);
        target.tvAllSelected = Utils.findRequiredViewAsType(source, R.id.tvAllSelected, "field 'tvAllSelected'",
                TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        target.imgDelect = Utils.findRequiredViewAsType(source, R.id.imgDelect, "field 'imgDelect'", ImageView.class);
    }

    /**
     * The first call nulls target, so a repeat throws IllegalStateException. After unbinding, any
     * click or setInfoNumbers call on the panel would meet null fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        WaybillNumberView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vBg = null;
        target.flBg = null;
        target.rvNumberList = null;
        target.llButtomFunc = null;
        target.llAllSelected = null;
        target.imgAllSelected = null;
        target.tvAllSelected = null;
        target.tvConfirm = null;
        target.imgDelect = null;
    }
}
