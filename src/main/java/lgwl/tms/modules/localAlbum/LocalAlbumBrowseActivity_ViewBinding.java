/*
 * Connects the pager and the cancel and confirm text views of LocalAlbumBrowseActivity to views
 * found in the layout, and clears them again. Each lookup fails with an exception naming the field
 * if the id is missing or the view has the wrong type. unbind drops the target before nulling the
 * fields, so a second call throws instead of clearing twice.
 */
package lgwl.tms.modules.localAlbum;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

public class LocalAlbumBrowseActivity_ViewBinding implements Unbinder {
  public LocalAlbumBrowseActivity target;

  @UiThread
  public LocalAlbumBrowseActivity_ViewBinding(LocalAlbumBrowseActivity target, View source) {
    this.target = target;

    target.albumBrowseRecyclerView = Utils.findRequiredViewAsType(source, R.id.albumBrowseRecyclerView, "field 'albumBrowseRecyclerView'", RecyclerView.class);
    target.albumBrowseCancelTextView = Utils.findRequiredViewAsType(source, R.id.albumBrowseCancelTextView, "field 'albumBrowseCancelTextView'", TextView.class);
    target.albumBrowseConfirmTextView = Utils.findRequiredViewAsType(source, R.id.albumBrowseConfirmTextView, "field 'albumBrowseConfirmTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAlbumBrowseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.albumBrowseRecyclerView = null;
    target.albumBrowseCancelTextView = null;
    target.albumBrowseConfirmTextView = null;
  }
}
