/*
 * Fills QRCodeActivity's image view from a view hierarchy and clears it again on unbind. The
 * target reference doubles as the "still bound" flag.
 */
package lgwl.tms.modules.code;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
    public QRCodeActivity target;

    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
        this.target = target;

        // Lookup fails at once if the layout has no view with this id, or if the view is not an
        // ImageView.
        target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeActivity target = this.target;
        // Unbinding is one-shot: the first call clears target, so any later call lands here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgQRCode = null;
    }
}
