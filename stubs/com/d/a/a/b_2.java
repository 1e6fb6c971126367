// Stand-in for the view-animation library's listener holder: b_3.a() runs when an animation ends.
package com.d.a.a;

public interface b_2 {

    interface b_3 {
        void a();
    }
}
