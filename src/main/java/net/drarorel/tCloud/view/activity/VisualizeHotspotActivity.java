/*
 * Draws two charts from lists of keyword or subject entries with counts fetched for one magazine:
 * a bar chart of counts per keyword and a pie chart of shares per subject. initData calls getData,
 * which reads the magazine from the intent and starts two independent requests; each result
 * arrives on the main thread and goes to drawBarChart or drawPieChart. The pie path also fills
 * mNotesLayout with one ranked label per slice. The slice index, the label's child index and the
 * colour index in DISTINCT_COLORS all refer to the same entry, so the chart listener and label
 * clicks can move the highlight between them.
 */
package net.drarorel.tCloud.view.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.drarorel.network.api.response.entities.HotSpotEntity;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.network.services.TCloudApiService;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;
import net.drarorel.tCloud.view.widget.TitleBar;

public class VisualizeHotspotActivity extends BaseActivity {

    private BarChart mBarChart;
    private PieChart mPieChart;
    /**
     * Slice and label colours, chosen by position: entry i of the sorted pie list always uses the
     * i-th string, parsed with Color.parseColor.
     */
    private final static String[] DISTINCT_COLORS = {"#DC143C", "#DA70D6", "#8A2BE2", "#4169E1", "#008B8B", "#00FF00", "#D2691E", "#BDB76B", "#A9A9A9","#696969"};

    @BindView(R.id.lv_notes)
    LinearLayout mNotesLayout;

    /**
     * Opens a dialog showing a string resource; its confirm button only dismisses it.
     */
    @OnClick({R.id.iv_tips_academic_index})
    public void onViewClicked(View view) {
        SavePayInfoDialog savePayInfoDialog = new SavePayInfoDialog(this);
        savePayInfoDialog.setContent(getResources().getString(R.string.only_display_top10));
        savePayInfoDialog.setSure(getResources().getString(R.string.OK_I_KNOW));
        savePayInfoDialog.getSureView().setOnClickListener(v -> savePayInfoDialog.cancel());
        savePayInfoDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    /**
     * One progress dialog covers two parallel requests, and each request closes it on success or
     * on error, so it disappears when whichever finishes first returns. Work runs on the io
     * scheduler and results are handled on the main thread because the draw methods touch views.
     * If the "magazine" extra is absent, getParcelableExtra returns null, reading magazineId
     * throws, and the catch closes the dialog.
     */
    private void getData() {
        LoadingUtil.showProgressDialog(this);
        try {
            Magazine magazine = getIntent().getParcelableExtra("magazine");
            TCloudApiService tCloutApiService = HttpManager.getInstance().tCloutApiService;
            tCloutApiService.getSubjectOfTenYear(magazine.magazineId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                drawPieChart(response.Body);
                LoadingUtil.closeProgressDialog();
            }, throwable -> LoadingUtil.closeProgressDialog());
            tCloutApiService.getKeyWordOfTenYear(magazine.magazineId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                drawBarChart(response.Body);
                LoadingUtil.closeProgressDialog();
            }, throwable -> LoadingUtil.closeProgressDialog());
        } catch (Exception e) {
            LoadingUtil.closeProgressDialog();
        }
    }

    /**
     * Plots one bar per entry at x equal to its list index, so both the tap listener and the axis
     * formatter turn an x value back into a hotSpot position by casting it to int. A null or empty
     * list only sets the no-data text and redraws.
     */
    private void drawBarChart(final List<HotSpotEntity> hotSpot) {
        mBarChart = findViewById(R.id.bar_chart);
        if (JudgeEmptyUtil.isNullOrEmpty(hotSpot)) {
            mBarChart.setNoDataText("没有数据");
            mBarChart.invalidate();
            return;
        }
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setPinchZoom(false);
        mBarChart.setScaleEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // h.getX() is the bar's index; for example, the third bar has x = 2 and shows
                // hotSpot.get(2).Name.
                String name = hotSpot.get((int) h.getX()).Name;
                if (!TextUtils.isEmpty(name)) {
                    Point size = new Point();
                    getWindowManager().getDefaultDisplay().getSize(size);
                    Toast toast = Toast.makeText(appContext, name, Toast.LENGTH_SHORT);
                    // Lifts the toast above the bottom edge by a fifth of the display height, for
                    // example 384 px on a screen 1920 px tall.
                    toast.setGravity(Gravity.BOTTOM, 0, size.y / 5);
                    toast.show();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String name = hotSpot.get((int) value).Name;
                // Axis labels keep at most the first five characters; a seven-character keyword
                // shows only its first five, and shorter names pass through unchanged.
                return name.length()>5?name.substring(0,5):name;
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Asks for one label per bar so each keyword gets its own axis label, and rotates the
        // labels 60 degrees.
        xAxis.setLabelCount(hotSpot.size());
        xAxis.setLabelRotationAngle(60f);
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        mBarChart.animateY(1500);

        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < hotSpot.size(); i++) {
            yVals1.add(new BarEntry(i, hotSpot.get(i).Count));
        }

        // When the chart already holds data, the existing first data set is reused: its values are
        // replaced, and both the data and the chart are notified so ranges are recomputed.
        // Otherwise a new BarData with a single set is built.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            set1.setLabel("关键词-篇数");
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVals1, "关键词-篇数");
            set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
            set1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setDrawValues(true);
            data.setValueTextSize(10f);
            mBarChart.setData(data);
            // Pads the x range by half a bar width so the first and last bars are drawn whole.
            mBarChart.setFitBars(true);
        }
        mBarChart.invalidate();
    }

    /**
     * Configures the donut-style chart and then hands the list to setPieData, which adds the
     * entries and the note labels. Because usePercentValues is on, the chart treats each slice
     * value as its share of the total of all entry values.
     */
    private void drawPieChart(List<HotSpotEntity> hotSpot) {
        mPieChart = findViewById(R.id.pie_chart);
        if (JudgeEmptyUtil.isNullOrEmpty(hotSpot)) {
            mPieChart.setNoDataText("没有数据");
            mPieChart.invalidate();
            return;
        }
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // On selection, slice values are hidden and the selected entry's integer
                // percentage goes into the centre. Every note label is reset to grey, 12 sp,
                // normal weight, and then the label at the slice's index becomes bold, 13 sp, in
                // the slice's own colour. This depends on the mNotesLayout children being in the
                // same order as the pie entries, which setPieData guarantees.
                mPieChart.getData().getDataSet().setDrawValues(false);
                PieEntry pieEntry = (PieEntry) e;
                mPieChart.setDrawCenterText(true);
                mPieChart.setCenterTextSize(30f);
                mPieChart.setCenterTextColor(Color.BLUE);
                mPieChart.setCenterText(pieEntry.getValue() + "%");
                for (int i = 0; i < mNotesLayout.getChildCount(); i++) {
                    TextView childAt = (TextView) mNotesLayout.getChildAt(i);
                    childAt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    childAt.setTextSize(12);
                    childAt.setTextColor(Color.GRAY);
                }
                TextView childAt = (TextView) mNotesLayout.getChildAt((int) h.getX());
                childAt.setTextSize(13);
                childAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                childAt.setTextColor(Color.parseColor(DISTINCT_COLORS[(int) h.getX()]));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        // This later call replaces the offsets set earlier in this method.
        mPieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setEntryLabelColor(Color.GRAY);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(12f);
        setPieData(hotSpot);
    }

    /**
     * The counts are summed first because each percentage is Count * 100 / sum in integer
     * arithmetic, which truncates: counts 3 and 1 give 75 and 25, while three counts of 1 give 33
     * each and total 99.
     */
    private void setPieData(List<HotSpotEntity> list) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        int sum = 0;
        for (HotSpotEntity h : list) {
            sum += h.Count;
        }
        ArrayList<Integer> mColors = new ArrayList<>();
        // Sorts the caller's list in place, largest count first, so index 0 is the top entry;
        // entries, colours and labels are then built in this order and share the index i.
        Collections.sort(list, (o1, o2) -> o2.Count - o1.Count);
        for (int i = 0; i < list.size(); i++) {
            HotSpotEntity hotSpotEntity = list.get(i);
            mColors.add(Color.parseColor(DISTINCT_COLORS[i]));
            entries.add(new PieEntry(hotSpotEntity.Count * 100 / sum, hotSpotEntity.Name));

            TextView textView = new TextView(this);
            textView.setTextSize(12);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            String name = hotSpotEntity.Name;
            String percentage = "(" + hotSpotEntity.Count * 100 / sum + "%" + ")";
            textView.setText((i + 1) + "." + name + percentage);
            // Only the first label starts out coloured, matching the highlight of slice 0 that is
            // applied at the end of this method.
            if (i == 0) {
                textView.setTextColor(Color.parseColor(DISTINCT_COLORS[i]));
            } else {
                textView.setTextColor(Color.GRAY);
            }
            int index = i;
            // Tapping a label highlights the slice with the same index and calls the selection
            // listener, which restyles the labels and the centre text.
            textView.setOnClickListener(v -> mPieChart.highlightValue(new Highlight(index, 0f, 0), true));
            // Inserting at position i keeps each child index equal to its entry index, which the
            // selection listener reads back through h.getX().
            mNotesLayout.addView(textView, i);
        }

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setSliceSpace(4f);
        dataSet.setSelectionShift(6f);
        dataSet.setColors(mColors);

        dataSet.setValueLinePart1OffsetPercentage(78.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setDrawValues(false);

        final PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {
                return String.format("%s占%.2f%s", pieEntry.getData(), value, "%");
            }
        });
        mPieChart.setData(data);
        // Clears any highlight, sets the centre text to the top entry's percentage, and then
        // highlights slice 0 without calling the listener. The startup state therefore comes from
        // these lines and the i == 0 branch rather than from onValueSelected.
        mPieChart.highlightValues(null);
        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterTextSize(30f);
        mPieChart.setCenterTextColor(Color.BLUE);
        mPieChart.setCenterText(list.get(0).Count * 100 / sum + "%");
        mPieChart.highlightValue(0f, 0, false);
        mPieChart.invalidate();
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        // The back icon finishes the activity; the title is fixed text.
        titleBar.setLeftClickListener(view -> finish());
        titleBar.setTitle("发文热点分析");
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_visualize_hotspot;
    }

}
