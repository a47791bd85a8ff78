/*
 * Base for clickable text spans that take their colour from a colour resource and draw no
 * underline; subclasses supply onClick.
 */
package net.drarorel.tCloud.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.core.content.ContextCompat;

import net.drarorel.tCloud.TCloudApplication;

/**
 * A clickable span drawn in the given colour resource, without an underline.
 */
public abstract class SpannableClickable extends ClickableSpan {

    private final int textColorRes;

    public SpannableClickable(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super so this colour and the missing underline replace the default link
        // styling.
        ds.setColor(ContextCompat.getColor(TCloudApplication.getContext(), textColorRes));
        ds.setUnderlineText(false);
    }
}
