/*
 * Byte, image and file helpers. They convert ints and longs to and from little-endian byte arrays,
 * read a string stored at an offset recorded in a file's trailer, draw QR codes with ZXing, read
 * EXIF rotation, and rotate and scale bitmaps. They also write a bitmap, int, long or string to a
 * file. Each save method uses the given path or builds one under StorageUtils.getBasePath with a
 * date folder and a generated name, creates the parent folders and writes the bytes. It then
 * returns a VMSaveFileResult with the absolute path and byte count, or null on IOException.
 * intToBytes and longToBytes produce the same byte order that bytesToInt, bytesToLong and
 * readTrailingString read back.
 */
package app.util2;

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

import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;

public class ImageUtils {

    /**
     * Rebuilds a little-endian int, with bytes[0] as the lowest byte. Each byte is masked after
     * shifting, so sign extension cannot spill into higher bits. For example, {0x01, 0x02, 0x00,
     * 0x00} gives 0x0201 = 513. The array needs at least four bytes.
     */
    public static int bytesToInt(byte[] bytes) {
        int addr = bytes[0] & 0xFF;
        addr |= ((bytes[1] << 8) & 0xFF00);
        addr |= ((bytes[2] << 16) & 0xFF0000);
        addr |= ((bytes[3] << 24) & 0xFF000000);
        return addr;
    }

    // 按long运算，是longToBytes的逆运算
    public static long bytesToLong(byte[] bytes) {
        // Each byte is masked to 0..255 as a long before shifting, so a negative byte cannot fill
        // higher bits with ones. bytes[0] is the least significant byte and bytes[7] supplies bits
        // 56 to 63. The array needs at least eight bytes.
        long addr = bytes[0] & 0xFFL | (bytes[1] & 0xFFL) << 8 | (bytes[2] & 0xFFL) << 16 | (bytes[3] & 0xFFL) << 24
                | (bytes[4] & 0xFFL) << 32 | (bytes[5] & 0xFFL) << 40 | (bytes[6] & 0xFFL) << 48;
        return (bytes[7] & 0xFFL) << 56 | addr;
    }

    /**
     * 读取尾部字符串
     *
     * @param filePath
     * @return
     */
    public static String readTrailingString(Context context, String filePath) {
        try {
            // Returns null for a null or empty path, a missing file or any IOException.
            if (filePath == null || filePath.length() <= 0) {
                return null;
            }

            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }

            byte[] offsetBytes = new byte[8];
            byte[] sizeBytes = new byte[4];

            FileInputStream fis = new FileInputStream(filePath);
            // The file must end with a 12-byte trailer: an 8-byte little-endian offset followed by
            // a 4-byte little-endian length. available() serves as the file length, so skipping
            // available() - 12 bytes lands on the start of that trailer.
            fis.skip(fis.available() - 8 - 4);
            fis.read(offsetBytes, 0, 8);
            long offset = bytesToLong(offsetBytes);

            fis.read(sizeBytes, 0, 4);
            int size = bytesToInt(sizeBytes);
            fis.close();

            // A second stream starts again from byte 0 so it can skip straight to the stored
            // offset. For example, offset 1000 with size 20 reads bytes 1000 to 1019.
            fis = new FileInputStream(filePath);
            //初始化相应大小的字节数组，以接收最后写入的字符串数据
            byte[] byteLast = new byte[(int) size];

            //跳过指定个数的字符，也就是跳到你希望开始读取数据的位置
            fis.skip((int) offset);
            //读取剩下的字节
            fis.read(byteLast, 0, (int) size);
            // new String(byte[]) decodes with the platform default charset.
            String lastStr = new String(byteLast);
            //关闭输入流
            fis.close();
            return lastStr;

        } catch (IOException e) {
            e.printStackTrace();

        }
        return null;
    }


    /**
     * 二维码生成
     *
     * @return
     */
    public static Bitmap createQrCode(String content, int widthPix,
                                      int heightPix, String characterSet, String errorCorrectionLevel,
                                      String margin, int foregroundColor, int backgroundColor) {
        // Empty content, or a negative width or height, returns null before the encoder is called.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (widthPix < 0 || heightPix < 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();

            // Each hint is added only when given, so ZXing's defaults apply to any empty argument.
            // The margin is passed as a string.
            if (!TextUtils.isEmpty(characterSet)) {
                hst.put(EncodeHintType.CHARACTER_SET, characterSet); // 字符转码格式设置
            }

            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel); // 容错级别设置
            }

            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin); // 空白边距设置
            }

            // The loop below reads this matrix over exactly widthPix by heightPix points.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            /** 2.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {// 判断是否为黑点
                        // The pixel array is row-major. With widthPix 200, point (3, 2) lands at
                        // index 2 * 200 + 3 = 403.
                        pixels[y * widthPix + x] = foregroundColor; // 设置自定义二维码的颜色
                    } else {
                        pixels[y * widthPix + x] = backgroundColor; // 设置自定义二维码的背景色
                    }
                }
            }

            /** 3.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because pixels holds one row after another with no
            // padding.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取照片旋转角度
     *
     * @param filepath 照片路径
     * @return 旋转角度
     */
    public static int getExifRotation(String filepath) {
        try {
            ExifInterface orientationExif = new ExifInterface(filepath);
            int orientation = orientationExif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Maps the EXIF orientation tag to degrees. A missing tag defaults to NORMAL, which
            // gives 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                // Mirrored, transposed and undefined orientations, and an unreadable file, all
                // return ORIENTATION_UNDEFINED. Its value is 0, so callers cannot tell these cases
                // from an upright photo.
                default:
                    return ExifInterface.ORIENTATION_UNDEFINED;
            }
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    /**
     * 旋转图像
     */
    public static Bitmap rotateBitmap(Bitmap src, int rotate) {
        // Passing 0 for both scale factors skips the scale step, so only the rotation is applied.
        return rotateScaleBitmap(src, rotate, 0f, 0f);
    }

    /**
     * 旋转和缩放图像
     */
    public static Bitmap rotateScaleBitmap(Bitmap src, int rotate, float scaleX, float scaleY) {
        int width = src.getWidth();
        int height = src.getHeight();
        // A zero or negative angle returns the source bitmap unchanged, even when scale factors
        // are given. Scaling is applied only together with a rotation.
        if (rotate > 0) {
            Matrix matrix = new Matrix();
            if (scaleX != 0 || scaleY != 0)
                matrix.postScale(scaleX, scaleY);
            matrix.postRotate(rotate);
            // Builds a new bitmap from the whole source area with the matrix applied and filtering
            // off. The source is not recycled here.
            src = Bitmap.createBitmap(src, 0, 0, width, height, matrix, false);
        }
        return src;
    }

    /**
     * 保存图片，若指定路径为null则在App专属路径下创建文件保存
     *
     * @param context
     * @param bitmap
     * @param filePath
     * @return
     */
    public static VMSaveFileResult saveBitmap(Context context, Bitmap bitmap, String filePath) {

        // A null bitmap returns null before any file is touched.
        if (bitmap == null) {
            return null;
        }

        VMSaveFileResult model = new VMSaveFileResult();

        File file;
        try {

            //根据系统时间和App标识生成文件名
            if (filePath != null && filePath.length() > 0) {
                file = new File(filePath);
            } else {
                // With no path given, the file goes under the base path, in a folder named from
                // DateUtils.nowDate, with a generated name ending in .jpg.
                String basePath = StorageUtils.getBasePath(context);
                file = new File(basePath + "/" + DateUtils.nowDate() + "/"
                        + StorageUtils.newFileName() + ".jpg");
            }

            // Creates the parent folders and an empty file first, so the stream below opens on an
            // existing path.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            //图片转二进制
            ByteArrayOutputStream bstream = new ByteArrayOutputStream();
            // The bitmap is compressed to JPEG at quality 60 entirely in memory first, so its byte
            // count can be recorded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bstream);

            // Opens in append mode whenever a path argument was passed, including an empty one. A
            // null path opens in overwrite mode.
            FileOutputStream fileos = new FileOutputStream(file, filePath != null);
            fileos.write(bstream.toByteArray());

            // Records the size of the compressed JPEG bytes, not the bitmap's pixel memory.
            model.setFileByteCount(bstream.toByteArray().length);
            bstream.close();
            fileos.flush();
            fileos.close();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // The path is set only after a successful write, since an IOException has already returned
        // null.
        model.setFilePath(file.getAbsolutePath());

        return model;
    }

    /**
     * 将整数转为4字节写入文件，若指定路径为空则在App专属路径下创建文件
     */
    public static VMSaveFileResult saveIntToFile(Context context, int value, String fileName) {

        VMSaveFileResult model = new VMSaveFileResult();

        File file;
        try {

            //根据系统时间和App标识生成文件名
            if (fileName != null && fileName.length() > 0) {
                file = new File(fileName);
            } else {
                String basePath = StorageUtils.getBasePath(context);
                file = new File(basePath + "/" + DateUtils.nowDate() + "/"
                        + StorageUtils.newFileName() + ".jpg");
            }

            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            // Uses the same append rule as saveBitmap: append for any non-null name, overwrite for
            // null.
            FileOutputStream fileos = new FileOutputStream(file, fileName != null);
            //将整型转为4字节的数组
            byte[] bytes = intToBytes(value);
            fileos.write(bytes);
            model.setFileByteCount(bytes.length);
            fileos.flush();
            fileos.close();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        model.setFilePath(file.getAbsolutePath());
        return model;
    }

    /**
     * 将长整数转为8字节写入文件，若指定路径为空则在App专属路径下创建文件
     */
    public static VMSaveFileResult saveLongToFile(Context context, long value, String filePath) {

        VMSaveFileResult model = new VMSaveFileResult();

        File file;
        try {

            //根据系统时间和App标识生成文件名
            if (filePath != null && filePath.length() > 0) {
                file = new File(filePath);
            } else {
                String basePath = StorageUtils.getBasePath(context);
                file = new File(basePath + "/" + DateUtils.nowDate() + "/"
                        + StorageUtils.newFileName() + ".jpg");
            }

            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            FileOutputStream fileos = new FileOutputStream(file, filePath != null);
            //将长整型转为8字节的数组
            byte[] bytes = longToBytes(value);
            model.setFileByteCount(bytes.length);

            fileos.write(bytes);
            fileos.flush();
            fileos.close();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        model.setFilePath(file.getAbsolutePath());
        return model;
    }


    /**
     * 保存字符串到文件末尾，若指定路径为null则在App专属路径下创建文件保存
     *
     * @param context
     * @param filePath
     * @return
     */
    public static VMSaveFileResult saveStringToFile(Context context, String str, String filePath) {

        // A null or empty string returns null without creating a file.
        if (str == null || str.length() == 0) {
            return null;
        }

        VMSaveFileResult model = new VMSaveFileResult();

        File file;
        try {

            //根据系统时间和App标识生成文件名
            if (filePath != null && filePath.length() > 0) {
                file = new File(filePath);
            } else {
                String basePath = StorageUtils.getBasePath(context);
                file = new File(basePath + "/" + DateUtils.nowDate() + "/"
                        + StorageUtils.newFileName() + ".jpg");
            }

            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            FileOutputStream fileos = new FileOutputStream(file, filePath != null);
            // getBytes uses the platform default charset. The recorded count is the length of that
            // encoding, which can exceed str.length() for non-ASCII text.
            fileos.write(str.getBytes());

            model.setFileByteCount(str.getBytes().length);
            fileos.flush();
            fileos.close();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        model.setFilePath(file.getAbsolutePath());
        return model;
    }

    /**
     * 图片压缩
     *
     * @param bitmap
     * @return
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {

        int bmpW = bitmap.getWidth();
        int bmpH = bitmap.getHeight();
        int min = bmpW > bmpH ? bmpH : bmpW;

        // Only bitmaps whose shorter side exceeds 1000 px are shrunk, so that side becomes 1000.
        // For example, 3000x2000 gives scale 0.5 and 1500x1000, while 800x600 is returned as is.
        double scale = 1000.0 / min;

        if (scale < 1f) {
            bitmap = scaleBitmap(bitmap, 1000f / min);
        }

        return bitmap;
    }

    /**
     * 以指定因子缩放图像
     *
     * @param src
     * @param scale
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap src, float scale) {

        int w = src.getWidth(); // 得到图片的宽，高
        int h = src.getHeight();

        Matrix m = new Matrix();
        m.postScale(scale, scale);   //长和宽放大缩小的比例
        // Filtering is on here, unlike the rotation path, so the resized pixels are smoothed.
        src = Bitmap.createBitmap(src, 0, 0, w, h, m, true);

        return src;
    }

    //将整数转为4个字节的数组
    public static byte[] intToBytes(int value) {
        // Little-endian, with src[0] holding the lowest byte. For example, 0x01020304 gives {0x04,
        // 0x03, 0x02, 0x01}, the layout bytesToInt reads back.
        byte[] src = new byte[4];
        src[3] = (byte) ((value >> 24) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[0] = (byte) (value & 0xFF);
        return src;
    }

    //将长整数转为8个字节的数组
    public static byte[] longToBytes(long value) {
        // Little-endian like intToBytes. For example, 258L gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}.
        byte[] src = new byte[8];
        src[7] = (byte) ((value >> 56) & 0xFF);
        src[6] = (byte) ((value >> 48) & 0xFF);
        src[5] = (byte) ((value >> 40) & 0xFF);
        src[4] = (byte) ((value >> 32) & 0xFF);
        src[3] = (byte) ((value >> 24) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[0] = (byte) (value & 0xFF);
        return src;
    }

}
