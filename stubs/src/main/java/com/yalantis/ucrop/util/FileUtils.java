/*
 * Stand-in for uCrop's util.FileUtils (com.yalantis.ucrop, not served): only replaceOutputUri,
 * which picks the uri a crop is written to.
 */
package com.yalantis.ucrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The output uri as given; with keepSourceType, a file:// output takes the source picture's
     * extension (a content:// output keeps the name its provider gave it).
     */
    public static Uri replaceOutputUri(Context context, boolean keepSourceType, Uri source, Uri output) {
        if (!keepSourceType || !ContentResolver.SCHEME_FILE.equals(output.getScheme())) {
            return output;
        }
        String mime = context.getContentResolver().getType(source);
        String ext = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
                : MimeTypeMap.getFileExtensionFromUrl(source.toString());
        String path = output.getPath();
        if (ext == null || ext.isEmpty() || path == null) {
            return output;
        }
        int dot = path.lastIndexOf('.');
        String base = dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
        return Uri.fromFile(new java.io.File(base + "." + ext));
    }
}
