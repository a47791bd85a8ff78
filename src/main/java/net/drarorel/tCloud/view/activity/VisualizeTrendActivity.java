/*
 * Shows a magazine's publication trend as two charts: a line chart of article counts per year and
 * a bar chart of article counts per subject. initData asks for the last five years when the screen
 * opens. The popup menu in onViewClicked asks again for five, ten or twenty years, and it first
 * sets isShowAll, which drawLineChart reads to rotate the year labels. selectYearSpan fetches the
 * data on an IO thread for the magazine passed in the "magazine" intent extra. Back on the main
 * thread, it hands the year list to drawLineChart and the subject list to drawBarChart. A progress
 * dialog opens before each request and closes on success, on error, or on a synchronous exception.
 */
package net.drarorel.tCloud.view.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.MagazineAnnualEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.MyMarkerView;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 可视化发文趋势
 */

public class VisualizeTrendActivity extends BaseActivity  {

    /**
     * Anchor label for the year-span popup; its text is replaced with the caption of the chosen
     * span.
     */
    @BindView(R.id.tv_annual_years_anchor)
    TextView mTvAnnualYearsAnchor;
    @BindView(R.id.information_topic_tv)
    ImageView mInformationTopicTv;
    protected final String[] trialLables = new String[] {
            "AI", "data mining", "cloud computing", "VR", "mobile internet", "fintech"};
    private LineChart mLineChart;
    private BarChart mBarChart;
    /**
     * True only after the "all" menu item is chosen; drawLineChart then turns the x labels to 90
     * degrees for that span's 22-year axis.
     */
    private boolean isShowAll=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //获取当前年份
        int currentYear=Calendar.getInstance().get(Calendar.YEAR);
        // Five calendar years ending with the current one: if the current year is Y, this asks for
        // Y-4 through Y.
        selectYearSpan(currentYear-4,currentYear);
    }

    /**
     * Requests counts for startYear-1 through endYear+1 and draws the line chart over that same
     * widened range. For example, the span Y-4..Y is requested and drawn as Y-5..Y+1, which gives
     * a one-year margin on each side.
     */
    private void selectYearSpan(int startYear,int endYear) {
        LoadingUtil.showProgressDialog(this);
        try {
            // Read from the intent on every request; if the extra is absent, magazine.magazineId
            // throws and the catch below closes the dialog.
            Magazine magazine = getIntent().getParcelableExtra("magazine");
            HttpManager.getInstance()
                    .tCloutApiService
                    .getMagazineAnnualData(magazine.magazineId,startYear-1,endYear+1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(magazineAnnualEntityGenericResponse -> {
                        //折线图
                        drawLineChart(startYear-1,endYear+1,magazineAnnualEntityGenericResponse.Body.YearData);
                        //柱状图
                        drawBarChart(magazineAnnualEntityGenericResponse.Body.SubjectData);
                        // The dialog closes only after both charts have been drawn.
                        LoadingUtil.closeProgressDialog();
                    }, throwable -> {
                        // Network errors end here, and so do exceptions thrown while drawing in
                        // the success consumer, because RxJava routes those to the error consumer.
                        // The dialog closes and nothing else is shown.
                        LoadingUtil.closeProgressDialog();
                    });
        } catch (Exception ex) {
            // Catches failures raised while building the request, before any subscription runs.
            LoadingUtil.closeProgressDialog();
        }
    }


    /**
     * 绑定主题top10柱状图
     * @param subjectData
     */
    private void drawBarChart(final List<MagazineAnnualEntity.SubjectCountPair> subjectData) {
        // Each subject at list index i becomes the bar at x = i, so the tap and label callbacks
        // below map x back to subjectData by casting it to int. A null or empty list shows the "no
        // data" text and returns before any setup.
        mBarChart=findViewById(R.id.bar_chart);
        if (JudgeEmptyUtil.isNullOrEmpty(subjectData)){
            mBarChart.setNoDataText("没有数据");
            mBarChart.invalidate();
            return;
        }

        //设置无标签，设置X轴底部
        mBarChart.getDescription().setEnabled(false);
        // The library draws value labels only while fewer than 60 entries are visible.
        mBarChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mBarChart.setPinchZoom(false);
        // Scaling and double-tap zoom are both off, so this bar chart cannot be zoomed at all.
        mBarChart.setScaleEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        //设置是否显示背景阴影
        mBarChart.setDrawBarShadow(false);
        //设置背景网格线
        mBarChart.setDrawGridBackground(false);
        //点选事件，提示完整栏目名
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The highlight's x is the list index, so the toast shows the full subject name,
                // while the axis label below is cut to five characters.
                String subject = subjectData.get((int)h.getX()).getSubject();
                if (!TextUtils.isEmpty(subject)){
                    Point size = new Point();
                    getWindowManager().getDefaultDisplay().getSize(size);
                    Toast mToast = Toast.makeText(appContext, subject, Toast.LENGTH_SHORT);
                    // The toast is lifted by a fifth of the screen height from the bottom; on a
                    // display 2000 pixels tall, that is 400 pixels.
                    mToast.setGravity(Gravity.BOTTOM,0, size.y/5);
                    mToast.show();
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
                // Labels keep at most the first five characters, so "data mining" shows as "data
                // ".
                String subject = subjectData.get((int)value ).getSubject();
                if (subject.length()>5){
                    return subject.substring(0, 5);
                }else {
                    return subject;
                }
            }
        });
        // Asks for one label per bar; the labels are rotated 60 degrees under the bars.
        xAxis.setLabelCount(subjectData.size());
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(60);
        xAxis.setDrawGridLines(false);
        //左侧Y轴
        mBarChart.getAxisLeft().setDrawGridLines(false);
        //时间动画
        mBarChart.animateY(1500);
        //设置是否显示图例
        mBarChart.getLegend().setEnabled(false);
        //传入数据
        //x轴
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < subjectData.size(); i++) {
            // The count arrives as a string; a non-numeric value throws NumberFormatException,
            // which reaches the error consumer in selectYearSpan.
            float col = Float.parseFloat(subjectData.get(i).getCount());
            values.add(new BarEntry(i, col));
        }

        // When the chart already holds data from an earlier selectYearSpan, the first data set is
        // reused: its values are swapped, and both the data and the chart are notified so the
        // ranges recompute. Colors and value settings from the first build are kept. Otherwise a
        // new set is built with the VORDIPLOM palette.
        if (mBarChart.getData()!=null && mBarChart.getData().getDataSetCount()>0){
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.setLabel("栏目-篇数");
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        }else {
            BarDataSet set1=new BarDataSet(values,"栏目-篇数");
            set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
            set1.setDrawValues(false);
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data=new BarData(dataSets);
            // setDrawValues on BarData applies to every set it holds, so this turns values back on
            // for set1 after the false set just above.
            data.setDrawValues(true);
            data.setValueTextSize(10);
            mBarChart.setData(data);
            // Pads the x range by half a bar width so the first and last bars are not clipped.
            mBarChart.setFitBars(true);
        }
        mBarChart.invalidate();
    }



    /**
     * 绑定当年发文量折线图
     */
    private void drawLineChart(int minYear,int maxYear,
                               List<MagazineAnnualEntity.YearCountPair> data) {
        // Unlike the bar chart, this builds fresh LineData on every call through setLineData. The
        // x axis is fixed to minYear..maxYear, which selectYearSpan passes already widened by one
        // year on each side.
        mLineChart = findViewById(R.id.line_chart);

        //是否可以显示背景网格
        mLineChart.setDrawGridBackground(false);
        // no description text
        mLineChart.getDescription().setEnabled(false);

        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        // enable scaling and dragging
        mLineChart.setDragEnabled(true);//拖拽事件
        // Dragging stays on, but scaling is off, so the line chart cannot be zoomed.
        mLineChart.setScaleEnabled(false);//缩放事件

        mLineChart.setPinchZoom(false);
        // if disabled, scaling can be done on x- and y-axis separately

        //滚动动画
        mLineChart.animateX(1000);

        // The marker shows the touched point's values when the user taps the line.
        final MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true); // 避免与label重叠
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // The axis spans the whole requested range even when the response lacks some years, so
        // those years still get room on the axis.
        xAxis.setAxisMinimum(minYear);
        xAxis.setAxisMaximum(maxYear);
        // The label count follows the number of data points, and the library spaces labels evenly
        // over the range. The int cast below therefore drops any fraction: a position of Y+0.6
        // shows as Y.
        xAxis.setLabelCount(data.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        if (isShowAll){
            // The rotation is reset on every draw, so going back from "all" to a shorter span
            // restores horizontal labels.
            xAxis.setLabelRotationAngle(90);
        }else {
            xAxis.setLabelRotationAngle(0);
        }

        YAxis leftAxis = mLineChart.getAxisLeft();
        // The counts are drawn from a zero baseline on the left axis only; the right axis is
        // hidden.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false); //设置右边的Y轴禁用

        //绘制折线图的图例
        Legend lineLegend = mLineChart.getLegend();
        lineLegend.setForm(Legend.LegendForm.LINE);


        ArrayList<Entry> values = new ArrayList<>();

        for (MagazineAnnualEntity.YearCountPair yearCountPair : data) {
            // The year and count both arrive as strings and are parsed to floats; a non-numeric
            // value throws NumberFormatException and ends the success consumer.
            values.add(new Entry(Float.parseFloat(yearCountPair.getYear()), Float.parseFloat(yearCountPair.getCount())));
        }
        setLineData(values);
        mLineChart.invalidate();
    }

    /**
     * Wraps the entries in a single filled, cubic-Bezier data set and replaces the chart's data,
     * so the previous span's line is dropped. The library expects line entries in ascending x
     * order, so the order of YearData in the response matters.
     */
    private void setLineData(ArrayList<Entry> values){
        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "年份-篇数");

        // line thickness and point size
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(4f);

        // 填充折线下方区域
        set1.setDrawFilled(true);

        //设置折线的样式，折线圆滑还是棱角分明
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // create a data object with the datasets
        LineData data = new LineData(set1);

        // add data
        mLineChart.setData(data);
    }
    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_visualize_trend;
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        // The back arrow just finishes the activity.
        titleBar.setLeftClickListener(v -> {
            finish();
        });
        titleBar.setTitle("发文趋势分析");
    }

    /**
     * Reached through the binding class. The info icon shows a toast about the top-10 subject
     * limit, and the year row opens the span popup.
     */
    @OnClick({R.id.information_topic_tv, R.id.ll_annual_years_anchor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.information_topic_tv:
                Toast.makeText(appContext, "仅展示文献所属栏目分布top10", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_annual_years_anchor:
                //年份选择
                PopupMenu popupMenu = new PopupMenu(this, mTvAnnualYearsAnchor);
                popupMenu.getMenuInflater().inflate(R.menu.popmenu_years_span, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The current year is read on every click, so the spans always end at the
                        // present year.
                        int currentYear=Calendar.getInstance().get(Calendar.YEAR);
                        switch (item.getItemId()) {
                            case R.id.all:
                                // isShowAll is set before the request, because drawLineChart reads
                                // it only when the response arrives. "All" covers twenty years,
                                // Y-19..Y, drawn as Y-20..Y+1.
                                isShowAll=true;
                                mTvAnnualYearsAnchor.setText("全部文献量");
                                selectYearSpan(currentYear-19,currentYear);
                                break;
                            case R.id.five_years_span:
                                isShowAll=false;
                                mTvAnnualYearsAnchor.setText("近五年年度总文献量");
                                selectYearSpan(currentYear-4,currentYear);
                                break;
                            case R.id.ten_years_span:
                                isShowAll=false;
                                mTvAnnualYearsAnchor.setText("近十年年度总文献量");
                                selectYearSpan(currentYear-9,currentYear);
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.show();
                break;

        }
    }
}
