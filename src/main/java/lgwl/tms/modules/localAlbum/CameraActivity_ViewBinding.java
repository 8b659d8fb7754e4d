/*
 * Connects the eight view fields of CameraActivity: the constructor finds each view by id in the
 * source view and casts it to the field's type, failing when a view is missing or has another
 * type. unbind hands the fields back as null and ends the binding.
 */
package lgwl.tms.modules.localAlbum;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;
import lgwl.tms.views.countDownProgressView.CameraDownProgressView;
import lgwl.tms.views.funcSelectView.CameraFuncSelectView;

public class CameraActivity_ViewBinding implements Unbinder {
  public CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Each lookup carries the field's name in its description, so an error names the field whose
    // layout id failed.
    target.cameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraSurfaceView, "field 'cameraSurfaceView'", SurfaceView.class);
    target.cameraImageView = Utils.findRequiredViewAsType(source, R.id.cameraImageView, "field 'cameraImageView'", CameraDownProgressView.class);
    target.imgStatrStealMake = Utils.findRequiredViewAsType(source, R.id.imgStatrStealMake, "field 'imgStatrStealMake'", ImageView.class);
    target.cameraBackView = Utils.findRequiredViewAsType(source, R.id.cameraBackView, "field 'cameraBackView'", ImageView.class);
    target.imgFlash = Utils.findRequiredViewAsType(source, R.id.imgFlash, "field 'imgFlash'", ImageView.class);
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tvScale, "field 'tvScale'", TextView.class);
    target.llCameraFuncSelectView = Utils.findRequiredViewAsType(source, R.id.llCameraFuncSelectView, "field 'llCameraFuncSelectView'", CameraFuncSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // A second call throws, because the first call clears target before nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraSurfaceView = null;
    target.cameraImageView = null;
    target.imgStatrStealMake = null;
    target.cameraBackView = null;
    target.imgFlash = null;
    target.imgCamera = null;
    target.tvScale = null;
    target.llCameraFuncSelectView = null;
  }
}
