// Stand-in for the CGE native image library: draws no effects, but loads every image a config names.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.util.Log;

public class CGENativeLibrary {
    private static LoadImageCallback callback;
    private static Object callbackArg;

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback cb, Object arg) {
        callback = cb;
        callbackArg = arg;
    }

    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        loadConfigImages(config);
        Bitmap.Config c = bitmap.getConfig();
        // The intensity is ignored too, whereas the native library returns the bitmap with the
        // config's effects drawn at that intensity.
        return bitmap.copy(c != null ? c : Bitmap.Config.ARGB_8888, true);
    }

    // Loads through the callback each image file (.png/.jpg/.jpeg) the config names; logs the missing ones.
    public static void loadConfigImages(String config) {
        if (callback == null) {
            return;
        }
        for (String token : config.split("\\s+")) {
            String t = token.toLowerCase();
            if (t.endsWith(".png") || t.endsWith(".jpg") || t.endsWith(".jpeg")) {
                Bitmap bmp = callback.loadImage(token, callbackArg);
                if (bmp == null) {
                    Log.e("CGE", "cannot load image " + token);
                } else {
                    callback.loadImageOK(bmp, callbackArg);
                }
            }
        }
    }
}
