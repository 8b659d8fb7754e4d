/*
 * Finds the four views of AllCurrentLocationActivity by id inside the given root view and assigns
 * them to its public fields, and nulls those fields again on unbind.
 */
package lgwl.tms.modules.path;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.amap.api.maps.MapView;

import lgwl.tms.R;

public class AllCurrentLocationActivity_ViewBinding implements Unbinder {
  public AllCurrentLocationActivity target;

  @UiThread
  public AllCurrentLocationActivity_ViewBinding(AllCurrentLocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in the error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.rvVagueSearch = Utils.findRequiredViewAsType(source, R.id.rvVagueSearch, "field 'rvVagueSearch'", RecyclerView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.tvCurrentCompany = Utils.findRequiredViewAsType(source, R.id.tvCurrentCompany, "field 'tvCurrentCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    AllCurrentLocationActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rvVagueSearch = null;
    target.searchET = null;
    target.tvCurrentCompany = null;
  }
}
