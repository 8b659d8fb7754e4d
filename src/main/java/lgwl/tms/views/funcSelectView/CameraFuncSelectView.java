/*
 * Horizontal strip of equal-width labels built from a list of popup items; it reports which item
 * was tapped. setSelectModels adds labels when needed, reuses the existing ones and hides any
 * extras. The labels it creates share one click handler, which reads the item stored on the tapped
 * label and passes it to the listener.
 */
package lgwl.tms.views.funcSelectView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.List;

import app.popup.model.PopupItemData;

public class CameraFuncSelectView extends LinearLayout {

    /** Global区域 */
    public Context context;

    public List<PopupItemData> models;

    public ItemSelectListener clickListener;

    /**
     * Casts the tapped view to CameraFuncTextView, the type setSelectModels creates, and passes on
     * the item stored on it. Nothing is sent if no listener is set.
     */
    public OnClickListener itemClickListener = view -> {
        if (CameraFuncSelectView.this.clickListener != null) {
            CameraFuncSelectView.this.clickListener.onItemSelected(CameraFuncSelectView.this, ((CameraFuncTextView)view).getCameraFuncSelectModel());
        }
    };

    /** New Instance区域 */
    public CameraFuncSelectView(Context context) {
        super(context);
        this.setContext(context);
    }

    public CameraFuncSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }

    public CameraFuncSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setContext(context);
    }

    /** Methods */

    public final void setContext(Context context){
        this.context = context;
    }

    public void setClickListener(ItemSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectModels(List<PopupItemData> models) {
        this.models = models;
        // Make sure enough textViews.
        while (this.getChildCount() < models.size()) {
            CameraFuncTextView textView = new CameraFuncTextView(this.context);
            textView.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row's width evenly among the visible labels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            this.addView(textView, layoutParams);
            textView.setOnClickListener(this.itemClickListener);
        }

        for (int i = 0; i < this.getChildCount(); i++) {
            CameraFuncTextView textView = (CameraFuncTextView) this.getChildAt(i);
            // Visible labels get the item at the same index, so a tap on the label at index i
            // reports models.get(i).
            if (i < models.size()) {
                textView.setVisibility(VISIBLE);
                PopupItemData model = models.get(i);
                textView.setCameraFuncSelectModel(model);
                textView.setText(model.getLabel());
            } else {
                textView.setVisibility(GONE);
            }
        }

    }

    /** Listener区域 */
    public interface ItemSelectListener {
        void onItemSelected(View view, PopupItemData selected);
    }

}
