/*
 * Saves bitmaps, strings, ints and longs to local files, reads a block of text back using a
 * trailer at the end of a file, and transforms bitmaps by scaling, rotating and rendering QR
 * codes. The four save methods share one path rule: a non-empty targetSavePath is used as given,
 * otherwise a new .jpg name is made under the storage base path in a folder for today's date. The
 * file is opened in append mode whenever targetSavePath is non-null. Ints and longs are written
 * little-endian by intToBytes and longToBytes, the same byte order that bytesToInt and bytesToLong
 * read for the 12-byte trailer in readStringFromFile.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import app.util2.StorageUtils;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;

public class ImageUtils {

    /**
     * Returns null for a null bitmap or on any IOException. Otherwise the result holds the
     * absolute path and the number of bytes this call wrote, not the file's total size when
     * appending.
     */
    public static VMSaveFileResult saveBitmapToFile(Context context,
                                                    Bitmap bitmap,
                                                    String targetSavePath) {
        if (bitmap == null)
            return null;
        VMSaveFileResult result = new VMSaveFileResult();
        File directory;
        try {
            if (targetSavePath != null && targetSavePath.length() > 0) {
                directory = new File(targetSavePath);
            } else {
                String dirPath = StorageUtils.getBasePath(context);
                directory = new File(dirPath + "/" + DateUtil.todayDate() + "/" + StorageUtils.newFileName() + ".jpg");
            }
            // Creates any missing parent folders and an empty file before the stream opens it.
            if (!directory.exists()) {
                directory.getParentFile().mkdirs();
                directory.createNewFile();
            }


            // 保存到本地
            ByteArrayOutputStream baops = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 60 in memory first, so the byte count can be recorded
            // along with the write.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baops);
            // Appends whenever targetSavePath is non-null, including an empty string, and
            // truncates only when a null path produced a fresh file name.
            FileOutputStream fos = new FileOutputStream(directory, targetSavePath != null);
            fos.write(baops.toByteArray());
            result.setFileByteCount(baops.toByteArray().length);
            baops.close();
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        result.setFilePath(directory.getAbsolutePath());
        return result;
    }

    /**
     * Reads src[0..7] as a little-endian long, with src[0] as the lowest byte. Masking with 0xFFL
     * stops negative bytes from sign-extending, so {0xFF,0,0,0,0,0,0,0} gives 255 rather than -1.
     * Arrays shorter than 8 throw ArrayIndexOutOfBoundsException.
     */
    public static long bytesToLong(byte[] src) {
        long value;
        value = (src[0] & 0xFFL)
                | ((src[1] & 0xFFL) << 8)
                | ((src[2] & 0xFFL) << 16)
                | ((src[3] & 0xFFL) << 24)
                | ((src[4] & 0xFFL) << 32)
                | ((src[5] & 0xFFL) << 40)
                | ((src[6] & 0xFFL) << 48)
                | ((src[7] & 0xFFL) << 56);
        return value;
    }

    //保存字符串到本地
    public static VMSaveFileResult saveStringToFile(Context context, String text, String targetSavePath) {
        // Null or empty text returns null without touching the file. Otherwise the text is encoded
        // with the platform default charset, the same one readStringFromFile uses to decode it.
        if (text == null || text.length() == 0)
            return null;
        VMSaveFileResult result = new VMSaveFileResult();
        File directory;
        try {
            if (targetSavePath != null && targetSavePath.length() > 0) {
                directory = new File(targetSavePath);
            } else {
                String dirPath = StorageUtils.getBasePath(context);
                directory = new File(dirPath + "/" + DateUtil.todayDate() + "/" + StorageUtils.newFileName() + ".jpg");
            }
            if (!directory.exists()) {
                directory.getParentFile().mkdirs();
                directory.createNewFile();
            }


            // 保存到本地
            FileOutputStream fos = new FileOutputStream(directory, targetSavePath != null);
            fos.write(text.getBytes());
            result.setFileByteCount(text.getBytes().length);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        result.setFilePath(directory.getAbsolutePath());
        return result;
    }

    //保存整型到本地
    public static VMSaveFileResult saveIntToFile(Context context, int number, String targetSavePath) {

        // Writes exactly the four little-endian bytes from intToBytes, the width of the length
        // field that readStringFromFile reads last from the trailer.
        VMSaveFileResult result = new VMSaveFileResult();
        File directory;
        try {
            if (targetSavePath != null && targetSavePath.length() > 0) {
                directory = new File(targetSavePath);
            } else {
                String dirPath = StorageUtils.getBasePath(context);
                directory = new File(dirPath + "/" + DateUtil.todayDate() + "/" + StorageUtils.newFileName() + ".jpg");
            }
            if (!directory.exists()) {
                directory.getParentFile().mkdirs();
                directory.createNewFile();
            }


            // 保存到本地
            FileOutputStream fos = new FileOutputStream(directory, targetSavePath != null);
            byte[] bytes = intToBytes(number);
            fos.write(bytes);
            result.setFileByteCount(bytes.length);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        result.setFilePath(directory.getAbsolutePath());
        return result;
    }

    /**
     * Splits the int little-endian, so 0x01020304 becomes {0x04,0x03,0x02,0x01}; this is the
     * inverse of bytesToInt.
     */
    public static byte[] intToBytes(int value) {

        byte[] src = new byte[4];
        src[3] = (byte) ((value >> 24) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[0] = (byte) (value & 0xFF);
        return src;
    }

    //保存长整型到本地
    public static VMSaveFileResult saveLongToFile(Context context, long number, String targetSavePath) {

        // Writes the eight little-endian bytes from longToBytes, the width of the offset field
        // that readStringFromFile reads first from the trailer.
        VMSaveFileResult result = new VMSaveFileResult();
        File directory;
        try {
            if (targetSavePath != null && targetSavePath.length() > 0) {
                directory = new File(targetSavePath);
            } else {
                String dirPath = StorageUtils.getBasePath(context);
                directory = new File(dirPath + "/" + DateUtil.todayDate() + "/" + StorageUtils.newFileName() + ".jpg");
            }
            if (!directory.exists()) {
                directory.getParentFile().mkdirs();
                directory.createNewFile();
            }


            // 保存到本地
            FileOutputStream fos = new FileOutputStream(directory, targetSavePath != null);
            byte[] bytes = longToBytes(number);
            result.setFileByteCount(bytes.length);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        result.setFilePath(directory.getAbsolutePath());
        return result;
    }

    /**
     * 从本地读取大段文本
     * 文件最后12字节记录文本的起始位置和长度
     */
    public static String readStringFromFile(Context context, String textFilePath) {

        // Returns null for a null or empty path, a missing file or an IOException. The trailer's
        // offset is read as a long and its length as an int, both little-endian.
        try {
            if (textFilePath != null && textFilePath.length() > 0) {
                File directory = new File(textFilePath);
                if (directory.exists()) {
                    byte[] a = new byte[8];
                    byte[] b = new byte[4];
                    FileInputStream fis = new FileInputStream(textFilePath);
                    // 先读取最后12字节存放的大段文本的起始位置，以及大段文本的长度
                    fis.skip(fis.available() - a.length - b.length);
                    fis.read(a, 0, a.length);
                    long offSet = ImageUtils.bytesToLong(a);
                    fis.read(b, 0, b.length);
                    int length = ImageUtils.bytesToInt(b);
                    fis.close();

                    // A second stream is opened so that the skip to offSet counts from the start
                    // of the file, not from past the trailer. For example, a 120-byte file with
                    // offset 20 and length 88 skips 108 bytes in the first pass, then skips 20 and
                    // reads 88 bytes in the second.
                    fis = new FileInputStream(textFilePath);
                    byte[] desBytes = new byte[length];
                    // 跳到指定位置，读取保存的大段文本
                    fis.skip((int) offSet);
                    fis.read(desBytes, 0, desBytes.length);
                    // Decodes with the platform default charset, matching String.getBytes in
                    // saveStringToFile.
                    String text = new String(desBytes);
                    fis.close();
                    return text;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads src[0..3] little-endian, so {0x04,0x03,0x02,0x01} gives 0x01020304. Each byte is
     * masked with 0xFF for the same sign-extension reason as in bytesToLong.
     */
    public static int bytesToInt(byte[] src) {
        return (src[0] & 0xFF)
                | ((src[1] & 0xFF) << 8)
                | ((src[2] & 0xFF) << 16)
                | ((src[3] & 0xFF) << 24);
    }


    /**
     * Shrinks a bitmap only when its shorter side exceeds 1000 pixels, scaling so that side
     * becomes 1000. For example, 4000x3000 gets the ratio 1000/3000 and comes out at about
     * 1333x1000. A bitmap whose shorter side is 1000 or less is returned as the same instance.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        final int w = bitmap.getWidth(), h = bitmap.getHeight();
        int m = (w > h) ? h : w;
        double f = 1000.0 / m;
        return f < 1 ? scaleBitmap(bitmap, 1000.0F / m) : bitmap;
    }

    /**
     * Scales both axes by ratio with filtering on, so a ratio of 0.5 turns 800x600 into 400x300.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        int width = origin.getWidth(), height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        Bitmap rotateBitmap = bitmap;
        // Only positive degrees rotate the bitmap; 0 or a negative value returns the input bitmap
        // itself.
        if (degree > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return rotateBitmap;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees, in the form rotateBitmap takes.
     * Normal, missing and mirrored orientations, as well as read errors, all give 0.
     */
    public static int readExifRotation(String pathName) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(pathName);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException ignored) {
        }
        return degree;
    }


    /**
     * Returns null for empty content, a negative width or height, or a WriterException. Each hint
     * is added only when its string is non-empty, so ZXing's defaults apply otherwise.
     */
    public static Bitmap createQrCode(String content, int
            outputWidth, int outputHeight,
                                      String characterSet, String errorCorrection, String margin,
                                      int foregroundColor, int backgroundColor) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (outputWidth < 0 || outputHeight < 0)
            return null;

        try {
            Hashtable<EncodeHintType, String> hints = new
                    Hashtable<>();

            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }

            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION,
                        errorCorrection);
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            BitMatrix matrix = new
                    QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    outputWidth, outputHeight, hints);

            // Pixels are stored row by row at y*outputWidth + x, so with a width of 200, cell (5,
            // 2) lands at index 405. Set modules get foregroundColor and the rest get
            // backgroundColor.
            int[] pixels = new int[outputWidth * outputHeight];
            for (int y = 0; y < outputHeight; y++) {
                for (int x = 0; x < outputWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * outputWidth + x] = foregroundColor;
                    } else {
                        pixels[y * outputWidth + x] = backgroundColor;
                    }
                }
            }

            // ARGB_8888 keeps the alpha of both colour arguments.
            Bitmap bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, outputWidth, 0, 0,
                    outputWidth, outputHeight);

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Inverse of bytesToLong: src[0] holds the lowest byte, so 1L becomes {1,0,0,0,0,0,0,0}.
     */
    public static byte[] longToBytes(long value) {

        byte[] src = new byte[8];
        src[7] = (byte) ((value >> 56) & 0xFFL);
        src[6] = (byte) ((value >> 48) & 0xFFL);
        src[5] = (byte) ((value >> 40) & 0xFFL);
        src[4] = (byte) ((value >> 32) & 0xFFL);
        src[3] = (byte) ((value >> 24) & 0xFFL);
        src[2] = (byte) ((value >> 16) & 0xFFL);
        src[1] = (byte) ((value >> 8) & 0xFFL);
        src[0] = (byte) (value & 0xFFL);
        return src;
    }
}
