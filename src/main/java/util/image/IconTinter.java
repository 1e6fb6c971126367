/*
 * Tints image views by colour filter, either from a colour value or from a colour resource id.
 */
package util.image;

import android.content.Context;
import android.widget.ImageView;

public class IconTinter {
    public static void tint(Context context, ImageView imageView, int color) {
        // The single-argument setColorFilter applies the colour in SRC_ATOP mode.
        imageView.setColorFilter(color);
    }

    public static void tintWithResource(Context context, ImageView imageView, int colorRes) {
        tint(context, imageView, context.getResources().getColor(colorRes));
    }
}
