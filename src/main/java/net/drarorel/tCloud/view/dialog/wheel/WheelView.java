/*
 * Reuses the city picker's wheel for the dialogs; both constructors pass straight to it, and the
 * second one lets the view be inflated from XML.
 */
package net.drarorel.tCloud.view.dialog.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel of the dialog wheels: the same single-choice wheel as the city picker's.
 */
public class WheelView extends net.drarorel.tCloud.feature.ui.expense.citypicker.WheelView {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
