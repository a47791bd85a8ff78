/*
 * Depth-first searches of a view tree by shown text, in child order, so the first match in
 * pre-order wins. All three walks treat a view that is not VISIBLE as hiding its whole subtree, so
 * INVISIBLE and GONE views and their children are never matched or counted. text matches by
 * substring, exact and count by whole text; text and exact return null, and count returns 0, for a
 * null root.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


/** What the scholar-circle tests share: finding shown texts. */
public final class ScholarScreens {
    private ScholarScreens() {
    }

    /** The first shown TextView whose text contains the given one; null when none. */
    public static TextView text(View v, String part) {
        // Visibility is checked on each view itself as the walk descends, so a hidden ancestor
        // hides all descendants.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Searching stops at the first child subtree that yields a match, so later
                // siblings are not visited.
                TextView found = text(((ViewGroup) v).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown TextView whose text is exactly the given one; null when none. */
    public static TextView exact(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = exact(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many shown TextViews hold exactly the given text. */
    public static int count(View v, String exact) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // The view itself counts once when it matches, then every visible child subtree adds its
        // own count.
        int n = v instanceof TextView && ((TextView) v).getText().toString().equals(exact) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), exact);
            }
        }
        return n;
    }
}
