/*
 * Assigns the certificate image and the examples label, found by id under source, to the target's
 * fields. unbind clears both fields and then drops the target.
 */
package lgwl.tms.views.PhotoView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;

public class CertificatesView_ViewBinding implements Unbinder {
    public CertificatesView target;

    @UiThread
    public CertificatesView_ViewBinding(CertificatesView target, View source) {
        this.target = target;

        // The lookup checks for CertificatesImageView, so the layout has to declare that custom
        // class and not a plain ImageView.
        target.certificatesImageView = Utils.findRequiredViewAsType(source, R.id.certificatesImageView, "field 'certificatesImageView'", CertificatesImageView.class);
        target.tvExamples = Utils.findRequiredViewAsType(source, R.id.tvExamples, "field 'tvExamples'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificatesView target = this.target;
        // A repeated unbind throws at this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.certificatesImageView = null;
        target.tvExamples = null;
    }
}
