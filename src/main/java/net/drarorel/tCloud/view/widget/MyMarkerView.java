/*
 * Extends MPAndroidChart's MarkerView, which inflates the given layout. The constructor finds its
 * content text, and the chart calls refreshContent with each highlighted entry.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import net.drarorel.tCloud.R;

/**
 * The bubble shown over a touched point of the publication-trend chart: the year and the number
 * of papers of that point, in the layout's "content" text.
 */
public class MyMarkerView extends MarkerView {
    private final TextView mContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContent = findViewById(R.id.content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Both values are cut to whole numbers, e.g. an entry at (2019.0, 12.0) reads "2019年：12篇".
        mContent.setText((int) e.getX() + "年：" + (int) e.getY() + "篇");
        super.refreshContent(e, highlight);
    }
}
