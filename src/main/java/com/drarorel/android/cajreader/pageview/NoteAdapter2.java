/*
 * Feeds a list of notes into rows that are inflated once and reused through convertView. Each row
 * shows the note's desc and its page number, plus a coloured block whose colour the text inverts
 * so the text stays readable against it.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarorel.android.cajreader.R;
import com.drarorel.android.cajreader.note.NoteObject;

import java.util.List;

/**
 * Note rows: the note's text in its colour and its page; the row's right child slides in from the
 * right.
 */
public class NoteAdapter2 extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<NoteObject> notes;

	public NoteAdapter2(Context context, List<NoteObject> notes) {
		this.inflater = LayoutInflater.from(context);
		this.notes = notes;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView index the list directly and
		// need it non-null.
		return notes == null ? 0 : notes.size();
	}

	@Override
	public Object getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reader_list_item, parent, false);
		}
		NoteObject note = notes.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.tv_content_title);
		title.setText(note.desc);
		// Only the low 24 RGB bits of note.color are kept, and alpha is forced opaque. For color
		// 0x00ff00 the block becomes 0xff00ff00, and the text, with those bits inverted, becomes
		// 0xffff00ff.
		convertView.findViewById(R.id.left_child).setBackgroundColor(0xff000000 | (note.color & 0xffffff));
		title.setTextColor(0xff000000 | ~(note.color & 0xffffff));
		((TextView) convertView.findViewById(R.id.page_no)).setText(String.valueOf(note.page));
		return convertView;
	}
}
