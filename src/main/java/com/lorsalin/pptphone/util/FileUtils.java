/*
 * Static helpers that take a path or a File. They share a file through a FileProvider uri, delete
 * a file, read its length, and turn a byte count into text. shareFile takes the intent's type from
 * getMimeType, which looks at the file's extension.
 */
package com.lorsalin.pptphone.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers for the downloaded templates and exported tables of both versions.
 */
public class FileUtils {

    /**
     * Hands the file to the system share chooser. The file goes out as a content:// uri of the
     * app's FileProvider (authority: package name + ".fileprovider"), since Android 7 and later
     * refuse file:// uris in intents that leave the app.
     */
    public static void shareFile(Context context, String path) {
        File file = new File(path);
        // getUriForFile throws IllegalArgumentException for a file outside the paths the provider
        // declares, so paths passed here must lie in those folders.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the app chosen from the chooser could not open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Deletes the file at path; returns false when there was no such file or it could not be
     * deleted.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // isFile is checked first, so a directory or a missing path returns false without delete
        // being called.
        return file.isFile() && file.delete();
    }

    /**
     * Size in bytes as text, e.g. 512 -> "512B", 1536 -> "1.50KB", 5242880 -> "5.00MB".
     */
    public static String formatFileSize(long size) {
        // DecimalFormat follows the default locale, so the decimal separator may be a comma. Each
        // branch divides by its own unit, and rounding can reach the next unit's number: 1048575
        // bytes is 1023.999 KB and prints "1024.00KB". A negative size falls into the first
        // branch, e.g. -5 gives "-5B".
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Length of the file in bytes, 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }
}
