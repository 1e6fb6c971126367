/*
 * Shrinks oversized bitmaps to a maximum side length without changing their proportions.
 */
package util.tools;

import android.graphics.Bitmap;

public class BitmapScaler {
    /**
     * Scales down so the longer side is at most maxSide, keeping the aspect; smaller bitmaps are
     * returned as they are.
     */
    public static Bitmap scale(Bitmap bitmap, float maxSide) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Example: 2800x2100 with maxSide 1400 gives ratio 0.5 and returns a new 1400x1050 bitmap.
        float ratio = maxSide / Math.max(w, h);
        if (ratio >= 1) {
            // The same instance comes back, so a caller must not recycle the input assuming it has
            // a copy.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(w * ratio), Math.round(h * ratio), true);
    }
}
