/*
 * Turns a bitmap into a planar float array for a square IMG_SIZE input. The image is scaled so its
 * longer side is IMG_SIZE, then the red, green and blue planes are written one after another with
 * values divided by 255, and cells beyond the scaled image are zero.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtils {

    /**
     * Transform RGB bitmap to float array. 3 channels (Red, Green, Blue)
     * are concatenated into single float array. Each float value represents a RGB channel value that
     * is normalized by dividing 255.
     */
    public static float[] toFloatRgbArray(Bitmap image, int IMG_SIZE) {

        int imgWidth = image.getWidth();
        int imgHeight = image.getHeight();

        //缩放比例
        float ratio = (float) IMG_SIZE / (float) Math.max(imgWidth, imgHeight);
        float[] temp;
        // Aspect ratio is kept: a 200x100 bitmap with IMG_SIZE 100 gives ratio 0.5 and a 100x50
        // bitmap, so rows 50 to 99 become zero padding.
        Bitmap markBmp = scaleBitmap(image, (int) ((float) imgWidth * ratio), (int) ((float) imgHeight * ratio));
        int imgWidth32 = markBmp.getWidth();
        int imgHeight32 = markBmp.getHeight();
        int[] pixels = new int[imgWidth32 * imgHeight32];
        markBmp.getPixels(pixels, 0, imgWidth32, 0, 0, imgWidth32, imgHeight32);
        int index = 0;
        temp = new float[3 * IMG_SIZE * IMG_SIZE];
        for (int i = 0; i < IMG_SIZE; ++i) {
            for (int j = 0; j < IMG_SIZE; ++j) {
                // index advances only for cells inside the scaled image, so it walks the pixels
                // row by row in step with the stride getPixels used.
                if (i >= imgHeight32 || j >= imgWidth32) {
                    int v_0 = 0;
                    int v_1 = IMG_SIZE * IMG_SIZE;
                    int v_2 = IMG_SIZE * IMG_SIZE * 2;
                    temp[v_0 + i * IMG_SIZE + j] = (float) 0;
                    temp[v_1 + i * IMG_SIZE + j] = (float) 0;
                    temp[v_2 + i * IMG_SIZE + j] = (float) 0;
                } else {
                    int pixelValue = pixels[index++];
                    int colorR = Color.red(pixelValue);
                    int colorG = Color.green(pixelValue);
                    int colorB = Color.blue(pixelValue);
                    int v_0 = 0;
                    // Each plane holds IMG_SIZE*IMG_SIZE values; green starts right after the red
                    // plane and blue right after green.
                    int v_1 = IMG_SIZE * IMG_SIZE;
                    int v_2 = IMG_SIZE * IMG_SIZE * 2;
                    temp[v_0 + i * IMG_SIZE + j] = (float) colorR / 255;
                    temp[v_1 + i * IMG_SIZE + j] = (float) colorG / 255;
                    temp[v_2 + i * IMG_SIZE + j] = (float) colorB / 255;
                }

            }
        }

        return temp;
    }


    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
    }
}
