/*
 * Opens the three analytics screens from the header shortcuts of HomeActivity's literature tab and
 * checks the chart data each one draws. open clicks a shortcut, discards any other starts queued
 * on the application, and builds the requested screen from its Intent. chart waits until a chart
 * has data. entries and points flatten the chart's first data set into "x:y" strings, so each
 * assertion compares plain lists.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trend, hotspot and top-author charts opened from the literature tab's header, drawn from the server's counts. */
public class MagazineAnalyticsTest extends ServerTest {

    @Test
    public void chartsShowTheMagazinesCounts() {
        LitReader.login("M001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.id_tab_literature_img).performClick();
        View page = home.mLiteratureFragment.getView();

        Activity trend = open(page, R.id.trend, VisualizeTrendActivity.class);
        // Five years up to this one, widened by a year on each side; the seed has 1 paper of 2023 and 14 of 2024.
        List<String> years = new ArrayList<>();
        // The expected x values run from five years before the current year to one year after it,
        // seven points. For example, in 2025 that is 2020 to 2026, with 2023 at 1, 2024 at 14 and
        // the rest at 0.
        for (int y = Calendar.getInstance().get(Calendar.YEAR) - 5; y <= Calendar.getInstance().get(Calendar.YEAR) + 1; y++) {
            years.add(y + ":" + (y == 2024 ? 14 : y == 2023 ? 1 : 0));
        }
        assertEquals(years, points(chart(trend, R.id.line_chart)));

        Activity hotspot = open(page, R.id.hotspot, VisualizeHotspotActivity.class);
        PieEntry biggest = (PieEntry) entries(chart(hotspot, R.id.pie_chart)).get(0);
        // The first pie entry is the largest category. Its label and value are joined here, and
        // the value matches the 66% shown in the notes list.
        assertEquals("研究论文 66.0", biggest.getLabel() + " " + biggest.getValue());
        assertEquals("[1.研究论文(66%), 2.综述(33%)]", texts(hotspot.findViewById(R.id.lv_notes), View.NO_ID).toString());
        // the keywords of the ten years' documents, most first: 期刊评价 (4 papers), then 同行评议, 开放获取, 数字出版 (3 each) ...
        BarChart keywords = (BarChart) chart(hotspot, R.id.bar_chart);
        // x is the bar index and y the paper count, in the order of the keyword list described
        // above.
        assertEquals("[0:4, 1:3, 2:3, 3:3, 4:2, 5:2, 6:2, 7:1, 8:1, 9:1]", points(keywords).toString());
        // Label 0 is the keyword of the tallest bar, so the x axis is formatted with the keywords
        // in sorted order.
        assertEquals("期刊评价", keywords.getXAxis().getFormattedLabel(0));

        Activity scholars = open(page, R.id.hotscholar, VisualizeHotscholarActivity.class);
        assertEquals("[0:12, 1:12, 2:1, 3:1, 4:1]", points(chart(scholars, R.id.bar_chart)).toString());
        ListView list = scholars.findViewById(R.id.listview);
        // The list's items are maps whose key entry holds the author shown in that row.
        assertEquals("张三", ((Map<?, ?>) list.getItemAtPosition(2)).get("key"));
    }

    /** Clicks a header shortcut and starts the screen it asks for with the Intent it built. */
    private static <A extends Activity> A open(View page, int shortcut, Class<A> screen) {
        page.findViewById(shortcut).performClick();
        Intent intent;
        // Earlier starts, such as those made while the tabs loaded, stay queued, and the loop
        // discards them until the requested class appears. If none matches, getNextStartedActivity
        // returns null and the test ends with a NullPointerException.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The chart once the server's answer is drawn on it. */
    private static Chart<?> chart(Activity screen, int id) {
        Chart<?> chart = screen.findViewById(id);
        // getData stays null until the screen's request has answered and set the data.
        idleUntil(() -> chart.getData() != null);
        return chart;
    }

    private static List<Entry> entries(Chart<?> chart) {
        // Only the first data set is read.
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        List<Entry> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.add(set.getEntryForIndex(i));
        }
        return out;
    }

    private static List<String> points(Chart<?> chart) {
        List<String> out = new ArrayList<>();
        for (Entry e : entries(chart)) {
            // Coordinates are cast to int, so 66.0 becomes 66 and any fraction is dropped.
            out.add((int) e.getX() + ":" + (int) e.getY());
        }
        return out;
    }
}
