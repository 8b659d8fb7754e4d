/*
 * A frame that inflates a certificate layout holding a CertificatesImageView and an examples
 * label. It binds both views and sets the label's text size from a dimension resource. The image
 * view keeps its width-driven 1.6 to 1 height, and callers reach it through the getter.
 */
package lgwl.tms.views.PhotoView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class CertificatesView extends FrameLayout {
    @BindView(R.id.certificatesImageView)
    public CertificatesImageView certificatesImageView;
    @BindView(R.id.tvExamples)
    public TextView tvExamples;

    public CertificatesView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CertificatesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CertificatesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_certificates_view, this);
        ButterKnife.bind(this);
        // The context's resources are the same ones getResources would return for this view.
        tvExamples.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.font_common_title_standard_text_size));
    }

    /**
     * Callers use this getter to set the picture and position on the inner image.
     */
    public CertificatesImageView getCertificatesImageView() {
        return certificatesImageView;
    }

    public void setCertificatesImageView(CertificatesImageView certificatesImageView) {
        this.certificatesImageView = certificatesImageView;
    }
}
