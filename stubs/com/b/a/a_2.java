// Stand-in for the crash-report service: logs the reported exception.
package com.b.a;

import android.util.Log;

public class a_2 {

    public static void a(Throwable e) {
        Log.w("CrashReport", "reported", e);
    }
}
