/*
 * Supplies a list widget with page-number labels from a string array, drawing the row at the
 * selected position in blue and every other row in white. The row count is the constructor's
 * count, not the array length, and each row view is inflated once and then reused, with its
 * TextView kept in the view's tag.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarorel.android.cajreader.R;

public class PageNumberAdapter extends BaseAdapter {

	public PageNumberAdapter(Context context, String[] items, int count) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.count = count;
	}

	/**
	 * -1 matches no position, so every row is white until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;// 选中的位置
	private boolean setSelectedStyle(TextView mtextview) {

		mtextview.setTextColor(Color.BLUE);
		return true;
	}

	private boolean setNormalStyle(TextView mtextview) {

		mtextview.setTextColor(Color.WHITE);
		return true;
	}

	private LayoutInflater inflater;
	private String[] items;
	private int count;
	public String getLabel(int position) {
		return items[position];
	}

	/**
	 * Stores the index only; a row changes colour the next time getView runs for it.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	// 一共能表示多少个条目
	public int getCount() {
		return count;
	}

	// 根据这个position返回条目内容
	public Object getItem(int position) {
		return getLabel(position);
	}

	public long getItemId(int position) {
		return position;
	}

	// 根据position返回条目显示的视图view
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.page_num_text2, null);
			view = (TextView) convertView.findViewById(R.id.text_num2);
			convertView.setTag(view);
		}
		else {
			view = (TextView) convertView.getTag();
		}

		if (position == selectedPosition) {
			setSelectedStyle(view);
		} else {
			setNormalStyle(view);
		}

		view.setText(items[position]);
		return convertView;
	}
}
