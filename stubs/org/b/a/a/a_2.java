// Stand-in for the billing library's client helper: b() starts it, c() gives the inventory.
package org.b.a.a;

public class a_2 {
    private final x inventory;

    a_2(n billing) {
        inventory = new x(billing);
    }

    public void b() {
    }

    public x c() {
        return inventory;
    }
}
