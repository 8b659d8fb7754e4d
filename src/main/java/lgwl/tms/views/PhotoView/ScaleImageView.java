/*
 * Image view with the zoomable photo display of the picture library's PhotoView and nothing added;
 * each constructor only passes its arguments to the matching parent constructor.
 */
package lgwl.tms.views.PhotoView;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleImageView extends com.luck.picture.lib.photoview.PhotoView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ScaleImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

}
