/*
 * Supplies MapPaoPaoItem's view lookups to ButterKnife.bind and releases them on unbind. Both
 * fields are required, so a layout lacking either id fails at bind time.
 */
package lgwl.tms.views.path;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class MapPaoPaoItem_ViewBinding implements Unbinder {
    public MapPaoPaoItem target;
    
    @UiThread
    public MapPaoPaoItem_ViewBinding(MapPaoPaoItem target, View source) {
        this.target = target;
        
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    }
    
    
    @Override
    public void unbind() {
        MapPaoPaoItem target = this.target;
        // Unbinding twice throws. After unbinding, the item's setters would hit null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tvTitle = null;
        target.tvValue = null;
    }
}
