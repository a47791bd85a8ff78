/*
 * Wraps a ListView in a PopupWindow sized to its content. The adapter reads straight from the list
 * passed in. A row tap first closes the window and then forwards the AdapterView click to the
 * listener. showPopupWindow toggles, so the same anchor button opens and closes the menu.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.drarorel.tCloud.view.model.MenuPopwindowModel;

/**
 * A drop-down menu under a view: one row per entry, its icon left of its text. A tap on a row is
 * passed to the listener set with setOnItemClick (position = index in the list) and closes the menu.
 */
public class MenuPopwindow extends PopupWindow {
    private final ListView listView;
    /**
     * May stay null; taps then only close the menu.
     */
    private AdapterView.OnItemClickListener onItemClick;

    public MenuPopwindow(Activity context, List<MenuPopwindowModel> list) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused when convertView is a TextView, so every attribute is set again
                // on each call to clear whatever the previous entry left behind.
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                // 12 dp converted to pixels, e.g. 36 px at density 3; half of it goes between the
                // icon and the text.
                int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setCompoundDrawablePadding(pad / 2);
                row.setTextColor(Color.DKGRAY);
                row.setText(list.get(position).getText());
                // The int form of this call takes a drawable resource id; an icon of 0 leaves the
                // row without one.
                row.setCompoundDrawablesWithIntrinsicBounds(list.get(position).getIcon(), 0, 0, 0);
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The menu closes on every tap, whether or not a listener is set.
            dismiss();
            if (onItemClick != null) {
                onItemClick.onItemClick(parent, view, position, id);
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With focusable and outside-touchable set and a background present, a touch outside the
        // menu or the back key closes it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClick(AdapterView.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Shows the menu under the anchor, or closes it when it is already showing. */
    public void showPopupWindow(View anchor) {
        // A second call on an open menu closes it instead of showing it again.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
