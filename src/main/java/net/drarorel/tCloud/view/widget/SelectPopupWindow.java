/*
 * Builds a bottom choice popup from R.layout.alert_dialog with two option buttons and a cancel
 * button, and dims the host activity window while the popup object exists. Both option buttons
 * share the caller's listener, so the caller tells them apart by view id. Cancel, a release above
 * the pop_layout area, and closePopupWindow all end in the overridden dismiss, which puts the
 * window back to full opacity.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import net.drarorel.tCloud.R;

public class SelectPopupWindow extends PopupWindow {
        private Button btn_1, btn_2, btn_cancel;
        private View mMenuView;
        /**
         * The Activity is kept so that dismiss can reach its window later; the popup holds it for
         * its whole lifetime.
         */
        private Activity mContext;

        public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
            super(context);
            mContext = context;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; the width and height set on the popup below decide its
            // size.
            mMenuView = inflater.inflate(R.layout.alert_dialog, null);
            btn_1 = (Button) mMenuView.findViewById(R.id.btn_1);
            btn_2 = (Button) mMenuView.findViewById(R.id.btn_2);
            // The layout must contain btn_1, btn_2 and btn_cancel as Buttons, or the listener
            // calls below fail on a null view.
            btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
            //取消按钮
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //销毁弹出框
                    dismiss();
                }
            });
            //设置按钮监听
            btn_1.setOnClickListener(itemsOnClick);
            btn_2.setOnClickListener(itemsOnClick);

            // The host window drops to 85% opacity at construction, before the popup is shown.
            // dismiss sets it back to 1.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();    //获取窗口属性
            lp.alpha = 0.85f;
            context.getWindow().setAttributes(lp);
            //设置SelectPopupWindow的View
            this.setContentView(mMenuView);
            //设置SelectPopupWindow弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            //设置SelectPopupWindow弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置SelectPopupWindow弹出窗体可点击
            this.setFocusable(true);
            //设置SelectPopupWindow弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);
            //实例化一个ColorDrawable颜色为全透明
            ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
            //设置SelectPopupWindow弹出窗体的背景
            this.setBackgroundDrawable(dw);
            //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
            mMenuView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Compares the release y against the top of pop_layout; with a top of 400, a
                    // release at y 120 closes the popup and a release at y 500 does not.
                    int top = mMenuView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top) {
                            closePopupWindow();
                        }
                    }
                    // Every touch on the root is consumed, including the down event, which is what
                    // keeps the later ACTION_UP coming to this listener.
                    return true;
                }
            });

        }

        @Override
        public void dismiss() {
            // The popup goes away first, then the host window is put back to alpha 1, undoing the
            // 0.85 set in the constructor.
            super.dismiss();
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();    //获取窗口属性
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }

        /**
         * Used by the outside-touch handler; it goes through the overridden dismiss, so the window
         * ends at full opacity either way.
         */
        public void closePopupWindow() {
            this.dismiss();
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();    //获取窗口属性
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }
    }
