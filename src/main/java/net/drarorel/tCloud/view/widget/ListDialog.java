/*
 * A bare Dialog with no layout of its own; AdaptperRefresh carries the chosen list position back
 * to callers.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 文件列表对话框；列表中选中一项时通过 AdaptperRefresh 通知选中的位置。
 */
public class ListDialog extends Dialog {

    public interface AdaptperRefresh {
        void refresh(int target);
    }

    public ListDialog(Context context) {
        super(context);
    }
}
