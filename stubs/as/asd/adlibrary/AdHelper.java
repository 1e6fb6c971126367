// Stand-in for the ad service's ad-free switch: a flag in its own SharedPreferences.
package as.asd.adlibrary;

import android.content.Context;

public class AdHelper {

    public static boolean isAdFree(Context context) {
        return context.getSharedPreferences("adlibrary", 0).getBoolean("adfree", false);
    }

    public static void setAdFree(Context context, boolean adFree) {
        context.getSharedPreferences("adlibrary", 0).edit().putBoolean("adfree", adFree).apply();
    }
}
