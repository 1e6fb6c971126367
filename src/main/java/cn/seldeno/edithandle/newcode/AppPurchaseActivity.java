/*
 * Shows the stored purchase detail for one pack and a Buy button. The intent's PURCHASE_TYPE extra
 * picks the pack once in onCreate, and buy() reuses that choice to pick the key it checks, the
 * flag it stores in AppFlags, and the result it returns.
 */
package cn.seldeno.edithandle.newcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.b.a.a.a_2;
import org.b.a.a.n;
import org.greenrobot.eventbus.EventBus;

import purchase.AppFlags;

// Offers the light-leak pack ("PUTCHASE_EFFECT") or the filter pack; RESULT_OK once it is bought.
public class AppPurchaseActivity extends Activity {
    private TextView detailView;
    private boolean effect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or different extra selects the filter pack.
        effect = "PUTCHASE_EFFECT".equals(getIntent().getStringExtra("PURCHASE_TYPE"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        detailView = new TextView(this);
        detailView.setText(effect ? AppFlags.getEffectLockPurchase(this) : AppFlags.getFilterLockPurchase(this));
        layout.addView(detailView);
        Button buyButton = new Button(this);
        buyButton.setText("Buy");
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
        layout.addView(buyButton);
        setContentView(layout);
    }

    void buy() {
        // A new helper is made on every tap, from the single object held by PicApplication.
        a_2 billingHelper = n.a(this, PicApplication.getInstance().getSdkHelper());
        billingHelper.b();
        // The pack's key chooses what is checked; when the check returns false, the activity stays
        // open with "Not purchased" in place of the detail.
        if (!billingHelper.c().b(effect ? "coloreffectlock" : "filterlock")) {
            detailView.setText("Not purchased");
            return;
        }
        if (effect)
            AppFlags.saveEffectLock(this, true);
        else
            AppFlags.saveFilterLock(this, true);
        // Posts a plain true on the default bus before setting the result and closing, so Boolean
        // subscribers learn of the purchase even if the caller ignores the result.
        EventBus.getDefault().post(true);
        setResult(RESULT_OK);
        finish();
    }
}
