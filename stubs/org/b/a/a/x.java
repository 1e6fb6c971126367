// Stand-in for the billing library's inventory: answers queries and purchases from n's paid skus, at once.
package org.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class x {
    private final n billing;

    x(n billing) {
        this.billing = billing;
    }

    public void a(d_2 request, a_2 callback) {
        callback.a(new c_2(request));
    }

    // Buys the sku: true only if it is paid.
    public boolean b(String sku) {
        return billing.paid.contains(sku);
    }

    public interface a_2 {
        void a(c_2 result);
    }

    public static class d_2 {
        String type;
        final List<String> skus = new ArrayList<>();

        public static d_2 b() {
            return new d_2();
        }

        public d_2 c() {
            return this;
        }

        public d_2 a(String type, List<String> skus) {
            this.type = type;
            this.skus.addAll(skus);
            return this;
        }
    }

    public class c_2 {
        private final d_2 request;

        c_2(d_2 request) {
            this.request = request;
        }

        // Number of product types answered.
        public int a() {
            return request.type == null ? 0 : 1;
        }

        public b_2 a(String type) {
            return type.equals(request.type) ? new b_2(request.skus) : null;
        }
    }

    public class b_2 {
        private final List<String> skus;

        b_2(List<String> skus) {
            this.skus = skus;
        }

        public boolean a(String sku) {
            return skus.contains(sku) && billing.paid.contains(sku);
        }

        public aw b(String sku) {
            return skus.contains(sku) ? new aw(sku + (a(sku) ? ": purchased" : ": not purchased")) : null;
        }
    }
}
