// Stand-in for OpenCV's Android part (org.opencv.android, Android AAR only): copies pixels between
// an Android Bitmap and an OpenCV Mat (8-bit RGBA, RGB or gray Mat).
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public final class Utils {
    private Utils() {
    }

    /** Bitmap -> 8-bit 4-channel RGBA Mat of the bitmap's size. */
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            // getPixels yields colours that are not premultiplied by alpha, while OpenCV's
            // bitmapToMat copies the bitmap's stored, premultiplied bytes by default.
            int p = pixels[i];
            data[i * 4] = (byte) (p >> 16);
            data[i * 4 + 1] = (byte) (p >> 8);
            data[i * 4 + 2] = (byte) p;
            data[i * 4 + 3] = (byte) (p >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    /** 8-bit RGBA, RGB or gray Mat -> ARGB bitmap; both must have the same size. */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int width = mat.cols(), height = mat.rows(), channels = mat.channels();
        if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
            // A wrong size or type throws IllegalArgumentException here, where OpenCV's Utils
            // reports it as CvException.
            throw new IllegalArgumentException("Mat " + width + "x" + height + " and Bitmap "
                    + bitmap.getWidth() + "x" + bitmap.getHeight() + " differ in size");
        }
        if (mat.depth() != CvType.CV_8U || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("Mat type " + CvType.typeToString(mat.type()) + " is not supported");
        }
        byte[] data = new byte[width * height * channels];
        Mat source = mat.isContinuous() ? mat : mat.clone();
        source.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * channels;
            int r, g, b, a = 0xff;
            if (channels == 1) {
                r = g = b = data[o] & 0xff;
            } else {
                r = data[o] & 0xff;
                g = data[o + 1] & 0xff;
                b = data[o + 2] & 0xff;
                if (channels == 4) {
                    a = data[o + 3] & 0xff;
                }
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
