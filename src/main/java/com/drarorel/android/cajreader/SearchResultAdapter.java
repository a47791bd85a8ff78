/*
 * Feeds a list of SearchResult into a ListView. Each row shows the page number through a formatted
 * string resource and the matched text, with the part between <H> and </H> in red. Row views are
 * recycled, and their child lookups are kept in a ViewHolder stored as the view's tag.
 */
package com.drarorel.android.cajreader;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

	/**
	 * Caches the two TextViews so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView pageView;
		TextView contentView;
	}
	
	Context context;
	List<SearchResult> results;
	LayoutInflater inflater;
	
	public SearchResultAdapter(Context context, List<SearchResult> results) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.results = results;
	}
	
	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when the list offers no recycled view; otherwise the holder comes
		// back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.text_search_result_item, null);
			holder = new ViewHolder();
			holder.pageView = (TextView) convertView.findViewById(R.id.tv_search_result);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_result_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.pageView.setText(String.format(context.getResources().getString(R.string.text_search_result_page), results.get(position).page));
		
		// <H>...</H> 标记的部分以红色显示
		String s = results.get(position).text;
		// hstart is taken before any tag is removed and hend after removing "<H>", so both are
		// indexes into the final text. Example: "ab<H>cd</H>e" gives hstart 2 and then hend 4 in
		// "abcd</H>e", so "cd" is coloured in "abcde".
		int hstart = s.indexOf("<H>");
		s = s.replace("<H>", "");
		int hend = s.indexOf("</H>");
		s = s.replace("</H>", "");
		SpannableString spannableStr = new SpannableString(s);
		// Without a marker, or with the end before the start, the text is shown with no colour.
		// Only the first pair is located, while replace strips every tag.
		if (hstart >= 0 && hend >= hstart)
			spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#CC0000")), hstart, hend, 0);
		holder.contentView.setText(spannableStr);
		return convertView;
	}

}
