/*
 * Stores and loads cached images and raw audio bytes as files in the app's private files
 * directory, with one file per key under an "images" or "audios" subfolder. Every public method
 * first turns the key into a full path through the private path helpers, which also create the
 * folder when it is missing, so callers need no setup call. Images are written as JPEG and decoded
 * back to Bitmap, while audio is written and read as a plain byte array. Failures are logged under
 * the "CacheFile" tag and end as null, an empty array or a plain return, not as a thrown
 * exception.
 */
package com.tortezo.qykf.pose.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tortezo.qykf.base.BaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class YYDiskCache {

    /**
     * The JVM initializes this nested holder only when getInstance first touches it, which gives
     * one lazily created shared instance without any locking.
     */
    private static class YYDiskCacheHolder {
        private static final YYDiskCache ShareInstance = new YYDiskCache();
    }

    public static YYDiskCache getInstance() {
        return YYDiskCacheHolder.ShareInstance;
    }

    YYDiskCache(){
    }

    // 公有方法

    // 通用判断图片文件是否存在方法。
    public boolean isExistBitmapFileForKey(String key)
    {
        String path = this.getBitmapCachePathForKey(key);
        File file = new File(path);
        return file.isFile();
    }

    // 通用判断音频文件是否存在方法。
    public boolean isExistAudioFileForKey(String key){
        String path = this.getAudioCachePathForKey(key);
        File file = new File(path);
        return file.isFile();
    }

    // 通用保存图片文件方法。
    public void saveBitmapFile(Bitmap bitmap, String key)
    {
        String path = this.getBitmapCachePathForKey(key);
        File file = new File(path);

        if (!file.isFile())
        {
            try { file.createNewFile(); } catch (IOException e) { Log.e("CacheFile", e.getMessage()); }
        }

        // Opening with append set to false truncates any earlier file for this key, so a save
        // fully replaces the cached image; 100 is the highest JPEG quality setting.
        try (FileOutputStream fos = new FileOutputStream(file, false)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Throwable e) { Log.e("CacheFile", e.getMessage()); }
    }

    // 通用从文件中读取并解码出bitmap对象的方法。
    public Bitmap decodeBitmapCacheFile(String key)
    {
        String path = this.getBitmapCachePathForKey(key);
        File file = new File(path);

        Bitmap bitmap = null;

        // A missing or unreadable file lands in the catch block and yields null, and a stream that
        // BitmapFactory cannot decode also gives null.
        try (FileInputStream fis = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Throwable e) { Log.e("CacheFile", e.getMessage()); bitmap = null; }
        return bitmap;
    }

    // 通用删除本地缓存。
    public boolean removeBitmapFileForKey(String key)
    {
        String path = this.getBitmapCachePathForKey(key);
        File file = new File(path);
        // A key with no file counts as removed and returns true, so false comes only from a failed
        // delete of an existing file.
        if (file.isFile()) { return file.delete(); }
        return true;
    }

    // 通用清除所有本地图片文件。
    public void removeAllBitmapFiles()
    {
        String basePath = this.getBitmapCachePath();
        File file = new File(basePath);
        // getBitmapCachePath creates the folder before this runs, so listFiles normally returns an
        // array; if it still returns null, requireNonNull throws NullPointerException. Delete
        // results are ignored.
        for (File f : Objects.requireNonNull(file.listFiles())) { f.delete(); }
    }

    // 通用保存音频数据到本地方法。
    public void saveAudioData(byte[] data, String key) {
        String path = this.getAudioCachePathForKey(key);
        File file = new File(path);

        if (!file.isFile()) {
            try {
                file.createNewFile();
            } catch (IOException e) { Log.e("CacheFile", e.getMessage()); }
        }

        try (FileOutputStream fos = new FileOutputStream(file, false)) { fos.write(data); }
        catch (Throwable e) { Log.e("CacheFile", e.getMessage()); }
    }

    // 通用从本地取出音频数据方法。
    public byte[] getAudioCacheData(String key) {
        byte[] res = new byte[100000000];

        String path = this.getAudioCachePathForKey(key);
        File file = new File(path);

        try (FileInputStream fis = new FileInputStream(file)) {
            // The file is read with a single read call into the large buffer and then copied into
            // an array of exactly the returned length; any exception, including a missing file,
            // returns an empty array.
            int len = fis.read(res);
            byte [] result = new byte[len];
            System.arraycopy(res, 0, result, 0, len);
            Log.e("CacheFile", "read file length " + String.valueOf(len));
            return result;
        } catch (Throwable e) { Log.e("CacheFile", e.getMessage()); return new byte[0]; }
    }

    // 通用删除本地缓存。
    public boolean removeAudioDataForKey(String key)
    {
        String path = this.getAudioCachePathForKey(key);
        File file = new File(path);
        if (file.isFile())
        {
            return file.delete();
        }
        return true;
    }

    public void removeAllAudioData()
    {
        String path = this.getAudioCachePath();
        File file = new File(path);
        for (File f : Objects.requireNonNull(file.listFiles())) { f.delete(); }
    }

    // 内部方法

    // 通用获取缓存文件夹路径方法。
    private String getBitmapCachePath() {
        // Each call rebuilds the path, runs mkdirs if the folder is missing and logs the path, so
        // the folder reappears even after it has been deleted.
        String basePath = BaseApp.app.getApplicationContext().getFilesDir() + "/" + "images" + "/";
        File file = new File(basePath);
        if (!file.isDirectory()) { file.mkdirs(); }
        Log.e("CachePath", basePath);
        return basePath;
    }

    private String getAudioCachePath()
    {
        String basePath = BaseApp.app.getApplicationContext()
                .getFilesDir() + "/" + "audios" + "/";
        File file = new File(basePath);
        if (!file.isDirectory()) { file.mkdirs(); }
        Log.e("CachePath", basePath);
        return basePath;
    }

    // 通用获取缓存文件路径方法。
    private String getBitmapCachePathForKey(String key)
    {
        String basePath = getBitmapCachePath();
        // For key "abc" this gives <filesDir>/images/abc.jpeg; audio keys follow the same pattern
        // with "audios" and ".pcm".
        String realPath = basePath + key + ".jpeg";
        return realPath;
    }

    private String getAudioCachePathForKey(String key)
    {
        String basePath = getAudioCachePath();
        String realPath = basePath + key + ".pcm";
        return realPath;
    }
}
