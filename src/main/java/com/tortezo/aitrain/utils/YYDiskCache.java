/*
 * Stores downloaded content under the app's private files directory, with one subdirectory per
 * FileType and each entry named by the MD5 of its source URL plus the type's extension.
 * getFileCachePath is the hub: the save, read, exist and delete helpers all derive their path from
 * it. It builds that path through getCacheDirectory, which creates the subdirectory on demand.
 * Failures are logged rather than thrown, so readers get null or an empty array and writers leave
 * no trace beyond the log. One shared instance is reached through getInstance; it holds no state
 * of its own, so all cached data lives on disk.
 */
package com.tortezo.aitrain.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义磁盘缓存，包含二维码/图片/视频缓存
 */
public class YYDiskCache {
    /**
     * Replaces a type's extension to name a transcoded copy beside its source, e.g. "<md5>.mp4"
     * becomes "<md5>_encode.mp4"; deleteFile(Context, ...) removes both names.
     */
    public static final String ENCODE_VIDEO_FILE_SUFFIX = "_encode.mp4";

    /**
     * Holder idiom: the JVM creates ShareInstance only when getInstance first touches this class,
     * and class initialization runs once even across threads.
     */
    private static class YYDiskCacheHolder {
        private static final YYDiskCache ShareInstance = new YYDiskCache();
    }

    YYDiskCache(){};

    public static YYDiskCache getInstance(){
        return YYDiskCacheHolder.ShareInstance;
    }
    /**
     * 存放文件类型的文件夹名字
     */
    public enum FileType {

        /**
         * 不确定文件类型
         */
        NONE("/temp/", ".temp"),

        /**
         * 图片文件类型
         */
        IMAGE("/images/", ".jpeg"),

        /**
         * 声音文件类型
         */
        MP3("/mp3/", ".mp3"),

        /**
         * 视频文件类型
         */
        VIDEO("/videos/", ".mp4"),

        /**
         * json
         */
        JSON("/jsons/",".json"),

        /**
         * 二维码文件类型
         */
        QRDATA("/qrcode/",".jpeg");



        /**
         * Starts and ends with a slash, so it is appended straight to the files directory and the
         * file name then follows without an added separator.
         */
        private final String dirName;
        /**
         * Appended to the hashed name; IMAGE and QRDATA share ".jpeg" but stay apart through their
         * directories.
         */
        private final String extendName;

        FileType(String dirName, String extendName){
            this.dirName = dirName;
            this.extendName = extendName;
        }

        public String getDirName() {
            return dirName;
        }

        public String getExtendName() {
            return extendName;
        }
    }

    /**
     * 获得不同文件类型缓存路径
     * @param context
     * @param fileType
     * @return
     */
    public String getCacheDirectory(Context context, FileType fileType) {
        //构建缓存目录路径
        String cachePath = context.getFilesDir().getAbsolutePath() + fileType.dirName;
        //如果下载目录不存在，则创建
        File dir = new File(cachePath);
        // Runs on every call, so any path built from this method has an existing parent; the
        // mkdirs result is not checked.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }

        Log.e("CachePath", cachePath);

        return cachePath;
    }

    /**
     * 获得目录下所有缓存文件名
     * @param context
     * @param fileType
     * @return
     */
    public List<String> getAllCachedFileNames(Context context, FileType fileType){
        // Stays an empty list when the directory cannot be listed; otherwise it becomes a
        // fixed-size view of the names, so callers cannot add or remove entries.
        List<String> lastNames = new ArrayList<>();
        String path = getCacheDirectory(context, fileType);
        File dir = new File(path);
        if(dir.isDirectory()){
            String[] names = dir.list();
            if(names != null){
                lastNames = Arrays.asList(names);
            }
        }

        return lastNames;
    }

    /**
     * 拼接文件缓存路径
     * @param context
     * @param fileType
     * @param url
     * @return
     */
    public String getFileCachePath(Context context, FileType fileType, String url) {
        // The same URL always maps to the same name, so a later call finds what an earlier one
        // saved, e.g. "<files>/videos/<md5>.mp4".
        String hashedName = MD5Utils.stringToMD5(url);
        return getCacheDirectory(context, fileType) + hashedName + fileType.extendName;
    }

    /**
     * 计算缓存文件名字
     * @param fileType
     * @param url
     * @return
     */
    public String getCacheFileLastName(FileType fileType, String url){
        // Gives the last path segment that getFileCachePath would produce, without needing a
        // Context or touching the disk.
        return MD5Utils.stringToMD5(url) + fileType.extendName;
    }

    /**
     * 判断文件是否存在
     * @param fileUrl Network file url
     * @return
     */
    public boolean isExistFile(Context context, FileType fileType, String fileUrl){
        return isExistFile(getFileCachePath(context, fileType, fileUrl));
    }
    /**
     * 判断文件是否存在
     * @param localFilePath local file path
     * @return
     */
    public boolean isExistFile(String localFilePath){
        // exists() is true for a directory as well as a regular file.
        File file = new File(localFilePath);
        return file.exists();
    }

    public void saveBitmapFile(Context context, Bitmap bitmap, String url) {
        String path = getFileCachePath(context, FileType.IMAGE, url);
        File file = new File(path);

        // A failed createNewFile is only logged; the stream below opens the file anyway and
        // reports its own error.
        if(!file.isFile()){
            try {
                file.createNewFile();
            }
            catch (IOException ioException) {
                Log.e("CacheFile", ioException.getMessage());
            }
        }

        // append=false overwrites any earlier entry for this URL; quality 100 is the highest JPEG
        // setting.
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        catch (Throwable t) {
            Log.e("CacheFile", t.getMessage());
        }
    }

    public Bitmap decodeBitmapCacheFile(Context context, String url) {
        String path = getFileCachePath(context, FileType.IMAGE, url);
        File file = new File(path);
        Bitmap imgBitmap = null;
        // A missing file or undecodable data leaves imgBitmap null, so callers must check for
        // null.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            imgBitmap = BitmapFactory.decodeStream(inputStream);
        }
        catch (Throwable throwable) {
            Log.e("CacheFile", throwable.getMessage());
        }

        return imgBitmap;
    }

    public void saveFileBinaryData(Context context, FileType fileType, String url, byte[] fileData) {
        String path = getFileCachePath(context, fileType, url);
        File file = new File(path);

        if(!file.isFile()){
            try {
                file.createNewFile();
            }
            catch (IOException ioException) {
                Log.e("CacheFile", ioException.getMessage());
            }
        }

        // Overwrites rather than appends, so after a successful write the file holds exactly
        // fileData.
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(fileData);
        }
        catch (Throwable t) {
            Log.e("CacheFile", t.getMessage());
        }
    }

    public byte[] getFileBinaryData(Context context, FileType fileType, String url) {
        String path = getFileCachePath(context, fileType, url);
        File file = new File(path);
        byte[] fileData;
        try (FileInputStream inputStream = new FileInputStream(file)){
            // The buffer is sized from the file length and filled by one read call; the count
            // actually read is only logged.
            fileData = new byte[(int)file.length()];
            int length = inputStream.read(fileData);
            Log.e("CacheFile","read file length " + length);
        }
        catch (Throwable throwable) {
            Log.e("CacheFile",  throwable.getMessage());
            // Any failure, including a missing file, yields an empty array rather than null.
            fileData = new byte[0];
        }

        return fileData;
    }

    /**
     * 拷贝文件
     * @param sourcePath
     * @param outputPath
     * @return
     */
    public boolean copyFile(String sourcePath,String outputPath) {
        File sourceFile = new File(sourcePath);
        File dstFile = new File(outputPath);
        // Stays true when the destination already exists as a file, so an existing target is
        // overwritten rather than refused.
        boolean create  = true;
        if(!dstFile.isFile()){
            try {
                create = dstFile.createNewFile();
            } catch (IOException e) {
                Log.e("CacheFile", e.getMessage());
                return false;
            }
        }
        // createNewFile returns false when the path already exists in another form, such as a
        // directory, and the copy is abandoned.
        if(!create){
            return false;
        }
        InputStream in = null;
        OutputStream out = null;

        try
        {
            in = Files.newInputStream(sourceFile.toPath());
            // Files.newOutputStream with no options truncates an existing target before writing.
            out = Files.newOutputStream(dstFile.toPath());

            byte[] buffer = new byte[1024];

            int read;
            // read returns -1 at end of stream, which ends the loop; chunks of up to 1024 bytes
            // are copied in order.
            while ((read = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, read);
            }
            out.flush();

            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Closing runs whether the copy returned true or false; a close failure is printed and
            // does not change the returned value.
            try{
                if(null != in){
                    in.close();
                }
                if(null != out){
                    out.close();
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    public boolean deleteFile(String path){
        // An empty or null path, or one that is not a regular file, counts as nothing to delete
        // and returns true; only a failed delete returns false.
        if(TextUtils.isEmpty(path)){
            return true;
        }
        File videoFile = new File(path);
        if(videoFile.isFile()){
            return videoFile.delete();
        }

        return true;
    }

    /**
     * 删除文件
     * @param context
     * @param fileType
     * @param url
     * @return
     */
    public boolean deleteFile(Context context, FileType fileType, String url) {
        String originPath = getFileCachePath(context, fileType, url);
        // String.replace swaps every occurrence of the extension, e.g. for IMAGE "<md5>.jpeg"
        // gives "<md5>_encode.mp4" in the images directory.
        String encodeVideoPath = originPath.replace(fileType.extendName, ENCODE_VIDEO_FILE_SUFFIX);

        // && short-circuits: if the original cannot be deleted, the encoded copy is left alone and
        // false is returned.
        return deleteFile(originPath) && deleteFile(encodeVideoPath);
    }

    /**
     * 删除所有文件
     * @param context
     * @param fileType
     */
    public void deleteAllFiles(Context context, FileType fileType) {
        // getCacheDirectory recreates the directory if it was missing, so deleteFolder starts from
        // an existing directory.
        String cachePath = getCacheDirectory(context, fileType);

        deleteFolder(cachePath);
    }

    /**
     * Depth-first: regular files are deleted where found; a directory whose listing succeeds has
     * its children handled recursively and is itself left in place, while one that cannot be
     * listed is deleted directly.
     */
    private void deleteFolder(String path) {
        File directory = new File(path);
        if(!directory.exists()) {
            return;
        }

        if(!directory.isDirectory()) {
            directory.delete();
            return;
        }

        File[] files = directory.listFiles();
        if(files == null) {
            directory.delete();
            return;
        }

        for(File file : files) {
            deleteFolder(file.getAbsolutePath());
        }
    }

}
