/*
 * Shows the book's table of contents or bookmarks in one list, switched by tab buttons under which
 * an arrow slides. A tab click calls moveArrowTo, which marks the tab selected and sets the title
 * from its content description, then loads the matching adapter. Picking an entry finishes the
 * activity and moves the shared FBReaderApp reader to that place. List rows can be dragged
 * sideways to reveal a delete button: onSlide keeps the drag within bounds, and onSlideEnd snaps
 * the row open or shut.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarorel.android.cajreader.R;
import com.drarorel.android.cajreader.pageview.MyListView;
import com.drarorel.android.cajreader.pageview.SlideAnimation;

import org.geometerplus.fbreader.app.FBReaderApp;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.core.application.ZLibrary;

/**
 * 类描述:epub目录跳转页
 *
 */
public class EpubContentNavActivity extends Activity {

	private ImageView arrowUp;//箭头指示图标
	/**
	 * Holds the last tab passed to moveArrowTo; null until the first call.
	 */
	ImageButton selectedButton = null;//选中按钮

	/**
	 * 显示目录内容
	 */
	private void showContents() {
		final FBReaderApp app = (FBReaderApp)ZLibrary.getInstance();
		TOCTree tocTree = app.model.TOCTree;
		ListView cataloglist = (ListView) findViewById(R.id.lv_content_list);
		cataloglist.setAdapter(new TOCAdapter(this, tocTree));
		cataloglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				Log.d("EpubContentNavActivity", "cataloglist onItemClick " + position);
				// The list position is used directly as the index into the TOC tree; a null node
				// is ignored.
				TOCTree tree = app.model.TOCTree.get(position);
				if (tree != null) {
					openTocEntry(tree);
				}
			}
		});
	}
	/**
	 * 箭头移动至对应按钮
	 */
	private void moveArrowTo(ImageButton clickButton,boolean needAnim){
		int[] location = new int[2];
		clickButton.getLocationInWindow(location);
		int[] arrowLocation = new int[2];
		arrowUp.getLocationInWindow(arrowLocation);

		// Shifts the arrow so its centre meets the button's centre, both in window coordinates:
		// button x=100 width 80 (centre 140), arrow x=50 width 20 gives 100+40-10-50 = 80, moving
		// the arrow to x=130 with centre 140.
		int offsetX = location[0] + clickButton.getWidth()/2 - arrowUp.getWidth()/2 - arrowLocation[0];

		SlideAnimation slide = new SlideAnimation(0,offsetX,0,0,arrowUp);
		slide.setDuration(400);
		slide.setInterpolator(new LinearInterpolator());
		slide.setUpdateListener(new SlideAnimation.AnimationUpdateListener() {

			@Override
			public void onUpdate(View view, float rate, float deltaX,
										  float deltaY, float scaling) {
				// Moves the view sideways by deltaX on each update and keeps its top and bottom.
				view.layout(view.getLeft() + (int)deltaX, view.getTop(), view.getRight() + (int)deltaX,
							view.getBottom());
			}
		});

		// Marks the clicked tab, clears the tab stored before it and stores the clicked one; the
		// click handlers check isSelected to ignore repeat clicks.
		clickButton.setSelected(true);//设置当前按钮为选中状态
		if (selectedButton != null){
			selectedButton.setSelected(false);//恢复原先的选中状态为不选中
		}
		selectedButton = clickButton;//保存选中按钮为当前按钮

		Log.d("EpubContentNavActivity", "delta=" + offsetX);
		// Without animation the arrow is laid out at its final spot at once.
		if(needAnim){
			slide.play();
		}else{
			//不需要动画
			arrowUp.layout(arrowUp.getLeft() + offsetX, arrowUp.getTop(), arrowUp.getRight() + offsetX,
						   arrowUp.getBottom());
		}

		//设置标题
		TextView contentTitle = (TextView) findViewById(R.id.tv_content_title);
		contentTitle.setText(clickButton.getContentDescription());
	}

	/**
	 * 显示书签内容
	 */
	private void showBookmarks() {
		final FBReaderApp app = (FBReaderApp)ZLibrary.getInstance();
		MyListView cataloglist = (MyListView) findViewById(R.id.lv_content_list);
		cataloglist.setAdapter(new BookmarkAdapter(this, app.bookmarks));
		cataloglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
				Log.d("EpubContentNavActivity", "bookmarklist onItemClick " + position);

				// Bookmarks are indexed by list position, matching the adapter's order.
				Bookmark bookmark = app.bookmarks.get(position);
				openBookmark(bookmark);
			}
		});
	}

	/**
	 * 打开书签
	 */
	void openBookmark(Bookmark bookmark) {
		if (bookmark != null) {
			// The activity closes first, then the reader jumps to the bookmark.
			finish();
			((FBReaderApp) ZLibrary.getInstance()).gotoBookmark(bookmark, true);
		}
	}

	/**
	 * 打开目录
	 * @param tree 目录节点
	 */
	void openTocEntry(TOCTree tree) {
		TOCTree.Reference reference = tree.getReference();
		if (reference != null) {
			finish();
			final FBReaderApp app = (FBReaderApp) ZLibrary.getInstance();
			// Jumps to the start of the referenced paragraph, then refreshes and repaints so the
			// new page shows.
			app.bookTextView.gotoPosition(reference.paragraph,0,0);
			app.refreshWindow();
			app.repaint();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.view_doc_content_nav);

		arrowUp = (ImageView) findViewById(R.id.arrow_up);


		//关闭按钮
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//目录按钮
		ImageButton btnDay = (ImageButton) findViewById(R.id.btn_day);
		btnDay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!v.isSelected()){
					moveArrowTo((ImageButton)v, true);
					//设置显示为目录
					showContents();
				}
			}
		});
		// Runs the contents tab handler so the TOC is shown on open; views have no size yet during
		// onCreate, so the arrow is placed again below.
		btnDay.performClick();

		//笔记按钮
		ImageButton btnNote = (ImageButton) findViewById(R.id.btn_note);
		// btn_note only moves the arrow and changes the title, and leaves the list as it is.
		// The bookmark list is loaded by the btn_bookmark handler.
		btnNote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!v.isSelected()){
					moveArrowTo((ImageButton)v, true);
				}
			}
		});

		//书签按钮
		ImageButton btnBookmark = (ImageButton) findViewById(R.id.btn_bookmark);
		btnBookmark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!v.isSelected()){
					moveArrowTo((ImageButton)v, true);
					//设置显示为书签
					showBookmarks();
				}
			}
		});

		//延迟后将箭头移至目录按钮
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// After 500 ms the layout has positions and widths, so the arrow offset can now be
				// computed correctly.
				moveArrowTo((ImageButton)findViewById(R.id.btn_day), true);
			}
		}, 500);

		((MyListView)findViewById(R.id.lv_content_list)).setSlidingListener(new MyListView.SlidingListener() {
			@Override
			public void onSlide(View listItem, int offSetX) {
				View left = listItem.findViewById(R.id.left_child);
				View right = listItem.findViewById(R.id.right_child);
				// The left child's right edge is kept between the item's right edge minus
				// rightWidth and the item's right edge.
				int rightWidth = right.getWidth();

				int leftRight = left.getRight() + offSetX;
				// Dragged too far left: item right 1000, rightWidth 200, left right 1000, offSetX
				// -300 gives leftRight 700 and gap 300, so offSetX += 100 becomes -200 and the
				// edge stops at 800.
				if (listItem.getRight() - leftRight > rightWidth){//滑动过度
					offSetX += listItem.getRight()-leftRight - rightWidth;
				}
				// Dragged too far right: offSetX is reduced so the left child's right edge ends on
				// the item's right edge.
				if (listItem.getRight() - leftRight < 0){//滑动过度
					offSetX += listItem.getRight()-leftRight;
				}

				if (Math.abs(offSetX) == 0){
					return;
				}

				// Both children move by the same amount, so the right child stays attached to the
				// left one.
				left.setLeft(left.getLeft() + offSetX);
				left.setRight(left.getRight() + offSetX);
				right.setLeft(right.getLeft() + offSetX);
				right.setRight(right.getRight() + offSetX);
			}

			@Override
			public void onSlideEnd(View listItem, boolean isShow) {

				View left = listItem.findViewById(R.id.left_child);
				View right = listItem.findViewById(R.id.right_child);
				Button deleteButton = (Button) listItem.findViewById(R.id.btn_delete);
				int rightWidth = right.getWidth();
				int offsetX;

				boolean isClickable = false;
				if (isShow){
					// When shown, the target puts the left child's right edge rightWidth short of
					// the item's edge; when hidden, on it.
					offsetX = listItem.getRight() - left.getRight() - rightWidth;
					isClickable = true;
				}else {
					offsetX = listItem.getRight() - left.getRight();
				}
				// The delete button takes clicks and focus only while it is revealed.
				deleteButton.setClickable(isClickable);
				deleteButton.setFocusable(isClickable);

				if (Math.abs(offsetX) == 0){
					return;
				}

				// Both children are animated over 150 ms by the same offset, so they move
				// together.
				SlideAnimation slide1 = new SlideAnimation(0,offsetX,0,0,left);
				slide1.setDuration(150);
				slide1.setInterpolator(new LinearInterpolator());
				slide1.setUpdateListener(new SlideAnimation.AnimationUpdateListener() {

					@Override
					public void onUpdate(View view, float rate, float deltaX,
												  float deltaY, float scaling) {
						view.setLeft((int)(view.getLeft() + deltaX));
						view.setRight((int)(view.getRight() + deltaX));
					}
				});

				SlideAnimation slide2 = new SlideAnimation(0,offsetX,0,0,right);
				slide2.setDuration(150);
				slide2.setInterpolator(new LinearInterpolator());
				slide2.setUpdateListener(new SlideAnimation.AnimationUpdateListener() {

					@Override
					public void onUpdate(View view, float rate, float deltaX,
												  float deltaY, float scaling) {
						view.setLeft((int)(view.getLeft() + deltaX));
						view.setRight((int)(view.getRight() + deltaX));
					}
				});

				slide1.play();
				slide2.play();
			}
		});

	}


}
