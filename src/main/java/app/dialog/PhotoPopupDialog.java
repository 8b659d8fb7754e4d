/*
 * Shows a bottom-anchored, full-width dialog with camera, album, local album and cancel rows, and
 * reports which row was tapped. The constructor builds everything through initView, which sizes
 * and styles the rows and makes the dialog their click handler. Callers hide rows with the
 * visibility setters and attach a PhotoPopupListener; any tap hands the row's view id to that
 * listener and then closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lgwl.tms.R;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;

public class PhotoPopupDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned first in initView, because styleTextView reads it.
     */
    public Context context;
    /**
     * Optional; when null a tap only closes the dialog.
     */
    public PhotoPopupListener listener;

    public View contentView;
    public TextView titleView;
    public TextView cameraView;
    public TextView localAlbumView;
    public TextView albumView;
    public TextView cancelView;

    /**
     * The id is the tapped row's view id, such as R.id.phoneCameraView, so one callback serves all
     * four rows.
     */
    public interface PhotoPopupListener {
        public void onButtonClick(PhotoPopupDialog dialog, int id);
    }

    public PhotoPopupDialog(@NonNull Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        initView(context);
    }

    /**
     * The title view is looked up but neither styled nor given a click handler.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.layout_photo_pop, null);

        titleView = contentView.findViewById(R.id.titleTextView);

        cameraView = contentView.findViewById(R.id.phoneCameraView);
        albumView = contentView.findViewById(R.id.phoneAlbumView);
        cancelView = contentView.findViewById(R.id.phoneCancelView);
        localAlbumView = contentView.findViewById(R.id.phoneLocalAlbumView);

        styleTextView(cameraView);
        styleTextView(albumView);
        styleTextView(cancelView);
        styleTextView(localAlbumView);

        //获取屏幕宽度
        if (getWindow() != null) {
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            //获取对话框当前的参数值
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // Pins the dialog to the bottom edge; the width below equals the display width, so a
            // 1080 px display gives 1080.
            p.gravity = Gravity.BOTTOM;
            //宽度设置为屏幕的1.0
            p.width = (int) (display.getWidth() * 1.0);
            getWindow().setAttributes(p);
        }

        setContentView(contentView);

        albumView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        localAlbumView.setOnClickListener(this);
    }

    public void setListener(PhotoPopupListener listener) {
        this.listener = listener;
    }

    //设置直接访问相机入口是否可用
    public void setCameraVisible(boolean visible) {
        // GONE rather than INVISIBLE takes the row out of the layout, so the other rows close up
        // without a gap.
        if (visible) {
            cameraView.setVisibility(View.VISIBLE);
        } else {
            cameraView.setVisibility(View.GONE);
        }
    }

    //设置系统photo action功能是否可用
    public void setAlbumVisible(boolean visible) {
        if (visible) {
            albumView.setVisibility(View.VISIBLE);
        } else {
            albumView.setVisibility(View.GONE);
        }
    }

    //设置直接读取图片功能是否可用
    public void setLocalAlbumVisible(boolean visible) {
        if (visible) {
            localAlbumView.setVisibility(View.VISIBLE);
        } else {
            localAlbumView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the row to the bottom-bar height from LayoutUtils and to the common title text size
     * stepped by FontSizeManager. The cast needs the row's parent in layout_photo_pop to be a
     * LinearLayout; any other parent throws ClassCastException.
     */
    public final void styleTextView(TextView view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        int btnHeight = LayoutUtils.getInstance().getBottomBarHeight(context);
        layoutParams.height = btnHeight;
        view.setLayoutParams(layoutParams);

        float textSize = context.getResources().getDimension(R.dimen.font_common_title_text_size);
        float adjustTextSize = FontSizeManager.adjustFontSizeStep(textSize);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, adjustTextSize);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss(), and the dialog closes whether or not a listener is
        // set.
        if (listener != null) {
            listener.onButtonClick(this, v.getId());
        }
        this.dismiss();
    }

    @Override
    public void show() {
        // Width is applied again once the dialog is showing; gravity keeps the value from
        // initView.
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (display.getWidth());
        getWindow().setAttributes(p);
    }
}
