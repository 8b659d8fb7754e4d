/*
 * Displays a QR code built from the string passed in the "IntentCodeContent" extra. onCreate binds
 * the views first, then renders the code into imgQRCode. Both network hooks return false for this
 * screen.
 */
package lgwl.tms.modules.code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.LayoutUtils;
import app.util2.ImageUtils;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;

public class QRCodeActivity extends NetFragmentActivity {

    @BindView(R.id.imgQRCode)
    public ImageView imgQRCode;

    /**
     * 展示二维码
     */
    public final void showQrCode(String code){

        // One pixel size is used for both width and height, so the generated bitmap is square.
        int codeSize = LayoutUtils.dpToPx(this, 300.0f);
        Bitmap bitmap = ImageUtils.createQrCode(code, codeSize, codeSize, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);

        imgQRCode.setImageBitmap(bitmap);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // ButterKnife.bind must run before this call, because imgQRCode stays null until the
        // binding fills it.
        showQrCode(intent.getStringExtra("IntentCodeContent"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public boolean isNetworkReceiverEnabled() {
        return false;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

}
