// Stand-in for the EPUB reading screen of the FBReader fork (not in the tree). It shows the open
// book from the paragraph at the top, with buttons for the contents (EpubContentNavActivity),
// search (SearchDialog), a bookmark at the current paragraph and the host's comments. It answers
// LastReadPage (the paragraph) with RESULT_FIRST_USER.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarorel.android.cajreader.CAJObject;
import com.drarorel.android.cajreader.CAJReaderManager;
import com.drarorel.android.cajreader.CommentListener;

import org.geometerplus.android.dialog.SearchDialog;
import org.geometerplus.fbreader.app.FBReaderApp;
import org.geometerplus.fbreader.book.Bookmark;

import java.io.Serializable;

public class FBReader extends Activity implements FBReaderApp.Window {
	private FBReaderApp app;
	private TextView titleView;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CAJObject handle = CAJReaderManager.Instance().getCurOpenedHandle();
		app = new FBReaderApp(handle.getBook());
		app.setWindow(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		root.addView(bar);
		bar.addView(button("目录", new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(FBReader.this, EpubContentNavActivity.class));
			}
		}));
		bar.addView(button("搜索", new View.OnClickListener() {
			public void onClick(View v) {
				SearchDialog.showSearchDialog(FBReader.this, FBReader.class, "", null);
			}
		}));
		bar.addView(button("书签", new View.OnClickListener() {
			public void onClick(View v) {
				int p = app.bookTextView.paragraph;
				app.bookmarks.add(new Bookmark(p, app.book.paragraphs.get(p)));
			}
		}));
		final Serializable commentObject = getIntent().getSerializableExtra("CommentObject");
		final CommentListener comments = CAJReaderManager.Instance().getComemntListener();
		Button comment = button("评论", new View.OnClickListener() {
			public void onClick(View v) {
				comments.showComment(FBReader.this, commentObject);
			}
		});
		comment.setEnabled(commentObject != null && comments != null && comments.canComment(commentObject));
		bar.addView(comment);
		titleView = new TextView(this);
		titleView.setText(getIntent().getStringExtra("Title"));
		root.addView(titleView);
		ScrollView scroll = new ScrollView(this);
		textView = new TextView(this);
		textView.setPadding(24, 24, 24, 24);
		scroll.addView(textView);
		root.addView(scroll);
		setContentView(root);
		refresh();
	}

	private Button button(String text, View.OnClickListener listener) {
		Button b = new Button(this);
		b.setText(text);
		b.setOnClickListener(listener);
		return b;
	}

	/** Shows the book from the current paragraph on. */
	public void refresh() {
		runOnUiThread(new Runnable() {
			public void run() {
				StringBuilder sb = new StringBuilder();
				for (int i = app.bookTextView.paragraph; i < app.book.paragraphs.size(); i++) {
					sb.append(app.book.paragraphs.get(i)).append("\n\n");
				}
				textView.setText(sb.toString().trim());
			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		intent.putExtra("LastReadPage", app.bookTextView.paragraph);
		setResult(RESULT_FIRST_USER, intent);
		super.onBackPressed();
	}
}
