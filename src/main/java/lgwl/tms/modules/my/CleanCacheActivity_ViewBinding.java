/*
 * Fills the four row fields and the scroll view of CleanCacheActivity from the root view by id,
 * with type-checked lookups. unbind drops the target and nulls each field. A second call throws
 * because the target is already gone.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import lgwl.tms.R;

/**
 * 清除缓存界面的视图绑定
 */
public class CleanCacheActivity_ViewBinding implements Unbinder {
    public CleanCacheActivity target;

    @UiThread
    public CleanCacheActivity_ViewBinding(CleanCacheActivity target, View source) {
        this.target = target;

        target.tvCleanCaCheAll = Utils.findRequiredViewAsType(source, R.id.tvCleanCaCheAll, "field 'tvCleanCaCheAll'", SuperTextView.class);
        target.tvCleanCaCheNet = Utils.findRequiredViewAsType(source, R.id.tvCleanCaCheNet, "field 'tvCleanCaCheNet'", SuperTextView.class);
        target.tvCleanCaCheShot = Utils.findRequiredViewAsType(source, R.id.tvCleanCaCheShot, "field 'tvCleanCaCheShot'", SuperTextView.class);
        target.tvCleanCaCheOther = Utils.findRequiredViewAsType(source, R.id.tvCleanCaCheOther, "field 'tvCleanCaCheOther'", SuperTextView.class);
        target.settSV = Utils.findRequiredViewAsType(source, R.id.settSV, "field 'settSV'", ScrollView.class);
    }

    @Override
    public void unbind() {
        CleanCacheActivity target = this.target;
        // A null target means unbind already ran, so this guard stops a double clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCleanCaCheAll = null;
        target.tvCleanCaCheNet = null;
        target.tvCleanCaCheShot = null;
        target.tvCleanCaCheOther = null;
        target.settSV = null;
    }
}
