/*
 * Builds a vertical LinearLayout of TextViews inside a PopupWindow of the given size. addAction
 * appends one row per item and records the item in mActionItems, so a row's position is its index
 * both there and on screen. A click closes the window first and then passes the stored item and
 * its position to the listener.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.view.model.ActionItem;

/**
 * 单选弹出框：一列按钮（ActionItem），点中一项后关闭并把该项和它的位置交给监听者。
 */
public class PopSingleView extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final LinearLayout mList;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;

    public PopSingleView(Context context, int width, int height) {
        super(context);
        mContext = context;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        setContentView(mList);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(ActionItem action) {
        if (action == null) {
            // Null items are skipped without taking a position, so the indices stay contiguous.
            return;
        }
        // Taken before the add, so the first item gets 0 and the next 1.
        final int position = mActionItems.size();
        mActionItems.add(action);
        TextView item = new TextView(mContext);
        item.setText(action.mTitle);
        item.setTextSize(15);
        // The padding is in raw pixels, not dp.
        item.setPadding(30, 24, 30, 24);
        item.setOnClickListener(v -> {
            dismiss();
            if (mItemOnClickListener != null) {
                mItemOnClickListener.onItemClick(action, position);
            }
        });
        mList.addView(item);
    }

    public ActionItem getAction(int position) {
        // An out-of-range position gives null instead of throwing.
        return position < 0 || position >= mActionItems.size() ? null : mActionItems.get(position);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    /** Shows the list under the view, moved down by yOffset pixels. */
    public void show(View anchor, int yOffset) {
        // The x offset stays 0, so the list lines up with the anchor's left edge.
        showAsDropDown(anchor, 0, yOffset);
    }
}
