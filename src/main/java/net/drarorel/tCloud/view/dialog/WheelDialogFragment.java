/*
 * Shows a NumberPicker over a list of strings with a left and a right button, all set up from the
 * fragment's arguments. onCreateDialog reads the three closing flags, and onCreateView builds the
 * view and the picker; both fall back to an empty Bundle when there are no arguments. Every button
 * press and wheel change reports the item under the wheel to the listener, which also receives the
 * fragment itself so it can dismiss it.
 */
package net.drarorel.tCloud.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 滚轮选择对话框：从 "dialog_wheel" 的字符串中选一项，左右两个按钮（"dialog_left"/"dialog_right"），
 * "dialog_back"、"dialog_cancelable"、"dialog_cancelable_touch_out_side" 决定返回键和点外部能否关闭。
 */
public class WheelDialogFragment extends DialogFragment {
    public interface OnWheelDialogListener {
        void onClickLeft(DialogFragment dialog, String value);

        void onClickRight(DialogFragment dialog, String value);

        void onValueChanged(DialogFragment dialog, String value);
    }

    private OnWheelDialogListener mListener;
    private String[] mItems = new String[0];
    private NumberPicker mPicker;

    /**
     * Creates any DialogFragment type by reflection, which needs a public no-argument constructor;
     * a failure to create it is rethrown unchecked as IllegalStateException.
     */
    public static <T extends DialogFragment> T newInstance(Class<T> type, Bundle bundle) {
        try {
            T fragment = type.newInstance();
            fragment.setArguments(bundle);
            return fragment;
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The listener is kept only in this field and not in the arguments, so a fragment recreated
     * from its arguments has no listener until it is set again.
     */
    public void setWheelDialogListener(OnWheelDialogListener listener) {
        mListener = listener;
    }

    /**
     * The picker's value is an index into mItems, so it maps straight to the shown string. With no
     * items this returns an empty string instead of reading index 0 of an empty array.
     */
    private String currentValue() {
        return mItems.length == 0 ? "" : mItems[mPicker.getValue()];
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean back = args.getBoolean("dialog_back", true);
        setCancelable(args.getBoolean("dialog_cancelable", true));
        dialog.setCanceledOnTouchOutside(args.getBoolean("dialog_cancelable_touch_out_side", true));
        // Returning true consumes the key: with dialog_back false the back key is swallowed and
        // the dialog stays open, otherwise false lets normal handling close it.
        dialog.setOnKeyListener((d, keyCode, event) -> !back && keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String[] items = args.getStringArray("dialog_wheel");
        mItems = items != null ? items : new String[0];
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(getContext());
        TextView left = new TextView(getContext());
        left.setText(args.getString("dialog_left", "取消"));
        left.setPadding(40, 30, 40, 30);
        TextView right = new TextView(getContext());
        right.setText(args.getString("dialog_right", "确定"));
        right.setPadding(40, 30, 40, 30);
        right.setGravity(Gravity.END);
        bar.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        mPicker = new NumberPicker(getContext());
        // With three items the range becomes 0 to 2, matching the array so every value indexes a
        // string; with no items the picker keeps its defaults and shows no strings.
        if (mItems.length > 0) {
            mPicker.setMinValue(0);
            mPicker.setMaxValue(mItems.length - 1);
            mPicker.setDisplayedValues(mItems);
        }
        mPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mListener != null) {
                mListener.onValueChanged(this, currentValue());
            }
        });
        root.addView(mPicker);
        left.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickLeft(this, currentValue());
            }
        });
        right.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickRight(this, currentValue());
            }
        });
        return root;
    }
}
