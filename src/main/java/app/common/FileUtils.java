/*
 * File-system helpers for deleting files and directory trees, testing existence, taking a path's
 * last segment, summing directory sizes and formatting byte counts. The deletion helpers print
 * each outcome to standard output and return false rather than throwing when a path is missing or
 * cannot be removed.
 */
package app.common;

import java.io.File;

public class FileUtils {
    /**
     * 删除文件
     *
     * @param sPath 被删除文件的文件名
     * @return 如果文件删除成功，则返回true；否则返回false
     */
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + sPath + "成功！");
                flag = true;
            } else {
                System.out.println("删除单个文件" + sPath + "失败！");
            }
        } else {
            System.out.println("删除单个文件失败：" + sPath + "不存在！");
        }
        return flag;
    }

    /**
     * 根据路径删除指定的目录
     *@param sPath 要删除的目录的文件路径
     *@return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath) {
     //如果sPath不以文件分隔符结尾，自动添加文件分隔符 
     if(!sPath.endsWith(File.separator)){ 
     sPath=sPath+File.separator; 
     } 
     File dirFile = new File(sPath); 
     //如果dir对应的文件不存在，或者不是一个目录，则退出 
     if(!dirFile.exists() || !dirFile.isDirectory()) { 
        System.out.println("删除目录失败："+sPath+"不存在！"); 
     return false; 
     } 
     boolean flag = true; 
     //删除文件夹下的所有文件(包括子目录) 
     File[] files = dirFile.listFiles(); 
     // Children are removed depth first, files through deleteFile and subdirectories through
     // recursion; the loop stops at the first failure, leaving the remaining entries in place, and
     // the method returns false.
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
       //删除当前目录 
    if (dirFile.delete()) { 
           System.out.println("删除目录" + sPath + "成功！");
       return true; 
       } else {
       return false; 
       } 
     }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String strFile) {
        boolean bFile = false;
        try {

            // A null path makes the File constructor throw, which is caught and reported as false.
            File f = new File(strFile);
            bFile = f.exists();
            if (!bFile) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;

    }

    /**
     * 获取文件的名称
     */
    public static String getFileName(String filePath) {
        // Takes the text after whichever of "\" or "/" comes last: "a/b\c.apk" gives "c.apk", and
        // a name with neither separator is returned whole because -1 + 1 is 0.
        String fileName = filePath.substring(Math.max(filePath.lastIndexOf("\\"), filePath.lastIndexOf("/")) + 1);
        return fileName;
    }

    /**
     * Sums file lengths recursively; if listing returns null, the resulting exception is printed
     * and the total gathered so far is returned.
     */
    public static long getDirectorySize(File dir) {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size += getDirectorySize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatSize(float size) {
        String fileSizeString = "";

        if (size > 1024 * 1024 * 1024) {
            fileSizeString = String.format("%.2fG", size / (1024 * 1024 * 1024));
        } else if (size > 1024 * 1024) {
            double fm = (double) size;
            fm /= (1024 * 1024);


            fileSizeString = String.format("%.2fM", fm);

        } else if (size > 1024) {
            double fm = (double) size;
            fm /= 1024;
            fileSizeString = String.format("%.2fKB", fm);
        } else {
            fileSizeString = String.format("%dKB", (int) size);
        }

        return fileSizeString;
    }



}
