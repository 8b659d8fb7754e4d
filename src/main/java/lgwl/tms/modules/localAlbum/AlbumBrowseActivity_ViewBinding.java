/*
 * Binds the activity's RecyclerView field to the view with id albumBrowseRecyclerView, failing at
 * construction if it is absent or of another type; unbind nulls the field and throws if called a
 * second time.
 */
package lgwl.tms.modules.localAlbum;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

public class AlbumBrowseActivity_ViewBinding implements Unbinder {
    public AlbumBrowseActivity target;

    @UiThread
    public AlbumBrowseActivity_ViewBinding(AlbumBrowseActivity target, View source) {
        this.target = target;

        target.albumBrowseRecyclerView = Utils.findRequiredViewAsType(source, R.id.albumBrowseRecyclerView, "field 'albumBrowseRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlbumBrowseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.albumBrowseRecyclerView = null;
    }
}
