/*
 * Binds MapPaoPaoView's eleven view fields for ButterKnife.bind and sets them to null on unbind.
 * The ids must exist in the panel's inflated layout with matching types: two TextViews, eight
 * MapPaoPaoItem rows and one ImageView. A missing or mistyped id makes the constructor throw
 * before any later field is assigned.
 */
package lgwl.tms.views.path;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class MapPaoPaoView_ViewBinding implements Unbinder {
    public MapPaoPaoView target;
    
    @UiThread
    public MapPaoPaoView_ViewBinding(MapPaoPaoView target, View source) {
        this.target = target;
        
        target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tvPlateNo, "field 'tvPlateNo'", TextView.class);
        target.tvValid = Utils.findRequiredViewAsType(source, R.id.tvValid, "field 'tvValid'", TextView.class);
        // Lookup by the custom class works only because each row is declared as a MapPaoPaoItem in
        // the layout. A row declared as another view type would fail this type check.
        target.tvGrounp = Utils.findRequiredViewAsType(source, R.id.tvGrounp, "field 'tvGrounp'", MapPaoPaoItem.class);
        target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", MapPaoPaoItem.class);
        target.tvSpeeh = Utils.findRequiredViewAsType(source, R.id.tvSpeeh, "field 'tvSpeeh'", MapPaoPaoItem.class);
        target.tvEquipmentNo = Utils.findRequiredViewAsType(source, R.id.tvEquipmentNo, "field 'tvEquipmentNo'", MapPaoPaoItem.class);
        target.tvSim = Utils.findRequiredViewAsType(source, R.id.tvSim, "field 'tvSim'", MapPaoPaoItem.class);
        target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tvReceiveTime, "field 'tvReceiveTime'", MapPaoPaoItem.class);
        target.tvSatelliteTime = Utils.findRequiredViewAsType(source, R.id.tvSatelliteTime, "field 'tvSatelliteTime'", MapPaoPaoItem.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", MapPaoPaoItem.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    }
    
    
    @Override
    public void unbind() {
        MapPaoPaoView target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running again. Once the
        // fields are cleared, setVehiclePositionDetails on the panel would dereference null rows.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tvPlateNo = null;
        target.tvValid = null;
        target.tvGrounp = null;
        target.tvDriver = null;
        target.tvSpeeh = null;
        target.tvEquipmentNo = null;
        target.tvSim = null;
        target.tvReceiveTime = null;
        target.tvSatelliteTime = null;
        target.tvPosition = null;
        target.imgClose = null;
    }
}
