/*
 * Connects the three @BindView fields of LocalAlbumActivity to views found in the inflated layout,
 * and clears them again. The constructor looks up each id in source and assigns the view to the
 * target field, failing with an exception that names the field if a view is missing or of the
 * wrong type. unbind nulls the same fields.
 */
package lgwl.tms.modules.localAlbum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

/**
 * @desc 本地相册
 */

public class LocalAlbumActivity_ViewBinding implements Unbinder
{
    public LocalAlbumActivity target;

    @UiThread
    public LocalAlbumActivity_ViewBinding(LocalAlbumActivity target, View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.localAlbumRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.toolBottomBar = Utils.findRequiredViewAsType(source, R.id.toolBottomBar, "field 'toolBottomBar'", FrameLayout.class);
        target.completeTextView = Utils.findRequiredViewAsType(source, R.id.completeTextView, "field 'completeTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LocalAlbumActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second unbind hit the exception above.
        this.target = null;

        target.mRecyclerView = null;
        target.toolBottomBar = null;
        target.completeTextView = null;
    }
}
