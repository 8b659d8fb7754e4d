/*
 * Bottom dialog offering camera, album and cancel choices. The constructor inflates the layout and
 * wires the three options to onClick. onClick reports the clicked view's ID to the optional
 * PhotoPopListener and then always dismisses, so the listener decides what each ID means and
 * cancel is reported too. The dialog spans the full display width, set at creation and again after
 * every show.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;

import lgwl.tms.R;

public class PhotoPopDialog extends Dialog implements View.OnClickListener {
    public PhotoPopDialog(@NonNull Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        initView(context);
    }


    public Context context;
    //弹窗监听事件
    public PhotoPopListener listener;


    public View contentView;
    public TextView titleView;
    public TextView cameraView;
    public TextView albumView;
    public TextView cancelView;


    /**
     * The context field is set first because styleTextView reads it for the bar height and the
     * font size.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 实例化布局
        contentView = inflater.inflate(R.layout.layout_photo_pop, null);
        titleView = contentView.findViewById(R.id.titleTextView);
        cameraView = contentView.findViewById(R.id.phoneCameraView);
        albumView = contentView.findViewById(R.id.phoneAlbumView);
        cancelView = contentView.findViewById(R.id.phoneCancelView);
        styleTextView(cameraView);
        styleTextView(albumView);
        styleTextView(cancelView);

        // 设置视图参数
        if (this.getWindow() != null) {
            // The window is checked for null here. show() later calls getWindow() without that
            // check.
            Display d = this.getWindow().getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            p.width = (int) (d.getWidth() * 1);    //宽度为屏幕的1倍
            this.getWindow().setAttributes(p);
        }

        //加载到布局中
        this.setContentView(contentView);

        //给Pop子控件设置事件监听
        albumView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    @Override
    public void show() {
        super.show();
        // Reapplied after super.show(), once the window is attached. Gravity is not set again, so
        // the bottom placement from initView is kept.
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = (int) (d.getWidth());    //宽度为屏幕的1倍
        this.getWindow().setAttributes(p);
    }

    /**
     * 设置TextView控件样式
     *
     * @param textView
     */
    public final void styleTextView(TextView textView) {
        // The cast requires each option to sit in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        int height = DimensionHelper.getInstance().getBarHeight(context);
        params.height = height;
        textView.setLayoutParams(params);

        // The base size comes from the title text dimension and is adjusted by FontSizeSettings
        // before being set.
        float textSize = FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // actionId is the clicked view's resource ID, for example R.id.phoneCameraView. The
            // title view has no listener, so it never arrives here.
            listener.onItemSelected(PhotoPopDialog.this, v.getId());
        }
        dismiss();
    }

    //PopWindow的监听器
    public interface PhotoPopListener {
        public void onItemSelected(PhotoPopDialog photoPopDialog, int actionId);
    }

    public void setListener(PhotoPopListener listener) {
        this.listener = listener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden album option takes no space and only camera and
     * cancel remain.
     */
    public void setAlbumVisible(boolean visible) {
        if (visible) {
            albumView.setVisibility(View.VISIBLE);
        } else {
            albumView.setVisibility(View.GONE);
        }
    }
}
