// Replacement for the view-animation library's builder, on android.animation: fades (alpha) and slides (translationY) views.
package com.d.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300L;
    private b_2.b_3 endListener;

    private c_2(View[] views) {
        this.views = views;
    }

    public static c_2 a(View... views) {
        return new c_2(views);
    }

    public c_2 c(float from, float to) {
        return add(View.ALPHA, from, to);
    }

    public c_2 b(float from, float to) {
        return add(View.TRANSLATION_Y, from, to);
    }

    private c_2 add(Property<View, Float> property, float from, float to) {
        for (View v : views) {
            animators.add(ObjectAnimator.ofFloat(v, property, from, to));
        }
        return this;
    }

    public c_2 a(long ms) {
        duration = ms;
        return this;
    }

    // Ends the description.
    public c_2 c() {
        return this;
    }

    public c_2 a(b_2.b_3 listener) {
        endListener = listener;
        return this;
    }

    public void b() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        final b_2.b_3 listener = endListener;
        if (listener != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.a();
                }
            });
        }
        set.start();
    }

    public void d() {
        b();
    }
}
