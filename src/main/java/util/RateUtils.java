/*
 * Opens the running package's store listing through a market: URI.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class RateUtils {
    /**
     * Opens the app's page in the store app; does nothing when no store app is installed.
     */
    public static void rateApp(Activity activity) {
        try {
            // The id comes from the activity's own package name, so the link always matches the
            // installed app.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
