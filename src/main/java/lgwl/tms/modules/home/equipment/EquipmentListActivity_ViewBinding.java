/*
 * Looks up the segmented control by ID as a required view and stores it in EquipmentListActivity's
 * field. unbind clears it, and because target is nulled first, a second unbind throws
 * IllegalStateException.
 */
package lgwl.tms.modules.home.equipment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.segmentedControl.SegmentedControl;

public class EquipmentListActivity_ViewBinding implements Unbinder {

	public EquipmentListActivity target;

	@UiThread
	public EquipmentListActivity_ViewBinding(EquipmentListActivity target, View source) {
		this.target = target;

		target.waybillCarSControl = Utils.findRequiredViewAsType(source, R.id.waybillCarSControl, "field 'waybillCarSControl'", SegmentedControl.class);
	}

	@Override
	public void unbind() {
		EquipmentListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.waybillCarSControl = null;
	}
}
