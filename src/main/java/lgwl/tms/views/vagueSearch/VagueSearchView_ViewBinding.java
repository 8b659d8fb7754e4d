/*
 * Attaches a VagueSearchView to its input field, divider line and suggestion list by id, and
 * releases them on unbind.
 */
package lgwl.tms.views.vagueSearch;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class VagueSearchView_ViewBinding implements Unbinder {

    public VagueSearchView target;

    @UiThread
    public VagueSearchView_ViewBinding(VagueSearchView target, View source) {
        this.target = target;

        target.etVagueSearch = Utils.findRequiredViewAsType(source, R.id.etVagueSearch, "field 'etVagueSearch'",
                EditText.class);
        // minLine is looked up without a type check, because the view only uses it as a plain View
        // to set its background color.
        target.minLine = Utils.findRequiredView(source, R.id.minLine, "field 'minLine'");
        target.rvVagueSearch = Utils.findRequiredViewAsType(source, R.id.rvVagueSearch, "field 'rvVagueSearch'",
                RecyclerView.class);
    }

    /**
     * Clearing target first makes a second unbind throw; afterwards the view's field, line and
     * list references are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        VagueSearchView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etVagueSearch = null;
        target.minLine = null;
        target.rvVagueSearch = null;
    }
}
