/*
 * Builds an editable form from PartModel entries. The last item is a footer with a save button,
 * the one before it is a free-text input row, and every earlier item is a selection row holding a
 * nested list driven by FormContenAdapter. Rows start collapsed behind an action button: tapping
 * it records the row's position in tag and shows the row's content, and binding reads tag so that
 * the expanded state survives recycling. Typed text, nested selections and the save tap all go to
 * one OnRecyclerViewListener. It must be set before the user interacts, because the input and
 * footer callbacks call it without a null check.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;

public class FormAdapter extends RecyclerView.Adapter {
    private static final String TAG = FormAdapter.class.getSimpleName();


    private OnRecyclerViewListener onRecyclerViewListener;
    private List<PartModel> list = new ArrayList<>();

    /**
     * Replaces the items without notifying the RecyclerView, so the caller must trigger a refresh.
     * The footer added by setFootView is dropped too, and the last of the new items is then drawn
     * as the footer.
     */
    public void updateList(List<PartModel> list1) {
        list.clear();
        list.addAll(list1);
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    private Context mContext;

    /**
     * Holds the positions of rows the user has expanded.
     */
    private Set<Integer> tag;

    public FormAdapter(List<PartModel> list, Context context) {

        this.list.addAll(list);
        this.mContext = context;
        tag = new HashSet<>();
    }

    /**
     * Keeps the caller's set itself rather than a copy, so positions added by taps also appear in
     * the caller's set.
     */
    public void setTag(Set<Integer> tag) {
        this.tag = tag;
    }

    /**
     * Appends an empty PartModel. It is drawn as the footer only while it is the last item, since
     * getItemViewType treats whatever is last as the footer.
     */
    public void setFootView() {
        list.add(new PartModel());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Log.d(TAG, "onCreateViewHolder, i: " + i);

        // View types come from getItemViewType. Type 1 has no branch of its own and falls through
        // to the input layout. The view is inflated without a parent, so its layout params are set
        // explicitly to fill the width.
        if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_form_item_select, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new SelectFormViewHolder(view);
        } else if (i == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.magazine_form_recyleview_foot, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new FootHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_form_item_input, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new FormViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        Log.d(TAG, "onBindViewHolder, i: " + i + ", viewHolder: " + viewHolder);

        // Dispatch is by holder class rather than by view type. The two agree because each type
        // creates exactly one holder class.
        if (viewHolder instanceof SelectFormViewHolder) {
            SelectFormViewHolder selectFormViewHolder = (SelectFormViewHolder) viewHolder;
            selectFormViewHolder.position = i;
            PartModel dataBean = list.get(i);
            selectFormViewHolder.title.setText(dataBean.partName);
            if (tag.contains(i)) {
                ((LinearLayout) selectFormViewHolder.action_btn.getParent()).setVisibility(View.GONE);
                selectFormViewHolder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) selectFormViewHolder.action_btn.getParent()).setVisibility(View.VISIBLE);
                selectFormViewHolder.recyclerView.setVisibility(View.GONE);
            }
            // A new layout manager and a new FormContenAdapter are created on every bind, so a
            // reused holder's nested list always shows this position's entries.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            selectFormViewHolder.recyclerView.setLayoutManager(layoutManager);
            // a recycled holder already carries its divider
            if (selectFormViewHolder.recyclerView.getItemDecorationCount() == 0) {
                selectFormViewHolder.recyclerView.addItemDecoration(new RecyclerViewDivider(
                        mContext, LinearLayoutManager.HORIZONTAL, 1,
                        mContext.getResources().getColor(R.color.common_bg_light_blue)));
            }
            selectFormViewHolder.formContenAdapter = new FormContenAdapter(list.get(i).list, mContext, i);
            selectFormViewHolder.formContenAdapter.setOnRecyclerViewListener(onRecyclerViewListener);
            selectFormViewHolder.recyclerView.setAdapter(selectFormViewHolder.formContenAdapter);
        } else if (viewHolder instanceof FormViewHolder) {
            FormViewHolder formViewHolder = (FormViewHolder) viewHolder;
            PartModel dataBean = list.get(i);

            formViewHolder.position = i;
            if (tag.contains(i)) {
                ((LinearLayout) formViewHolder.action_btn.getParent()).setVisibility(View.GONE);
                formViewHolder.note_edittext.setVisibility(View.VISIBLE);
                // Assumes the part has at least one entry and that its value is a String. setText
                // also fires the TextWatcher, so the listener receives the bound text as an input
                // event.
                String text = (String) dataBean.list.get(0).value;
                formViewHolder.note_edittext.setText(text);

            } else {
                ((LinearLayout) formViewHolder.action_btn.getParent()).setVisibility(View.VISIBLE);
                formViewHolder.note_edittext.setVisibility(View.GONE);

            }
            formViewHolder.edit_title.setText(dataBean.list.get(0).tile);
        } else if (viewHolder instanceof FootHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // With four items, positions 0 and 1 are selection rows, 2 is the input row and 3 is the
        // footer. With a single item, position 0 is the footer.
        if (position == list.size() - 1) {
            return 2;//FootView
        } else if (position == list.size() - 2) {
            return 1;
        } else {
            return 0;
        }
    }

    class SelectFormViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        public int position;
        public TextView action_btn;
        FormContenAdapter formContenAdapter;
        public TextView title;
        public RecyclerView recyclerView;

        public SelectFormViewHolder(final View view) {
            super(view);
            title = view.findViewById(R.id.title);
            action_btn = view.findViewById(R.id.action_btn);
            recyclerView = view.findViewById(R.id.content);
            action_btn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OnRecyclerViewListener onRecyclerViewListener = FormAdapter.this.onRecyclerViewListener;
            switch (v.getId()) {

                case R.id.action_btn: {

                    ((LinearLayout) action_btn.getParent()).setVisibility(View.GONE);
                    // Recording the position lets onBindViewHolder show this row expanded when the
                    // holder is reused.
                    tag.add(position);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onRecyclerViewListener != null) {
                return onRecyclerViewListener.onItemLongClick(position);
            } else {
                return false;
            }
        }
    }

    class FormViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public TextView action_btn;
        public TextView edit_title;
        public EditText note_edittext;

        public FormViewHolder(View view) {
            super(view);
            note_edittext = view.findViewById(R.id.note_edittext);
            edit_title = view.findViewById(R.id.edit_title);
            action_btn = view.findViewById(R.id.action_btn);
            action_btn.setOnClickListener(this);

            note_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i1, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Reports every change of the text with action type 0, the input type,
                    // together with the holder's last bound position.
                    onRecyclerViewListener.onItemClick(position, 0, charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        @Override
        public void onClick(View view) {
            OnRecyclerViewListener onRecyclerViewListener = FormAdapter.this.onRecyclerViewListener;
            switch (view.getId()) {

                case R.id.action_btn: {

                    ((LinearLayout) action_btn.getParent()).setVisibility(View.GONE);
                    // This is the same expansion step as in the selection row, except that it
                    // shows the text field instead of the nested list.
                    tag.add(position);
                    note_edittext.setVisibility(View.VISIBLE);
                }
                break;
            }
        }


    }

    //页脚
    class FootHolder extends RecyclerView.ViewHolder {
        public TextView save_btn;

        public FootHolder(View view) {
            super(view);
            save_btn = view.findViewById(R.id.save_btn);
            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap goes straight to the listener, and the adapter does not collect the
                    // entered values itself.
                    onRecyclerViewListener.save();
                }
            });
        }

    }

    /**
     * onItemClick carries both typed text and nested selections, and action_type tells the two
     * apart.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position, int action_type, String data);//type 0输入,1选择

        boolean onItemLongClick(int position);

        void save();
    }

}
