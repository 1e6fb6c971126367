/*
 * Stores the application object in static fields when the process starts, so getInstance and
 * appContext give access from anywhere after that; both are null before onCreate runs.
 */
package cn.seldeno.edithandle.newcode;

import android.app.Application;
import android.content.Context;

import org.b.a.a.n;

public class PicApplication extends Application {
    public static Context appContext;
    private static PicApplication instance;
    /**
     * Created together with the application, so every caller of getSdkHelper shares this one
     * object.
     */
    private final n sdkHelper = new n();

    public static PicApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
    }

    // The billing stand-in's object, one per application.
    public n getSdkHelper() {
        return sdkHelper;
    }
}
