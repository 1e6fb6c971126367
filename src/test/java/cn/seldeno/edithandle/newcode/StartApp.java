/*
 * Starts the launcher screen, waits until its filter thumbnails are cached, and saves a PNG of the
 * whole window to target/screenshot.png.
 */
package cn.seldeno.edithandle.newcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the launcher screen after its start-up work, as target/screenshot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainViewActivity activity = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        MainViewActivityTest.waitForThumbnails(activity);
        View window = activity.getWindow().getDecorView();
        // Sizes the bitmap from the decor view laid out by setup. Native graphics mode makes
        // drawing produce real pixels.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, and the write fails if target is missing.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
