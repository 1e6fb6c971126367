// Stand-in for the CGE library's GL image view: a plain ImageView showing its bitmap unfiltered; it keeps the filter config.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGENativeLibrary;

public class ImageGLSurfaceView extends ImageView {
    private Bitmap bitmap;
    private String filterConfig;
    private b_2 surfaceCallback;

    public enum DisplayMode { DISPLAY_ASPECT_FIT }

    public interface b_2 {
        void a();
    }

    public interface c_2 {
        void a(Bitmap bitmap);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
        CGENativeLibrary.loadConfigImages(config);
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    // Hands over the rendered result: a copy of the current bitmap (null if none).
    public void a(c_2 callback) {
        callback.a(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    // Releases the surface.
    public void a() {
        setImageBitmap(null);
    }

    // The "surface" is ready once the view is attached to a window.
    public void setSurfaceCreatedCallback(b_2 callback) {
        if (isAttachedToWindow()) {
            callback.a();
        } else {
            surfaceCallback = callback;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCallback != null) {
            b_2 cb = surfaceCallback;
            surfaceCallback = null;
            cb.a();
        }
    }

    public void setDisplayMode(DisplayMode mode) {
        // The mode argument is ignored, and every image is fit-centred in the view.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
