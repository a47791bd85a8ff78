/*
 * Adapter showing a flattened CatalogItem list in a ListView, reusing the row views the list hands
 * back.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarorel.android.cajreader.R;

import java.util.List;

/**
 * Catalog rows: the title indented by its level, and the page number.
 */
public class CatalogAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<CatalogItem> items;

	public CatalogAdapter(Context context, List<CatalogItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView never asks for an item.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is given; a recycled row has its text
			// and padding overwritten below.
			convertView = inflater.inflate(R.layout.reader_list_item, parent, false);
		}
		CatalogItem item = items.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.tv_content_title);
		title.setText(item.title);
		// The indent is 24 pixels per level: a level-2 entry gets 48 pixels on the left.
		title.setPadding(item.level * 24, 0, 0, 0);
		((TextView) convertView.findViewById(R.id.page_no)).setText(String.valueOf(item.page));
		return convertView;
	}
}
