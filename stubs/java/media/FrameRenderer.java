// Stand-in for the vendor DVR SDK's frame renderer (media.FrameRenderer: not public): holds the
// frame buffer and bitmap the client fills, and draws the bitmap scaled into the VideoView (black
// while no frame is ready).
package media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import net.renvonia.common.play.VideoView;

public class FrameRenderer {
    private VideoView videoView;
    private int imageWidth = 352;
    private int imageHeight = 288;
    private byte[] imageBuffer = new byte[imageWidth * imageHeight * 4];
    private Bitmap imageBitmap;
    private volatile boolean imageReady;

    public synchronized void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public synchronized byte[] getImageBuffer() {
        return imageBuffer;
    }

    public synchronized int getImageBufferSize() {
        return imageBuffer.length;
    }

    public synchronized Bitmap getImageBitmap() {
        if (imageBitmap == null) {
            imageBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        }
        return imageBitmap;
    }

    /** A new size reallocates the buffer and bitmap; the frame is not ready until the next one. */
    public synchronized void setImageSize(int width, int height) {
        if (width == imageWidth && height == imageHeight) {
            return;
        }
        imageWidth = width;
        imageHeight = height;
        imageBuffer = new byte[width * height * 4];
        imageBitmap = null;
        imageReady = false;
    }

    public void setImageReady(boolean ready) {
        imageReady = ready;
    }

    public void clear() {
        imageReady = false;
    }

    public void invalidate() {
        VideoView view;
        synchronized (this) {
            view = videoView;
        }
        if (view != null) {
            view.postInvalidate();
        }
    }

    public void draw(Canvas canvas, int displayWidth, int displayHeight, Paint paint) {
        canvas.drawColor(Color.BLACK);
        Bitmap bitmap;
        synchronized (this) {
            bitmap = imageBitmap;
        }
        if (imageReady && bitmap != null) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, displayWidth, displayHeight), paint);
        }
    }
}
