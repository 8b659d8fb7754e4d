/*
 * Setting the item updates the label text and colour in one call. The colour is read only when an
 * item is assigned, so a change to the item's selected flag shows only after the item is set
 * again.
 */
package lgwl.tms.views.funcSelectView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.settings.ThemeManager;

import app.popup.model.PopupItemData;

/**
 * Label that carries its PopupItemData so a tap can report it. The text colour marks whether the
 * model is selected.
 */
public class CameraFuncTextView extends androidx.appcompat.widget.AppCompatTextView {


    /** global 区域 */

    public PopupItemData cameraFuncSelectModel;

    /** New Instance 区域 */

    public CameraFuncTextView(Context context) {
        super(context);

    }

    public CameraFuncTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFuncTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** methods */

    public PopupItemData getCameraFuncSelectModel() {
        return cameraFuncSelectModel;
    }

    /**
     * Uses the highlight colour when the item reports selected and the theme's white otherwise.
     * Both colours are read from ThemeManager at call time, so a theme change applies on the next
     * assignment.
     */
    public void setCameraFuncSelectModel(PopupItemData cameraFuncSelectModel) {
        this.cameraFuncSelectModel = cameraFuncSelectModel;
        this.setText(cameraFuncSelectModel.getLabel());
        if (cameraFuncSelectModel.isSelected()) {
            this.setTextColor(ThemeManager.getInstance().getHighlightColor());
        } else {
            this.setTextColor(ThemeManager.getInstance().getWhite());
        }
    }

}
