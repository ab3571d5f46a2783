/*
 * Resolves a content or file Uri to a file system path, and any Uri that cannot be resolved gives
 * null. File Uris give their path directly. On API 19 and above, content Uris are resolved by
 * recognizing the media, downloads and external storage document providers, and otherwise by
 * querying the provider's _data column.
 */
package com.ym.ecpark.sxia.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * 根据不同版本，返回uri对应的实际路径
     */
    public static String getPath(Context context, final Uri uri) {
        // Schemes are compared case-insensitively; null Uris and any other scheme return null.
        if (uri != null && ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // as documents
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return getDocumentPath(context, uri);
            } else {
                return getDataPath(context, uri);
            }
        } else if (uri != null && ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * 4.4以上版本，由uri返回实际路径
     */
    @SuppressLint("NewApi")
    private static String getDocumentPath(final Context context, final Uri uri) {
        String imagePath = null;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:id; for example "image:42" gives type "image" and
            // row id "42".
            final String docId = DocumentsContract.getDocumentId(uri);
            // MediaProvider
            if (isMediaDocument(uri)) {
                String[] split = docId.split(":");
                String type = split[0];
                // The row id goes in as a bound argument to the _id selection rather than being
                // concatenated into the query.
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                Uri contentUri = null;
                // Image, video and audio map to their external MediaStore tables; any other type
                // leaves contentUri null.
                if ("image".equals(type)) {
                    // 图片
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    // 视频
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    // 音频
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                imagePath = getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // Expects a numeric document id, which Long.valueOf requires. Other ids (such as
                // "raw:/path" or "msf:12") give null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                }
            } else if (isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // Only the primary volume is mapped, to the external storage directory plus the
                // relative path after the colon. Other volumes give null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    imagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else {
            // A content Uri not backed by a document provider is queried directly for its _data
            // column.
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                imagePath = getDataColumn(context, uri, null, null);
            } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                imagePath = uri.getPath();
            }
        }
        return imagePath;
    }

    /**
     * Below API 19 the content Uri is queried directly for its _data column.
     */
    private static String getDataPath(final Context context, final Uri uri) {
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {
                column
        };

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read. An empty cursor, a null cursor or any query exception
            // gives null.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed on every path, including the early return inside the try.
            if (cursor != null) cursor.close();
        }
        return null;
    }

    private static boolean isMediaDocument(Uri uri) {
        // Providers are identified by their Uri authority.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
}
