// Stand-in for the reader SDK's sample comment screen com.cajreadertest.CommentActivity (not in the
// tree): lists the comments written in this run of the app and lets the user add one.
package com.cajreadertest;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finishing without posting leaves the default result, RESULT_CANCELED; each non-blank post sets
 * RESULT_OK, and blank or whitespace-only input is ignored.
 */
public class CommentActivity extends Activity {
	static final List<String> comments = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("文献评论");
		root.addView(title);
		final ListView list = new ListView(this);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, comments);
		list.setAdapter(adapter);
		final EditText input = new EditText(this);
		input.setHint("写下你的评论");
		root.addView(input);
		Button send = new Button(this);
		send.setText("发表");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					comments.add(text);
					adapter.notifyDataSetChanged();
					input.setText("");
					setResult(RESULT_OK);
				}
			}
		});
		root.addView(send);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}
}
