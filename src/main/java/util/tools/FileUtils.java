/*
 * Groups the app's file work: decoding bitmaps from assets, locating files in the application
 * cache folder, and writing finished images to the shared Pictures folder. The cache helpers read
 * the context held in PicApplication.appContext, so that must be set before they run. saveImage
 * reports its outcome through SaveCallback on the calling thread before it returns.
 */
package util.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import cn.base.util.ImageUtils;
import cn.seldeno.edithandle.newcode.PicApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static Bitmap loadAsset(Context context, String name) {
        // Try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing or unreadable asset becomes null, so callers must check the result.
            return null;
        }
    }

    public static void prepareCacheDir() {
        PicApplication.appContext.getCacheDir().mkdirs();
    }

    public static File getCacheFile(String name) {
        return new File(PicApplication.appContext.getCacheDir(), name);
    }

    /**
     * Writes the bitmap as a JPEG into the public Pictures folder and reports its file:// URI.
     * addToGallery asks the media scanner to index it; a null name means a timestamped one.
     */
    public static void saveImage(Context context, Bitmap bitmap, boolean addToGallery, String name, SaveCallback callback) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name != null ? name : "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!ImageUtils.saveBitmap(bitmap, file)) {
            // On failure path is null and the method stops before any media scan.
            callback.onSaved(false, null);
            return;
        }
        if (addToGallery) {
            // The scan runs in the background with no completion listener, so onSaved can fire
            // before the gallery has indexed the file.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        callback.onSaved(true, Uri.fromFile(file).toString());
    }

    public interface SaveCallback {
        void onSaved(boolean success, String path);
    }
}
