/*
 * Lists magazines for binding, each wrapped in a CheckableMagazine that starts checked. Tapping a
 * row flips its isChecked flag and notifies the adapter, so every row redraws its checkbox and
 * background from that flag. getItem returns the wrapper, so callers read the selection from it.
 * Each row also shows the magazine name, user id, joined role names, a cover image loaded with
 * Glide, and the workplace.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.CheckableMagazine;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.Role;
import net.drarorel.tCloud.R;

/**
 * 期刊绑定
 *
 */
@SuppressWarnings("all")
public class RegisteredMagazineAdapter extends BaseAdapter {
    private Context context;
    private List<CheckableMagazine> checkableMagazines = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Shared across getView calls and reassigned from the row's tag on each call, so it only holds
     * the holder of the row being drawn.
     */
    private VH vh = null;

    @SuppressWarnings("all")
    public RegisteredMagazineAdapter(Context context, List<Magazine> magazines) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Copies into a new wrapper list, so later changes to the passed list are not seen. An
        // empty list gives a count of zero.
        for (Magazine magazine : magazines) {
            checkableMagazines.add(new CheckableMagazine(magazine, true));
        }
    }

    @Override
    public int getCount() {
        return checkableMagazines.size();
    }

    @Override
    public CheckableMagazine getItem(int position) {
        return checkableMagazines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CheckableMagazine checkableMagazine = checkableMagazines.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_binding_magazine, null);
            vh = new VH();
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.cb_journal_check);
            vh.tvJournalName = (TextView) convertView.findViewById(R.id.tv_journal_name);
            vh.tvJournalUserName = (TextView) convertView.findViewById(R.id.tv_journal_username);
            vh.ivJournalSurface = (ImageView) convertView.findViewById(R.id.iv_journal_surface);
            vh.tvRoleName = (TextView) convertView.findViewById(R.id.tv_role_name);
            vh.tvWorkplace = (TextView) convertView.findViewById(R.id.tv_workplace);
            convertView.setTag(vh);
        }
        // 设置选中item背景色
        convertView.setBackgroundColor(checkableMagazine.isChecked ? Color.parseColor("#c5e2fe") : Color.WHITE);
        // A new listener is attached on each call, bound to this position's wrapper. After the
        // toggle, notifyDataSetChanged redraws the background and the checkbox.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkableMagazine.isChecked = !checkableMagazine.isChecked;
                RegisteredMagazineAdapter.this.notifyDataSetChanged();
            }
        });
        // Reads the holder after the inflate branch, so new and recycled views both use the holder
        // stored in their own tag.
        vh = (VH) convertView.getTag();
        vh.checkBox.setChecked(checkableMagazine.isChecked);
        vh.tvJournalName.setText(checkableMagazine.magazine.magazineName);
        vh.tvJournalUserName.setText("姓名：" + checkableMagazine.magazine.magazineUserId);
        // Role names are appended, each followed by a space. Roles "A" and "B" give "角色：A B " with
        // a trailing space. With no roles, only the label is shown.
        String roleNameAll = "角色：";
        for (Role role : checkableMagazine.magazine.allRole){
            roleNameAll = roleNameAll + role.roleName + " ";
        }
        vh.tvRoleName.setText(roleNameAll);
        // The cover URL string is parsed to a Uri and loaded by Glide into this row's ImageView.
        Glide.with(context).load(Uri.parse(checkableMagazine.magazine.magazineImageUrl)).into(vh.ivJournalSurface);

        vh.tvWorkplace.setText("单位：" + checkableMagazine.magazine.workplace);
        return convertView;
    }


    static class VH {
        CheckBox checkBox;
        ImageView ivJournalSurface;
        TextView tvJournalName;
        TextView tvJournalUserName;
        TextView tvRoleName;
        TextView tvWorkplace;
    }
}
