/*
 * Static file helpers: human-readable sizes, recursive deletion of a directory tree, existence
 * checks, recursive size sums and the name part of a path. deleteDirectory and deleteFile call
 * each other down the tree and report each outcome on standard output.
 */
package app.util2;

import java.io.File;

public class FileUtils {

    public static String formatFileSize(float bytes) {
        String fileSize;
        // Thresholds are strict, so exactly 1024 bytes prints "1024B" and 1536 prints "1.50KB";
        // String.format uses the default locale, which can change the decimal separator.
        if (bytes > 1073741824) {
            // 大于1G
            fileSize = String.format("%.2fG", bytes / 1073741824);
        } else if (bytes > 1048576) {
            // 大于1M
            fileSize = String.format("%.2fM", bytes / 1048576.0d);
        } else if (bytes > 1024) {
            // 大于1k
            fileSize = String.format("%.2fKB", (double) bytes / 1024.0d);
        } else {
            // 不大于1k
            fileSize = String.format("%dB", (int) bytes);
        }
        return fileSize;
    }

    // 删除文件夹和文件夹里面的文件
    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + path + "不存在！");
            return false;
        }
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // Stops at the first child that cannot be deleted, leaving the remaining children and the
        // directory itself in place.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            System.out.println("删除目录" + path + "成功！");
            return true;
        } else {
            return false;
        }
    }

    // 删除单个文件
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + path + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + path + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + path + "不存在！");
            return false;
        }
    }

    /**
     * Returns true only when the path exists; any exception while checking counts as absent.
     */
    public static boolean exists2(String path) {
        try {
            File fp = new File(path);
            if (!fp.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * A null listing from a plain file or missing folder ends in a caught exception and a result
     * of 0; each subfolder level catches its own failures.
     */
    public static long getDirectorySize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getDirectorySize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFileName(String filePath) {
        // Takes everything after the last "/": "a/b/c.jpg" gives "c.jpg", and a path without a
        // slash is returned whole.
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }
}
