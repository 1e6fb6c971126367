// Stand-in for the billing library's sku details: b is the detail text.
package org.b.a.a;

public class aw {
    public final String b;

    aw(String b) {
        this.b = b;
    }
}
