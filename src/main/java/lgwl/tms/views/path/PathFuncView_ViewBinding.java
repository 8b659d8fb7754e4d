/*
 * Connects PathFuncView's container, play icon and reset icon for ButterKnife.bind, and clears
 * them on unbind.
 */
package lgwl.tms.views.path;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class PathFuncView_ViewBinding implements Unbinder {
    public PathFuncView target;
    
    @UiThread
    public PathFuncView_ViewBinding(PathFuncView target, View source) {
        this.target = target;
        
        target.funcCententLL = Utils.findRequiredViewAsType(source, R.id.funcCententLL, "field 'funcCententLL'", LinearLayout.class);
        // This must resolve to an ImageView, because initView attaches a click listener and sets
        // its tag right after binding.
        target.playFuncView = Utils.findRequiredViewAsType(source, R.id.playFuncView, "field 'playFuncView'", ImageView.class);
        target.resetFuncView = Utils.findRequiredViewAsType(source, R.id.resetFuncView, "field 'resetFuncView'", ImageView.class);
    }
    
    
    @Override
    public void unbind() {
        PathFuncView target = this.target;
        // A repeated unbind throws. After clearing, a click reaching onClick would read the tag
        // through a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.funcCententLL = null;
        target.playFuncView = null;
        target.resetFuncView = null;
    }
}
