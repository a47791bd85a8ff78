// Stand-in for MPAndroidChart's Easing (library not served). The stand-in charts draw at once, so
// the functions are only carried.
package com.github.mikephil.charting.animation;

public final class Easing {
    /**
     * Unlike the library's EasingFunction, this interface does not extend TimeInterpolator.
     */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;
    public static final EasingFunction EaseInOutQuad = input -> {
        input *= 2f;
        if (input < 1f) return 0.5f * input * input;
        return -0.5f * ((--input) * (input - 2f) - 1f);
    };

    private Easing() {
    }
}
