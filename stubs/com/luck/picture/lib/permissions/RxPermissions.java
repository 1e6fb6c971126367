// Stand-in for the picture library's permission helper: true when all are granted, else asks the system and gives false.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, 1);
                // Gives false at once, unlike RxPermissions, which emits only after the user
                // answers the request.
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
