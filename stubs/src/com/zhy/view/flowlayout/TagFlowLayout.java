// Stand-in for the zhy TagFlowLayout (library not served): a FlowLayout filled from a TagAdapter.
// A tap calls the OnTagClickListener and toggles the tag's selected state; max_select limits how
// many are selected (-1, the default, no limit; 1 moves the selection; 0 selects none).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import net.drarorel.tCloud.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private int maxSelect;
    /**
     * This stub keeps no selection across a configuration change; the library saves it in
     * onSaveInstanceState.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        adapter.setOnDataChanged(this::fill);
        fill();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelect = count;
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setClickable(true);
            tag.setOnClickListener(v -> onTagTapped(tag, position));
            // The adapter's view is added as is and its selected state is toggled; the library
            // wraps each tag in a TagView and marks it checked instead.
            addView(tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        if (maxSelect != 0) {
            if (selected.remove(position)) {
                tag.setSelected(false);
            } else if (maxSelect == 1 || maxSelect < 0 || selected.size() < maxSelect) {
                if (maxSelect == 1) {
                    for (int p : selected) getChildAt(p).setSelected(false);
                    selected.clear();
                }
                selected.add(position);
                tag.setSelected(true);
            }
            if (onSelectListener != null) onSelectListener.onSelected(getSelectedList());
        }
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
    }
}
