/*
 * Holds the view lookups that ButterKnife.bind uses for MapBitmapView. The constructor fills the
 * two public fields from the inflated tree, and unbind clears them.
 */
package lgwl.tms.views.path;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class MapBitmapView_ViewBinding implements Unbinder {
    public MapBitmapView target;
    
    @UiThread
    public MapBitmapView_ViewBinding(MapBitmapView target, View source) {
        this.target = target;
        
        // Throws if no view with this id exists or it is not of the requested type. The quoted
        // field name appears in that exception's message.
        target.plateNoView = Utils.findRequiredViewAsType(source, R.id.plateNoView, "field 'plateNoView'", TextView.class);
        target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrowView, "field 'arrowView'", ImageView.class);
    }
    
    
    @Override
    public void unbind() {
        MapBitmapView target = this.target;
        // A second unbind throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.plateNoView = null;
        target.arrowView = null;
    }
}
