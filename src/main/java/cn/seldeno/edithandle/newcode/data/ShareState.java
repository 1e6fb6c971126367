/*
 * Persists a single "has shared" boolean in AppPrefs under the key HasShare, which reads false
 * until markShared writes true. It also exposes two static bitmap slots that any code can set or
 * read.
 */
package cn.seldeno.edithandle.newcode.data;

import android.content.Context;
import android.graphics.Bitmap;

import cn.base.util.AppPrefs;

public class ShareState {
    private static final String HasShare = "HasShare";
    public static Bitmap firstBitmap = null;
    public static Bitmap secondBitmap = null;

    public static boolean hasShared(Context context)
    {
        return AppPrefs.getInstance(context).getBoolean(HasShare, false);
    }

    public static void markShared(Context context)
    {
        AppPrefs.getInstance(context).putBoolean(HasShare, true);
    }
}
