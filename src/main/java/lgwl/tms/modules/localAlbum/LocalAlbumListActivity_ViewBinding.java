/*
 * Connects the list view and tip text view of LocalAlbumListActivity to views found in the layout,
 * failing with an exception naming the field when one is missing or of the wrong type. unbind
 * clears the target reference and both fields, and throws if called a second time.
 */
package lgwl.tms.modules.localAlbum;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

/**
 * @desc 本地相册
 */

public class LocalAlbumListActivity_ViewBinding implements Unbinder
{
    public LocalAlbumListActivity target;

    @UiThread
    public LocalAlbumListActivity_ViewBinding(LocalAlbumListActivity target, View source)
    {
        this.target = target;

        target.localAlbumListView = Utils.findRequiredViewAsType(source, R.id.localAlbumListView, "field 'localAlbumListView'", ListView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LocalAlbumListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.localAlbumListView = null;
        target.tvTip = null;
    }
}
