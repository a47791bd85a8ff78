/*
 * Renders the fields of one form part as a RecyclerView list, choosing each row's kind from its
 * model's type string. Type "1" is a single-choice row picked from a wheel dialog, "2" a
 * multi-choice row picked from a checkbox list dialog, and any other value a free-text field.
 * Edits go back through the shared OnRecyclerViewListener as onItemClick(partPosition,
 * rowPosition, value), where value is the typed text, one chosen index, or indices joined by "|".
 * Each view holder stores the position it was bound at and uses it later to look up its model in
 * the shared list. The context must be an AppCompatActivity, because the dialogs are shown through
 * its support fragment manager.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import net.drarorel.network.api.response.entities.PartModel;
import net.drarorel.network.api.response.entities.SelectModelEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.RecyclerViewDivider;
import net.drarorel.tCloud.view.widget.WheelToolView;

public class FormContenAdapter extends RecyclerView.Adapter {

    private static final String TAG = FormAdapter.class.getSimpleName();
    /**
     * Index of the form part this adapter shows; it is passed unchanged as the first argument of
     * every onItemClick call, so the listener can tell which part an edit belongs to.
     */
    private int partPosition;
    /**
     * Rows of the part, read both at bind time and when a dialog opens, so a dialog always shows
     * the model's current refValue and targetIndex.
     */
    private List<PartModel.Model> list;
    /**
     * Receives edits and long presses; the selection rows open no dialog while it is null.
     */
    private FormAdapter.OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Used for resources and toasts, and cast to AppCompatActivity when a bottom dialog is
     * created.
     */
    private Context mContext;

    public void setOnRecyclerViewListener(FormAdapter.OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public FormContenAdapter(List<PartModel.Model> list, Context context, int partPosition) {
        this.list = list;
        this.mContext = context;
        this.partPosition = partPosition;
    }


    /**
     * The int received here is the value from getItemViewType. Types 1 and 2 inflate the same
     * layout but get different holders, so single and multi choice differ only in the dialog each
     * holder opens. The view is inflated without a parent, so its layout params are set by hand to
     * fill the width and wrap the height.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.d(TAG, "onCreateViewHolder, i: " + i);
        if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_form_item_radio, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FormRadioViewHolder(view);
        } else if (i == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_form_item_radio, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FormCheckBoxViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_form_item_edit, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FormEditViewHolder(view);
        }
    }

    /**
     * Every branch stores i in the holder, so its listeners later report and look up the right
     * row. Holders are reused, so each branch sets the hint and text again rather than relying on
     * what a previous row left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Log.d(TAG, "onBindViewHolder, i: " + i + ", viewHolder: " + viewHolder);
        if (viewHolder instanceof FormEditViewHolder) {
            FormEditViewHolder holder = (FormEditViewHolder) viewHolder;
            holder.position = i;
            PartModel.Model data = list.get(i);
            holder.shuru.setHint(data.tile);
            // setText fires the holder's TextWatcher, so binding a text row also reports the bound
            // value to the listener and updates the add icon; a null value shows as an empty
            // field.
            holder.shuru.setText(data.value == null ? "" : data.value.toString());
        } else if (viewHolder instanceof FormCheckBoxViewHolder) {
            FormCheckBoxViewHolder holder = (FormCheckBoxViewHolder) viewHolder;
            holder.position = i;
            PartModel.Model listDatum = list.get(i);
            holder.edit.setHint(listDatum.tile);
            // With no value, the hint is set, the text is cleared and the rest of binding is skipped.
            if (listDatum.value == null) {
                holder.edit.setText("");
                return;
            }
            SelectModelEntity selectModelEntity = null;
            try {
                // The row's value is expected to be a SelectModelEntity whose targetValue holds
                // the chosen option texts.
                selectModelEntity = (SelectModelEntity) (listDatum.value);
            } catch (Exception e) {
                Log.i("json转换", e.toString());
            }
            if (selectModelEntity.targetValue == null) {
                Log.i("", "");
            }
            // Builds the label by appending each target value after a "、" separator, with the
            // first one added bare; for example ["A", "B"] gives "A、B".
            String str = "";
            if (selectModelEntity.targetValue != null && selectModelEntity.targetValue.size() > 0) {
                for (String string : selectModelEntity.targetValue) {
                    if (TextUtils.isEmpty(str)) {
                        str = string;
                    } else {
                        str = str + "、" + string;
                    }
                }
                holder.edit.setText(str);
                // Once something is selected, any compound drawable on the label is cleared.
                holder.edit.setCompoundDrawables(null, null, null, null);
            } else {
                // An empty or missing targetValue leaves only the hint visible.
                holder.edit.setHint(listDatum.tile);
                holder.edit.setText("");
            }
        } else if (viewHolder instanceof FormRadioViewHolder) {
            FormRadioViewHolder holder = (FormRadioViewHolder) viewHolder;
            holder.position = i;
            PartModel.Model listDatum = list.get(i);
            holder.edit.setHint(listDatum.tile);
            if (listDatum.value == null) {
                holder.edit.setText("");
                return;
            }
            // The radio branch follows the same display rules as the checkbox branch: the chosen
            // texts are joined with "、", and the hint shows when nothing is chosen.
            SelectModelEntity selectModelEntity = (SelectModelEntity) (listDatum.value);
            if (selectModelEntity.targetValue == null) {
                Log.i("", "");
            }
            String str = "";
            if (selectModelEntity.targetValue != null && selectModelEntity.targetValue.size() > 0) {
                for (String string : selectModelEntity.targetValue) {
                    if (TextUtils.isEmpty(str)) {
                        str = string;
                    } else {
                        str = str + "、" + string;
                    }
                }
                holder.edit.setText(str);
                holder.edit.setCompoundDrawables(null, null, null, null);
            } else {
                holder.edit.setHint(listDatum.tile);
                holder.edit.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Parses the model's type string to pick a holder; for example "1" gives a radio row, "2"
        // a checkbox row and "3" a text row. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(list.get(position).type);
    }

    //------------------------------输入框-------------------------
    class FormEditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        /**
         * Adapter position recorded in onBindViewHolder and sent as the row index in onItemClick.
         */
        public int position;
        public EditText shuru;

        public FormEditViewHolder(@NonNull View itemView) {
            super(itemView);
            shuru =  itemView.findViewById(R.id.shuru);
            // The watcher is attached once per holder and serves every row the holder is later
            // bound to; it reads the current position field each time it fires.
            shuru.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The full current text, not only the changed range, is reported on every
                    // change.
                    onRecyclerViewListener.onItemClick(partPosition, position, shuru.getText().toString());
                    if (TextUtils.isEmpty(s)) {
                        Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.add);
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // icon's bounds are set to its minimum size first.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        // While the field is empty the add icon sits on the left; it is removed as
                        // soon as there is text.
                        shuru.setCompoundDrawables(nav_up, null, null, null);
                    } else {
                        shuru.setCompoundDrawables(null, null, null, null);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.shuru) {
                Toast.makeText(mContext.getApplicationContext(), "1", Toast.LENGTH_SHORT).show();
                SelectModelEntity selectModelEntity = (SelectModelEntity) (list.get(position).value);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    class FormRadioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        /**
         * Adapter position recorded at bind time; the dialog callbacks use it both to read the
         * row's model and to report the chosen index.
         */
        public int position;
        public TextView edit;

        public FormRadioViewHolder(@NonNull View itemView) {
            super(itemView);
            edit = itemView.findViewById(R.id.edit);
            // Only taps on the label open the picker.
            edit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                if (v.getId() == R.id.edit) {
                    // Opens a bottom sheet with the dialog_wheel layout; the view listener fills
                    // that layout once it has been inflated.
                    BottomDialog dialog = BottomDialog.create(((AppCompatActivity) mContext).getSupportFragmentManager());
                    dialog.setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            SelectModelEntity selectModelEntity = (SelectModelEntity) (list.get(position).value);
                            WheelToolView picker = v.findViewById(R.id.wheel);
                            // The wheel lists refValue in order, so a wheel entry's position
                            // equals its refValue index.
                            for (String str : selectModelEntity.refValue) {
                                picker.addData(str);
                            }

                            // With no stored index the wheel starts at the first option; otherwise
                            // it starts at the first element of targetIndex parsed as an int, so
                            // {"3"} centers the fourth option.
                            if (selectModelEntity.targetIndex.size() == 0) {
                                picker.setCenterItem(0);
                            } else {
                                picker.setCenterItem(Integer.valueOf(selectModelEntity.targetIndex.iterator().next()));
                            }
                            //窗口的点击事件
                            TextView left = v.findViewById(R.id.left);
                            left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel closes the dialog without reporting anything.
                                    dialog.dismiss();
                                }
                            });

                            TextView right = v.findViewById(R.id.right);
                            right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm maps the centered text back to its refValue index
                                    // and reports it as a string; for example, picking the third
                                    // option sends "2". If the same text appears twice, the first
                                    // match wins. If nothing matches, nothing is reported, but the
                                    // dialog still closes.
                                    for (int i = 0; i < selectModelEntity.refValue.size(); i++) {
                                        if (selectModelEntity.refValue.get(i).equals(picker.getCenterItem().toString())) {
                                            onRecyclerViewListener.onItemClick(partPosition, position, i + "");
                                            // Only the label is updated here; the model's value is
                                            // left as it was, so a later rebind shows whatever the
                                            // model then holds.
                                            edit.setText(picker.getCenterItem().toString());
                                            edit.setCompoundDrawables(null, null, null, null);
                                            break;
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                            .setLayoutRes(R.layout.dialog_wheel)
                            .setDimAmount(0.1f)
                            .setTag("BottomDialog").show();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                // The listener's result decides whether the long press is consumed.
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }

    //------------------------------多选框-------------------------
    class FormCheckBoxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        /**
         * Adapter position recorded at bind time and used by the dialog to read and report the
         * row.
         */
        public int position;
        public TextView edit;

        public FormCheckBoxViewHolder(@NonNull View itemView) {
            super(itemView);
            edit = itemView.findViewById(R.id.edit);
            edit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != onRecyclerViewListener) {
                if (v.getId() == R.id.edit) {
                    // Opens a bottom sheet with the dialog_wheel_checkbox layout, which hosts a
                    // divided list with one checkbox row per option.
                    BottomDialog dialog = BottomDialog.create(((AppCompatActivity) mContext).getSupportFragmentManager());
                    dialog.setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            RecyclerView recyclerView = v.findViewById(R.id.recycler_checkbox);
                            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,
                                    0, 1, mContext.getResources().getColor(R.color.common_divider)));
                            SelectModelEntity selectModelEntity = (SelectModelEntity) (list.get(position).value);
                            // The option texts are copied into a new ArrayList before they are
                            // handed to CheckBoxAdapter, whose getTargetList later supplies the
                            // checked indices.
                            CheckBoxAdapter  checkBoxAdapter = new CheckBoxAdapter(new ArrayList<String>(selectModelEntity.refValue), mContext);
                            recyclerView.setAdapter(checkBoxAdapter);

                            //窗口的点击事件
                            TextView left = v.findViewById(R.id.left);
                            left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            TextView right = v.findViewById(R.id.right);
                            right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With nothing checked, confirm only closes the dialog, and
                                    // the previous label and reported value stay as they were.
                                    if(checkBoxAdapter.getTargetList().size()>0){
                                        String str = "";
                                        String id_str = "";
                                        // Option texts are joined with "、" for the label and
                                        // indices with "|" for the listener, both in getTargetList
                                        // order. For example, checking indices 0 and 2 of [A, B,
                                        // C] shows "A、C" and sends "0|2".
                                        for(int id:checkBoxAdapter.getTargetList()){
                                            if(TextUtils.isEmpty(str)){
                                                str = ((SelectModelEntity)(list.get(position).value)).refValue.get(id);
                                                id_str = id+"";
                                            }else{
                                                str = str + "、" + ((SelectModelEntity)(list.get(position).value)).refValue.get(id);
                                                id_str = id_str + "|" + id;
                                            }
                                        }
                                        edit.setText(str);
                                        edit.setCompoundDrawables(null, null, null, null);
                                        onRecyclerViewListener.onItemClick(partPosition, position, id_str);
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                            .setLayoutRes(R.layout.dialog_wheel_checkbox)
                            .setDimAmount(0.1f)
                            .setTag("BottomDialog").show();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                // Forwards the long press with this row's position; the listener's answer decides
                // whether the press is consumed.
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }


}
