// Stand-in for the EPUB reader's contents list adapter (part of the FBReader fork, not in the
// tree): one row per entry of the tree, depth first, indented by level.
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarorel.android.cajreader.R;

import org.geometerplus.fbreader.bookmodel.TOCTree;

import java.util.List;

public class TOCAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<TOCTree> items;

	public TOCAdapter(Context context, TOCTree tree) {
		inflater = LayoutInflater.from(context);
		items = tree.flatten();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.reader_list_item, parent, false);
		}
		TextView title = (TextView) view.findViewById(R.id.tv_content_title);
		title.setText(items.get(position).text);
		title.setPadding(items.get(position).level * 24, 0, 0, 0);
		return view;
	}
}
