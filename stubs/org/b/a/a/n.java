// Stand-in for the in-app billing library's entry point: keeps the paid skus (none until a test calls setPurchased).
package org.b.a.a;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class n {
    final Set<String> paid = new HashSet<>();

    public static a_2 a(Activity activity, n billing) {
        return new a_2(billing);
    }

    // Test hook: marks an sku paid or unpaid.
    public void setPurchased(String sku, boolean isPaid) {
        if (isPaid) {
            paid.add(sku);
        } else {
            paid.remove(sku);
        }
    }
}
