/*
 * Builder collects texts, listeners, an adapter and the close flag, and create inflates
 * dialog_common and fills it in. Each text view is hidden when its text is empty, the list shows
 * only with an adapter, and each button is hidden when its text was never set. A button with no
 * listener just dismisses the dialog; one with a listener passes the dialog and the
 * DialogInterface button constant to it and leaves dismissing to the listener.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.drarorel.tCloud.R;

/**
 * 通用对话框：标题、副标题、正文或列表，确定/取消两个按钮，可选的右上角关闭按钮。
 * 用 Builder（或 createBuilder）配置后 create()；也可 new 出空对话框自行 setContentView。
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
    }

    /**
     * A shortcut for new Builder(context).
     */
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence subTitle;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener through the enclosing
         * Dialog, so listeners receive the dialog and a button constant.
         */
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private boolean closeButtonEnable;
        private ListAdapter adapter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Resource ids are resolved at once with the builder's context, so the int and
         * CharSequence setters store the same thing.
         */
        public Builder setTitle(int titleId) {
            return setTitle(context.getString(titleId));
        }

        public Builder setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public Builder setCloseButtonEnable(boolean enable) {
            this.closeButtonEnable = enable;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * Each call makes a new dialog and view from the builder's current values, so one builder
         * can create several dialogs.
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            showText((TextView) view.findViewById(R.id.tv_common_dialog_title), title);
            showText((TextView) view.findViewById(R.id.tv_common_dialog_subtitle), subTitle);
            showText((TextView) view.findViewById(R.id.tv_common_dialog_message), message);
            ListView listView = view.findViewById(R.id.lv_common_dialog);
            if (adapter != null) {
                listView.setAdapter(adapter);
                // The list is only ever made visible here; without an adapter it keeps whatever
                // visibility the layout gives it.
                listView.setVisibility(View.VISIBLE);
            }
            bindButton(dialog, (Button) view.findViewById(R.id.btn_common_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) view.findViewById(R.id.btn_common_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            View close = view.findViewById(R.id.iv_common_dialog_close);
            // The close icon is always wired to dismiss, but it stays gone unless
            // setCloseButtonEnable(true) was called.
            close.setVisibility(closeButtonEnable ? View.VISIBLE : View.GONE);
            close.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            return dialog;
        }

        private static void showText(TextView textView, CharSequence text) {
            textView.setText(text);
            // TextUtils.isEmpty treats null and "" alike, so an unset or empty title hides its
            // view.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        private static void bindButton(final CommonDialog dialog, Button button, CharSequence text,
                                       final OnClickListener listener, final int which) {
            // Only null hides the button; an empty string still shows a blank button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
