// Stand-in for the ad service's banner manager: shows a plain grey "Ad" placeholder.
package as.asd.adlibrary.ban;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerManager {
    private static final BannerManager INSTANCE = new BannerManager();
    private TextView banner;

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    public void showBanner(FrameLayout container) {
        destroy();
        banner = new TextView(container.getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        container.addView(banner, new FrameLayout.LayoutParams(-1, -1));
    }

    public void resume(Activity activity) {
    }

    public void destroy() {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
