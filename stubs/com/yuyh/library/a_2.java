// Stand-in for the random-filter task handle: a() only marks it cancelled.
package com.yuyh.library;

public class a_2 {
    private boolean cancelled;

    public void a() {
        cancelled = true;
    }
}
