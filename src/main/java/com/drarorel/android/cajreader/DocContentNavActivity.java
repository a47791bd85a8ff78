/*
 * Shows a navigation screen over the document with three tab buttons and one shared list. The
 * catalog tab and the note tab fill the list from PageRender, and tapping an entry hands its page
 * and x/y position back to the caller and closes the screen. Selecting a tab slides an arrow image
 * under it and sets the title text. List rows can be dragged sideways, which moves a left and a
 * right child together, and they snap into place when the drag ends.
 */
package com.drarorel.android.cajreader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarorel.android.cajreader.note.NoteObject;
import com.drarorel.android.cajreader.pageview.CatalogAdapter;
import com.drarorel.android.cajreader.pageview.CatalogItem;
import com.drarorel.android.cajreader.pageview.MyListView;
import com.drarorel.android.cajreader.pageview.NoteAdapter2;
import com.drarorel.android.cajreader.pageview.SlideAnimation;

public class DocContentNavActivity extends Activity {

	/**
	 * Tab that is currently selected; it is null until the first selection, and selectNavButton
	 * clears its selected state when another tab takes over.
	 */
	private ImageButton selectedButton = null;
	private ImageView arrowView;

	private void showCatalog() {
		ListView listview = (ListView)findViewById(R.id.lv_content_list);
		CatalogAdapter adapter = new CatalogAdapter(this, PageRender.getCatalog());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position indexes PageRender.getCatalog() again, so that list must
				// still match the one given to the adapter.
				CatalogItem item = PageRender.getCatalog().get(position);
				finishWithLocation(item.page, item.x, item.y);
			}
		});
	}
	/**
	 * Puts Page, X and Y extras on the intent that started this activity and returns it with
	 * result code 1, so the caller can jump to that spot.
	 */
	private void finishWithLocation(int page, int x, int y) {
		Intent intent = getIntent();
		intent.putExtra("Page", page);
		intent.putExtra("X", x);
		intent.putExtra("Y", y);
		setResult(1, intent);
		finish();
	}

	/**
	 * Works in window coordinates. For example, with a button at x=100 and width 80, and an arrow
	 * at x=30 and width 20, delta is 100+40-10-30 = 100. The animated path moves the arrow's
	 * layout by the integer part of fromX on each update. The other path shifts it by the whole
	 * delta at once.
	 */
	private void selectNavButton(ImageButton button, boolean animated) {
		int location1[] = new int[2];
		button.getLocationInWindow(location1);
		final int location2[] = new int[2];
		arrowView.getLocationInWindow(location2);
		
		// Horizontal offset that centers the arrow under the button.
		int delta = location1[0] + button.getWidth() / 2 - arrowView.getWidth() / 2 - location2[0];
		
		SlideAnimation animation = new SlideAnimation(0, delta, 0, 0, arrowView);
		animation.setDuration(400);
		animation.setInterpolator(new LinearInterpolator());
		animation.setUpdateListener(new SlideAnimation.AnimationUpdateListener() {
			
			@Override
			public void onUpdate(View view, float percentTime, float fromX, float fromY,
					float velocityX) {
				int left = view.getLeft();
				int top = view.getTop();
				int delta = (int)fromX;
				view.layout(left + delta, top, view.getRight() + delta, view.getBottom());
			}
		});		
		// Marks the new button before clearing the old one. The click handlers skip buttons that
		// are already selected, so the old and new buttons normally differ.
		button.setSelected(true);
		if (selectedButton != null)
			selectedButton.setSelected(false);
		selectedButton = button;
		Log.d("DocContentNavActivity", "delta=" + delta);
		if (animated)
			animation.play();
		else
			arrowView.layout(arrowView.getLeft() + delta, arrowView.getTop(), arrowView.getRight() + delta, arrowView.getBottom());
		
		// The title shows the tapped button's content description.
		TextView navtitle = (TextView)findViewById(R.id.tv_content_title);
		navtitle.setText(button.getContentDescription());
	}

	private void showNoteList() {
		ListView listview = (ListView)findViewById(R.id.lv_content_list);
		NoteAdapter2 adapter = new NoteAdapter2(this, PageRender.getNote());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NoteObject object = PageRender.getNote().get(position);
				// A note has no stored x/y, so the top-left corner of its bounds is used as the
				// position to return.
				Rect rc = object.bounds();
				finishWithLocation(object.page, rc.left, rc.top);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_doc_content_nav);
		
		arrowView = (ImageView)findViewById(R.id.arrow_up);
		ImageButton backButton = (ImageButton)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// btn_day is the catalog tab.
		ImageButton catalogButton = (ImageButton)findViewById(R.id.btn_day);
		catalogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!v.isSelected()) {
					selectNavButton((ImageButton)v, true);
					showCatalog();
				}
			}
		});
		// Fires the catalog listener before the other tabs have listeners. The button is not yet
		// selected, so it gets selected and the catalog is shown.
		catalogButton.performClick();
		// The bookmark tab only moves the selection and the arrow; the list keeps what it already
		// shows.
		ImageButton bookmarkButton = (ImageButton)findViewById(R.id.btn_bookmark);
		bookmarkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!v.isSelected()) {
					selectNavButton((ImageButton)v, true);
				}
			}
		});
		ImageButton noteButton = (ImageButton)findViewById(R.id.btn_note);
		noteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!v.isSelected()) {
					selectNavButton((ImageButton)v, true);
					showNoteList();
				}
			}
		});
		// Views are not laid out during onCreate, so the positions read by the first selection can
		// be zero. After 500 ms this calls selectNavButton directly, skipping the isSelected
		// check, and places the arrow again using laid-out positions.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				selectNavButton((ImageButton)findViewById(R.id.btn_day), true);
			}
		}, 500);
		
		((MyListView)findViewById(R.id.lv_content_list)).setSlidingListener(new MyListView.SlidingListener() {
			
			// Snaps the row so the left child's right edge either sits one right-child width
			// inside the row (right child shown) or lines up with the row's right edge (right
			// child hidden). With row right 500, left child right 450 and right child width 100,
			// sliding left gives delta -50; otherwise it gives +50. Both children slide by the
			// same delta over 150 ms.
			@Override
			public void onSlideEnd(View view, boolean slidingLeft) {
				View viewChild = view.findViewById(R.id.left_child);
				View viewChild2 = view.findViewById(R.id.right_child);
				int dChild2Width = viewChild2.getWidth();
				int delta;
				if (slidingLeft)
					delta = view.getRight() - viewChild.getRight() - dChild2Width;
				else
					delta = view.getRight() - viewChild.getRight();
				if (Math.abs(delta) == 0)
					return;

				SlideAnimation animation1 = new SlideAnimation(0, delta, 0, 0, viewChild);
				animation1.setDuration(150);
				animation1.setInterpolator(new LinearInterpolator());
				animation1.setUpdateListener(new SlideAnimation.AnimationUpdateListener() {
					
					@Override
					public void onUpdate(View view, float percentTime, float fromX, float fromY,
							float velocityX) {
						// Shifts both edges by fromX so the child keeps its width.
						view.setLeft((int)(view.getLeft() + fromX));
						view.setRight((int)(view.getRight() + fromX));
					}
				});
				SlideAnimation animation2 = new SlideAnimation(0, delta, 0, 0, viewChild2);
				animation2.setDuration(150);
				animation2.setInterpolator(new LinearInterpolator());
				animation2.setUpdateListener(new SlideAnimation.AnimationUpdateListener() {
					
					@Override
					public void onUpdate(View view, float percentTime, float fromX, float fromY,
							float velocityX) {
						view.setLeft((int)(view.getLeft() + fromX));
						view.setRight((int)(view.getRight() + fromX));
					}
				});
				animation1.play();
				animation2.play();
			}

			// Moves both children by the drag delta, clamped so the left child's right edge stays
			// between row right minus the right child's width and row right. With row right 500,
			// width 100 and left child right 450, a delta of -80 becomes -50 (edge at 400), and
			// +80 becomes +50 (edge at 500).
			@Override
			public void onSlide(View view, int delta) {
				try {
					View viewChild = view.findViewById(R.id.left_child);
					View viewChild2 = view.findViewById(R.id.right_child);
					int dChild2Width = viewChild2.getWidth();
					int viewDelta = viewChild.getRight() + delta;
					// Keep the right child within the row's bounds.
					if (view.getRight() - viewDelta > dChild2Width)
						delta += (view.getRight() - viewDelta) - dChild2Width;
					if (view.getRight() - viewDelta < 0)
						delta += (view.getRight() - viewDelta);
					// A clamped delta of zero means the row is already at a limit, so nothing
					// moves.
					if (Math.abs(delta) == 0)
						return;
					// Both children move by the same amount so they stay side by side.
					viewChild.setLeft(viewChild.getLeft() + delta);
					viewChild.setRight(viewChild.getRight() + delta);
					viewChild2.setLeft(viewChild2.getLeft() + delta);
					viewChild2.setRight(viewChild2.getRight() + delta);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
