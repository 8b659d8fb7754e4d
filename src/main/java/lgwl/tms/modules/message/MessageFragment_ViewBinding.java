/*
 * Finds the message list view and the no-network banner in the inflated layout by id and stores
 * them in the fragment's public fields; unbind clears those fields again.
 */
package lgwl.tms.modules.message;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.networksetView.NoNetPromptSetView;
import lgwl.tms.views.refresh.TBSmartRefreshSwipeRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
    public MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // Each lookup must find the id and match the type, and the quoted field name is used in
        // the error text when it does not.
        target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'rvMessageList'", TBSmartRefreshSwipeRecyclerView.class);
        target.vHomeNetWorkview = Utils.findRequiredViewAsType(source, R.id.vHomeNetWorkview, "field 'vHomeNetWorkview'", NoNetPromptSetView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // Unbinding is allowed once; a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMessageList = null;
        target.vHomeNetWorkview = null;
    }
}
