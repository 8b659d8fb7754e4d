/*
 * Binds the seven views ManualSignNumberView declares to their ids inside the source view. Six are
 * type-checked as LinearLayout, TextView, ImageView, EditText or RecyclerView, while vLine is
 * taken as a plain View. Setup fails if any view is missing. unbind nulls the target reference and
 * then all seven fields; a second call throws IllegalStateException because the target is already
 * null.
 */
package lgwl.tms.views.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class ManualSignNumberView_ViewBinding implements Unbinder {
  public ManualSignNumberView target;

  @UiThread
  public ManualSignNumberView_ViewBinding(ManualSignNumberView target, View source) {
    // Keeping the target lets unbind reach the same instance later and detect a repeat call.
    this.target = target;

    target.llManualSignNumber = Utils.findRequiredViewAsType(source, R.id.llManualSignNumber, "field 'llManualSignNumber'", LinearLayout.class);
    target.llSignNumberType = Utils.findRequiredViewAsType(source, R.id.llSignNumberType, "field 'llSignNumberType'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.imgTypeTips = Utils.findRequiredViewAsType(source, R.id.imgTypeTips, "field 'imgTypeTips'", ImageView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.rvTypeSelect = Utils.findRequiredViewAsType(source, R.id.rvTypeSelect, "field 'rvTypeSelect'", RecyclerView.class);
    // vLine is only shown, hidden and colored, so no type check is needed.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualSignNumberView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields means a repeated unbind fails at the check
    // above rather than running again.
    this.target = null;

    target.llManualSignNumber = null;
    target.llSignNumberType = null;
    target.tvTypeName = null;
    target.imgTypeTips = null;
    target.etNumber = null;
    target.rvTypeSelect = null;
    target.vLine = null;
  }
}
