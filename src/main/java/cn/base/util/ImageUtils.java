/*
 * Scales bitmaps and writes them to files as JPEG.
 */
package cn.base.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Note the order: height before width.
     */
    public static Bitmap scaleBitmap(Bitmap src, boolean recycle, int height, int width) {
        // createScaledBitmap takes width before height, so the swapped parameters are reordered
        // here; filtering is on for smoother scaling.
        Bitmap dst = Bitmap.createScaledBitmap(src, width, height, true);
        // createScaledBitmap may return src itself when the size is unchanged, and recycling it
        // then would destroy the result.
        if (recycle && dst != src) {
            src.recycle();
        }
        return dst;
    }

    /**
     * Writes the bitmap as a JPEG; false when the file could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100; try-with-resources closes the stream on success and on failure.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
