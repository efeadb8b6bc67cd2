package d.f.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Stand-in for the file utility library that is not served: the file behind a MediaStore content
 * uri, read from the row's data column.
 */
public class g_2 {

    public static File f(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new File(cursor.getString(0));
        }
    }
}
