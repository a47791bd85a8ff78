/*
 * Loads author paper counts for the magazine passed as the "magazine" extra and shows them both as
 * a bar chart and as a two-column list. A progress dialog opens before the request and is closed
 * on success, on a request error, or when a synchronous exception is caught. Counts arrive as
 * strings and are parsed to floats for the bars.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.PaperCountPairEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;

public class VisualizeHotscholarActivity extends BaseActivity {

	@Override
	protected void initData() {
		super.initData();
		getData();
	}

	/**
	 * The request runs on an IO thread and its result is handled on the main thread, where the
	 * views are updated.
	 */
	private void getData() {
		LoadingUtil.showProgressDialog(this);
		// The catch covers failures before subscribing, such as a missing magazine extra.
		try {
			Magazine magazine = getIntent().getParcelableExtra("magazine");
			HttpManager.getInstance().tCloutApiService.getAuthorOfTenYear(magazine.magazineId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(paperCountPairEntityGenericResponse -> {
						drawBarChart(paperCountPairEntityGenericResponse.Body);
						drawRecyclerView(paperCountPairEntityGenericResponse.Body);
						LoadingUtil.closeProgressDialog();
					}, throwable -> LoadingUtil.closeProgressDialog());
		} catch (Exception e) {
			LoadingUtil.closeProgressDialog();
		}
	}

	/**
	 * 作者-篇数列表
	 */
	private void drawRecyclerView(List<PaperCountPairEntity> entityList) {
		// Copies the list so inserting the header row does not change the list the chart reads.
		List<PaperCountPairEntity> list = new ArrayList<>(entityList);
		// The inserted first row carries the column titles, so the list shows one more row than
		// there are authors.
		list.add(0, new PaperCountPairEntity("相关学者", "发文量(篇)"));

		ListView listview = findViewById(R.id.listview);
		List<Map<String, String>> listems = new ArrayList<>();
		// Each entry becomes a map with "key" holding the name and "value" the count, which
		// SimpleAdapter puts into R.id.key and R.id.value.
		for (int i = 0; i < list.size(); i++) {
			Map<String, String> map = new HashMap<>();
			map.put("key", list.get(i).name);
			map.put("value", list.get(i).Count);
			listems.add(map);
		}

		View topLine = View.inflate(this, R.layout.line_gray, null);
		// Header and footer lines are added before setAdapter so the list includes them.
		listview.addHeaderView(topLine);
		View bottomLine = View.inflate(this, R.layout.line_gray, null);
		listview.addFooterView(bottomLine);
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listems, R.layout.layout_item_hotscholar,
				new String[]{"key", "value"}, new int[]{R.id.key, R.id.value});

		listview.setAdapter(simpleAdapter);

	}

	/**
	 * 作者-篇数柱状图
	 */
	private void drawBarChart(List<PaperCountPairEntity> paperCountPairs) {
		BarChart barChart = findViewById(R.id.bar_chart);

		// A null or empty list leaves the chart showing the no-data text and skips all setup.
		if (JudgeEmptyUtil.isNullOrEmpty(paperCountPairs)) {
			barChart.setNoDataText("没有数据");
			barChart.invalidate();

			return;
		}

		barChart.getDescription().setEnabled(false);
		barChart.setMaxVisibleValueCount(60);
		// scaling can now only be done on x- and y-axis separately
		barChart.setPinchZoom(false);

		barChart.setScaleEnabled(false);      //禁止缩放
		barChart.setDoubleTapToZoomEnabled(false);
		barChart.setDrawBarShadow(false);
		barChart.setDrawGridBackground(false);

		XAxis xAxis = barChart.getXAxis();
		// The label count uses the full list size even though at most ten bars are drawn.
		xAxis.setLabelCount(paperCountPairs.size());
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getAxisLabel(float value, AxisBase axis) {
				// Bars sit at x = 0, 1, 2…, so casting the axis value to int gives the index of
				// the author whose name labels that bar.
				return paperCountPairs.get((int) value).name;
			}
		});
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setLabelRotationAngle(60f);
		xAxis.setDrawGridLines(false);      //隐藏网格


		barChart.getAxisLeft().setDrawGridLines(false);
		barChart.animateY(1500);

		barChart.getLegend().setEnabled(false);     //隐藏左下角的图例

		ArrayList<BarEntry> yVals1 = new ArrayList<>();

		// 最多显示前10位
		int count = Math.min(10, paperCountPairs.size());
		// Only the first ten entries are drawn, e.g. 25 authors give bars at x 0 to 9, and 3
		// authors give bars at x 0 to 2.
		for (int i = 0; i < count; i++) {
			// A count string that is not a number makes parseFloat throw.
			yVals1.add(new BarEntry(i, Float.parseFloat(paperCountPairs.get(i).Count)));
		}

		// If the chart already holds a data set, its values are replaced in place and the chart is
		// notified; otherwise a new data set is built.
		if (barChart.getData() != null &&
				barChart.getData().getDataSetCount() > 0) {
			BarDataSet set1;
			set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			barChart.getData().notifyDataChanged();
			barChart.notifyDataSetChanged();
		} else {
			BarDataSet set1;

			// create a dataset and give it a type
			set1 = new BarDataSet(yVals1, "作者-篇数");
			set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
			//不显示数值
			set1.setDrawValues(false);


			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set1);

			BarData data = new BarData(dataSets);
			//显示数值
			data.setDrawValues(true);
			data.setValueTextSize(12f);
			data.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value) {
					// Drops the fraction and adds the unit, e.g. 12.0 is shown as "12篇".
					return (int) value + "篇";
				}
			});
			barChart.setData(data);

			// Pads the x range so the first and last bars are not cut off at the edges.
			barChart.setFitBars(true);
		}

		// Redraws the chart in both branches so the new values appear.
		barChart.invalidate();
	}

	@Override
	protected void initTitleBar(TitleBar bar) {
		bar.setLeftImageResource(R.mipmap.titlebar_back_white);
		bar.setLeftClickListener(view -> finish());
		bar.setTitle("热门学者分析");
	}

	@Override
	protected int setLayoutResouceId() {
		return R.layout.activity_visualize_hotscholar;
	}
}
