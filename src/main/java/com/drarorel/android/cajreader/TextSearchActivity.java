/*
 * Lets the user search the open document's text. The query runs through CAJObject.FindAll on a
 * worker thread, the XML answer is parsed into SearchResult objects, and the list is refreshed on
 * the main thread. Tapping a hit returns its position to the starting activity and closes the
 * screen.
 */
package com.drarorel.android.cajreader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Full-text search in the open document. A picked hit returns Page, X and Y with
 * RESULT_FIRST_USER. The engine answers &lt;Results&gt;&lt;Result page x y&gt;line&lt;/Result&gt;...
 */
public class TextSearchActivity extends BaseActivity {
	/**
	 * Read and changed only on the main thread; the worker builds its own list, and the posted
	 * Runnable swaps it in.
	 */
	private final List<SearchResult> results = new ArrayList<SearchResult>();
	private SearchResultAdapter adapter;
	private TextView summary;
	/**
	 * Set on the main thread when a search starts and cleared in the posted Runnable, so a second
	 * tap on done is ignored until the results arrive.
	 */
	private volatile boolean searching;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_text_search);
		summary = (TextView) findViewById(R.id.tv_content_title);
		adapter = new SearchResultAdapter(this, results);
		ListView list = (ListView) findViewById(R.id.lv_content_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchResult r = results.get(position);
				// The starting Intent is reused as the result, so its extras come back along with
				// Page, X and Y.
				Intent intent = getIntent();
				intent.putExtra("Page", r.page);
				intent.putExtra("X", r.x);
				intent.putExtra("Y", r.y);
				setResult(RESULT_FIRST_USER, intent);
				finish();
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(((EditText) findViewById(R.id.et_note)).getText().toString().trim());
			}
		});
	}

	private void search(final String text) {
		final CAJObject file = CAJReaderManager.Instance().getCurOpenedHandle();
		// An empty query, no open document or a search already running all return without changing
		// the screen.
		if (text.length() == 0 || file == null || searching) {
			return;
		}
		searching = true;
		summary.setText(R.string.text_please_wait);
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				byte[] xml = file.FindAll(text, new TextFindListener() {
					@Override
					public boolean onPageSearched(int page, int pageCount, int found) {
						// Returning false stops FindAll once the activity is finishing, so leaving
						// the screen ends the engine's search.
						return !isFinishing();
					}
				});
				final List<SearchResult> found = parse(xml);
				handler.post(new Runnable() {
					@Override
					public void run() {
						searching = false;
						results.clear();
						results.addAll(found);
						adapter.notifyDataSetChanged();
						summary.setText(found.isEmpty() ? getString(R.string.text_reader_no_result) : found.size() + "");
					}
				});
			}
		}.start();
	}

	/**
	 * A null answer gives an empty list; a bad number stops parsing but keeps the hits already
	 * read.
	 */
	static List<SearchResult> parse(byte[] xml) {
		List<SearchResult> list = new ArrayList<SearchResult>();
		if (xml == null) {
			return list;
		}
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml)).getDocumentElement();
			NodeListWrapper nodes = new NodeListWrapper(root.getChildNodes());
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				SearchResult r = new SearchResult();
				r.page = Integer.parseInt(e.getAttribute("page"));
				r.x = Integer.parseInt(e.getAttribute("x"));
				r.y = Integer.parseInt(e.getAttribute("y"));
				r.text = e.getTextContent();
				list.add(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
