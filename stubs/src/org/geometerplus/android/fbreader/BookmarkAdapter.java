// Stand-in for the EPUB reader's bookmark list adapter (part of the FBReader fork, not in the
// tree): one row per bookmark; the row's delete button, once slid in, removes it.
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarorel.android.cajreader.R;

import org.geometerplus.fbreader.book.Bookmark;

import java.util.List;

public class BookmarkAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<Bookmark> bookmarks;

	public BookmarkAdapter(Context context, List<Bookmark> bookmarks) {
		inflater = LayoutInflater.from(context);
		this.bookmarks = bookmarks;
	}

	public int getCount() {
		return bookmarks.size();
	}

	public Object getItem(int position) {
		return bookmarks.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.reader_list_item, parent, false);
		}
		((TextView) view.findViewById(R.id.tv_content_title)).setText(bookmarks.get(position).text);
		view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				bookmarks.remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
