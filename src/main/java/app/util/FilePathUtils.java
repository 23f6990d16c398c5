/*
 * Turns a content, file or document Uri into a filesystem path string, mostly by reading the
 * MediaStore _data column of the row the Uri points at. getPath picks one of three strategies by
 * API level. The KitKat strategy decodes document ids from the external storage, downloads and
 * media providers into a query, which then goes through getDataColumn. When no path can be derived
 * the methods return null, except getPathFromContentResolver, which returns an empty string.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class FilePathUtils {
    /**
     * Get the value of the _data column for this Uri.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection Optional filter used in the query.
     * @param selectionArgs Optional selection arguments used in the query.
     * @return The value of the _data column, or null.
     */

    public static String getDataColumn( Context context, Uri uri, String selection, String[] selectionArgs ) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = { column };
        try {
            // The cursor is closed in finally, whether a row is found or the lookup throws;
            // getColumnIndexOrThrow throws when the provider has no _data column.
            cursor = context.getContentResolver().query( uri, projection, selection, selectionArgs, null );
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow( column );
                return cursor.getString( column_index );
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static String getPath( Context context, Uri uri ) {
        // Below API 11 the content resolver is queried directly, up to API 18 a CursorLoader is
        // used, and from API 19 document Uris are decoded as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return getPathFromContentResolver( context, uri );
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return getPathFromCursorLoader( context, uri );
        } else {
            return getPathKitKat( context, uri );
        }
    }
    @SuppressLint( "NewApi" )
    public static String getPathFromCursorLoader( Context context, Uri uri ) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader( context, uri, proj, null, null, null );
        // loadInBackground runs the query synchronously on the calling thread.
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow( MediaStore.Images.Media.DATA );
                if (!cursor.moveToFirst())
                    return null;
                return cursor.getString( column_index );
            } finally {
                cursor.close();
            }
        }
        return null;
    }
    @SuppressLint( "NewApi" )
    public static String getPathKitKat( Context context, Uri uri ) {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri( context, uri )) {
            if (isExternalStorageDocument( uri )) {
                final String docId = DocumentsContract.getDocumentId( uri );
                // A document id such as primary:DCIM/a.jpg splits into type primary and path
                // DCIM/a.jpg, which gives the external storage root plus /DCIM/a.jpg. Other volume
                // types fall through to the final null.
                final String[] split = docId.split( ":" );
                final String type = split[0];
                if ("primary".equalsIgnoreCase( type )) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument( uri )) {
                // The document id is parsed as a long and appended to the public downloads URI
                // before querying _data. Ids that are not numeric return null.
                final String id = DocumentsContract.getDocumentId( uri );
                final Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId( Uri.parse( "content://downloads/public_downloads" ),
                            Long.valueOf( id )
                    );
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn( context, contentUri, null, null );
            } else if (isMediaDocument( uri )) {
                final String docId = DocumentsContract.getDocumentId( uri );
                // A media id such as image:42 selects the images table and queries the row whose
                // _id is 42; types other than image, video and audio give null.
                final String[] split = docId.split( ":" );
                final String type = split[0];
                Uri contentUri = null;
                if ("image".equals( type )) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals( type )) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals( type )) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null)
                    return null;
                final String selection = "_id=?";
                final String[] selectionArgs = new String[] { split[1] };
                return getDataColumn( context, contentUri, selection, selectionArgs );
            }
        }// 如果是 MediaStore Uri
        else if ("content".equalsIgnoreCase( uri.getScheme() )) {

            // For this authority the last path segment is returned as it is, instead of querying
            // _data.
            if (isGooglePhotosUri( uri ))
                return uri.getLastPathSegment();

            return getDataColumn( context, uri, null, null );
        }// 如果是 file
        else if ("file".equalsIgnoreCase( uri.getScheme() )) {
            // A file Uri already carries its path.
            return uri.getPath();
        }
        return null;
    }

    public static String getPathFromContentResolver( Context context, Uri uri ) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query( uri, proj, null, null, null );
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndex( MediaStore.Images.Media.DATA );
                // getColumnIndex returns -1 instead of throwing when the column is missing, so
                // that case and an empty cursor both end in the empty string below.
                if (column_index >= 0 && cursor.moveToFirst())
                    return cursor.getString( column_index );
            } finally {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * These checks compare only the Uri authority with each provider's fixed authority string.
     */
    public static boolean isExternalStorageDocument( Uri uri ) {
        return "com.android.externalstorage.documents".equals( uri.getAuthority() );
    }

    public static boolean isDownloadsDocument( Uri uri ) {
        return "com.android.providers.downloads.documents".equals( uri.getAuthority() );
    }

    public static boolean isMediaDocument( Uri uri ) {
        return "com.android.providers.media.documents".equals( uri.getAuthority() );
    }
    public static boolean isGooglePhotosUri( Uri uri ) {
        return "com.google.android.apps.photos.content".equals( uri.getAuthority() );
    }
}
