// Stand-in for MPAndroidChart's ColorTemplate (library not served): a few plain palettes.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    /** Soft pastel colours for bars, used in turn. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(186, 225, 255), Color.rgb(255, 223, 186), Color.rgb(186, 255, 201),
            Color.rgb(255, 179, 186), Color.rgb(255, 255, 186)
    };

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
