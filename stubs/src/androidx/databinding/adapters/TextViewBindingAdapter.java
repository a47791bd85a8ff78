/* Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters, not served here). */
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it is already the same, so that typing in an EditText is not disturbed. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Spanned text is compared by its characters only, whereas androidx compares it with
        // equals.
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
