/*
 * Feeds a drawer ListView with the user's magazines, each wrapped with a selected flag that marks
 * LoginUser's current magazine; entries whose role name equals VISITOR_TITLE render as a
 * visitor-mode title row. bindView wires each magazine row: a tap asks mListener to switch
 * magazine, the role label opens a role-picking dialog, and in deletable mode a confirmed delete
 * unbinds through HttpManager. After an unbind, the deleted selection passes to a neighbouring
 * row, or the list and the host's fragments are cleared. The context must be a HomeActivity, since
 * role and magazine switches cast it and call its fragments and drawer.
 */
package net.drarorel.tCloud.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.BasicResponse;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.Role;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.ToastUtils;
import net.drarorel.tCloud.view.activity.BindingActivity;
import net.drarorel.tCloud.view.activity.HomeActivity;
import net.drarorel.tCloud.view.fragment.ManuscriptFragment;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.NetworkUtil;
import net.drarorel.utils.SerializeUtil;
import net.drarorel.utils.SharedPfUtil;

import org.greenrobot.eventbus.EventBus;

public class NavicateAdapter extends BaseAdapter {
    /**
     * Rows in display order. An entry whose magazine role name is VISITOR_TITLE is a section
     * title, not a magazine.
     */
    private List<WrapperedMagazine> mWrapperedMagazineList;
    /**
     * Receives the magazine to load after a tap or after an unbind; setListener has to run before
     * either, because switchMagazine calls it without a null check.
     */
    private NavicateAdapter.NavigateOnClickListener mListener;

    /**
     * 设置是否可编辑
     */
    public void setDeletable(boolean deletable) {
        // Read in bindView, so it applies to rows bound after the change: true shows the delete
        // button instead of the role label on every magazine row.
        this.deletable = deletable;
    }

    private boolean deletable = false;
    /**
     * Reassigned for each role row switchRole builds, so it ends up holding the last one; the
     * role-switch success callback writes the new role name into it.
     */
    private TextView roleText = null;
    private Context context;
    /**
     * Taken from the parent on every getView call; checkoutMagazineNumState uses it to drop the
     * visitor header, so that path needs getView to have run at least once.
     */
    private ListView viewGroup;
    /**
     * Marker value in Magazine.currentRoleName that turns an entry into a visitor-mode title row
     * instead of a magazine row.
     */
    private static final String VISITOR_TITLE = "VisitorTitle";
    /**
     * ALL_CLEAR empties the list and the host; CANCEL_ATTENTION tidies visitor rows before
     * notifying mListener; CHANGE_MAGAZINE only notifies mListener.
     */
    private static final int ACTION_CANCEL_ATTENTION = 1;
    private static final int ACTION_ALL_CLEAR = 2;
    private static final int ACTION_CHANGE_MAGAZINE = 3;
    private LayoutInflater inflater;

    /**
     * Rebuilds the rows from magazineList, marking as selected each magazine whose id matches
     * LoginUser's current id, ignoring case. When that id is empty, the first magazine is made
     * current and its role name is copied to LoginUser, so magazineList must then be non-empty or
     * get(0) throws.
     */
    public void setWrapperedMagazineList(List<Magazine> magazineList) {
        this.mWrapperedMagazineList.clear();
        String markedID = LoginUser.getInstance().currentMagazineID.toLowerCase();
        if (TextUtils.isEmpty(markedID)) {
            Magazine magazine = magazineList.get(0);
            LoginUserHelp.getInstance().setCurrentMagazineInfo(magazine);
            markedID = magazineList.get(0).magazineId.toLowerCase();
            LoginUser.getInstance().currentRoleName = magazineList.get(0).currentRoleName;
        }
        for (Magazine magazine : magazineList) {
            mWrapperedMagazineList.add(new WrapperedMagazine(magazine, markedID.equals(magazine.magazineId.toLowerCase())));
        }
    }

    /**
     * With no LoginUser the list stays empty. When no magazine is current, the first entry
     * becomes current, as in setWrapperedMagazineList.
     */
    public NavicateAdapter(List<Magazine> magazineList, Context ctx) {
        mWrapperedMagazineList = new ArrayList<WrapperedMagazine>();
        if (LoginUser.getInstance() != null) {
            // Both sides are lowercased, so a current id "m01" marks a magazine whose id is "M01"
            // and leaves "m02" unselected.
            String markedID = LoginUser.getInstance().currentMagazineID.toLowerCase();
            if (TextUtils.isEmpty(markedID)) {
                Magazine magazine = magazineList.get(0);
                LoginUserHelp.getInstance().setCurrentMagazineInfo(magazine);
                markedID = magazine.magazineId.toLowerCase();
            }
            for (Magazine magazine : magazineList) {
                mWrapperedMagazineList.add(new WrapperedMagazine(magazine, markedID.equals(magazine.magazineId.toLowerCase())));
            }
        }
        context = ctx;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Pairs a Magazine with its row's selected flag; the adapter reads and writes both fields
     * directly as well as through these accessors.
     */
    public static class WrapperedMagazine {
        public WrapperedMagazine(Magazine magazine, boolean isSelected) {
            this.magazine = magazine;
            this.isSelected = isSelected;
        }

        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public Magazine getMagazine() {
            return magazine;
        }

        public void setMagazine(Magazine magazine) {
            this.magazine = magazine;
        }

        private Magazine magazine;
    }

    @Override
    public int getCount() {
        return mWrapperedMagazineList.size();
    }

    @Override
    public WrapperedMagazine getItem(int i) {
        return mWrapperedMagazineList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call recasts the parent and reattaches the empty-view click that opens
        // BindingActivity, so the parent must be a ListView with an empty view set, or the cast or
        // the listener call fails.
        viewGroup = (ListView) parent;
        viewGroup.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BindingActivity.class));
            }
        });
        View view;
        if (mWrapperedMagazineList != null && mWrapperedMagazineList.size() > 0) {
            final WrapperedMagazine wrapperedMagazine = mWrapperedMagazineList.get(position);
            //未绑定的，将currentRole改为游客
            if (null != wrapperedMagazine.magazine && null != wrapperedMagazine.magazine.statue && "0".equals(wrapperedMagazine.magazine.statue)) {
                // This rewrites the Magazine object itself, so the visitor role name is what
                // bindView shows and what later checks see.
                wrapperedMagazine.magazine.currentRoleName = context.getString(R.string.text_visitor);
            }
            // Title rows are inflated fresh each time and ignore convertView; the root of
            // item_slid_menu_title has to be a TextView for the cast.
            if (null != wrapperedMagazine && null != wrapperedMagazine.getMagazine() && null != wrapperedMagazine.getMagazine().currentRoleName
                    && VISITOR_TITLE.equals(wrapperedMagazine.getMagazine().currentRoleName)) {
                //设置游客身份的item
                view = inflater.inflate(R.layout.item_slid_menu_title, null);
                TextView v = (TextView) view;
                v.setText(context.getString(R.string.text_visitor_mode));
                return view;
            } else {

                ViewHolder holder = null;
                // Title views carry no tag, so a recycled title view lands here and is inflated
                // anew instead of being reused as a magazine row.
                if (null == convertView || null == convertView.getTag()) {
                    view = inflater.inflate(R.layout.item_navicate_menu, null);
                    holder = new ViewHolder();
                    holder.svJournalSurface = view.findViewById(R.id.sv_journal_surface);
                    holder.tvJournalTitle = (TextView) view.findViewById(R.id.tv_journal_name);
                    holder.tvJournalRole = (TextView) view.findViewById(R.id.tv_journal_role);
                    holder.tvJournalDelete = (TextView) view.findViewById(R.id.tv_journal_delete);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                }
                return bindView(holder, view, wrapperedMagazine, position);
            }
        } else {
            return null;
        }
    }

    /**
     * Fills a magazine row and sets its click handlers. A null cover URL or name skips that field,
     * so a reused view keeps whatever it showed before; Glide shows side_surface while loading and
     * on error.
     */
    private View bindView(final ViewHolder holder, View view, final WrapperedMagazine wrapperedMagazine, final int pos) {

        final Magazine magazine = wrapperedMagazine.magazine;
        if (magazine != null) {
            if (magazine.magazineImageUrl != null) {
                Glide.with(context).load(magazine.magazineImageUrl).placeholder(R.mipmap.side_surface).error(R.mipmap.side_surface).into(holder.svJournalSurface);
            }

            if (magazine.magazineName != null) {
                holder.tvJournalTitle.setText(magazine.magazineName);
            }
            // Without a per-magazine role name, the row falls back to the logged-in user's current
            // role name.
            if (magazine.currentRoleName != null) {
                holder.tvJournalRole.setText(magazine.currentRoleName);
            } else {
                holder.tvJournalRole.setText(LoginUser.getInstance().currentRoleName);
            }
            holder.tvJournalRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchRole(wrapperedMagazine);
                }
            });
            // Delete mode: a confirmation dialog titled with the magazine name leads to
            // cancelAttend with this row's position, which later picks the replacement selection.
            if (this.deletable) {
                //设置删除按钮
                holder.tvJournalRole.setVisibility(View.GONE);
                holder.tvJournalDelete.setVisibility(View.VISIBLE);
                holder.tvJournalDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog deleteComfirmDialog = new AlertDialog.Builder(context).create();
                        deleteComfirmDialog.setTitle(String.format("确定删除'%s'？", wrapperedMagazine.getMagazine().magazineName));
                        deleteComfirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelAttend(wrapperedMagazine, pos);
                                deleteComfirmDialog.dismiss();
                            }
                        });
                        deleteComfirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteComfirmDialog.dismiss();
                            }
                        });
                        deleteComfirmDialog.show();
                    }
                });

            } else {
                //设置切换按钮
                holder.tvJournalDelete.setVisibility(View.GONE);
                // In switch mode, only the selected row shows its role label, so only the current
                // magazine's role can be changed from the menu.
                if (wrapperedMagazine.isSelected()) {
                    holder.tvJournalRole.setVisibility(View.VISIBLE);
                    holder.tvJournalRole.setText(magazine.currentRoleName);
                    holder.tvJournalRole.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switchRole(wrapperedMagazine);

                        }
                    });
                } else {
                    holder.tvJournalRole.setVisibility(View.GONE);
                }

            }

            // The selected row gets a solid blue background; others use the pressable white
            // selector.
            if (wrapperedMagazine.isSelected()) {
                view.setBackgroundResource(R.color.slid_menu_selectable_bg_blue);
            } else {
                view.setBackgroundResource(R.drawable.common_white_item_selector);
            }
            // Tapping the already selected row does nothing; another row switches magazine only
            // when the network is available, otherwise a toast asks the user to check it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wrapperedMagazine.isSelected) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            switchMagazine(wrapperedMagazine, ACTION_CHANGE_MAGAZINE);
                        } else {
                            ToastUtils.showToast(context, "请检查网络");
                        }
                    }

                }
            });
        }
        return view;
    }

    private static class ViewHolder {
        ImageView svJournalSurface;
        TextView tvJournalTitle;
        TextView tvJournalRole;
        TextView tvJournalDelete;
    }

    /**
     * Copies the magazine and role into LoginUser and persists it with SerializeUtil. An empty
     * current role id or name falls back to the first entry of allRole, which must then be
     * non-empty.
     */
    private void updateUserJournalInfo(Magazine journal) {
        LoginUser.getInstance().currentMagazineID = journal.magazineId;
        LoginUser.getInstance().currentMagazineName = journal.magazineName;
        LoginUser.getInstance().currentRoleID = TextUtils.isEmpty(journal.currentRoleID) ? journal.allRole.get(0).roleID : journal.currentRoleID;
        LoginUser.getInstance().currentRoleName = TextUtils.isEmpty(journal.currentRoleName) ? journal.allRole.get(0).roleName : journal.currentRoleName;
        LoginUser.getInstance().setMagazineUrl(journal.getMagazineUrl());
        SerializeUtil.serializeObjectInGson(context, LoginUser.getInstance());
    }

    /**
     * Shows a progress dialog, calls unbindMagazine on an io thread and handles the reply on the
     * main thread, closing the dialog in onComplete. Only RspCode "200" changes local data; the
     * RspDesc text is toasted whatever the code.
     */
    private void cancelAttend(WrapperedMagazine wrapperedMagazine, final int position) {
        final String token = SharedPfUtil.getParam(context, "token", "");
        final String userID = wrapperedMagazine.magazine.magazineUserId;
        final String journalID = wrapperedMagazine.magazine.magazineId;
        LoadingUtil.showProgressDialog(context, "");
        HttpManager.getInstance().tCloutApiService.unbindMagazine(token, journalID, userID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BasicResponse>() {
                    @Override
                    public void onNext(BasicResponse respMessage) {
                        super.onNext(respMessage);
                        if ("200".equals(respMessage.Head.RspCode)) {//成功
                            // Statue "0" marks an unbound, visitor magazine, so its local record
                            // is removed from the visitor data instead of the bound data.
                            if ("0".equals(wrapperedMagazine.magazine.getStatue())) {
                                LoginUserHelp.getInstance().removeVisitorMagazineData(wrapperedMagazine.magazine);
                            } else {
                                LoginUserHelp.getInstance().removeBindMagazineData(wrapperedMagazine.magazine);
                            }
                            mWrapperedMagazineList.remove(wrapperedMagazine);
                            // Removing the selected row means another row has to become current,
                            // or the menu must go empty.
                            if (wrapperedMagazine.isSelected()) {
                                //删除后列表为空，显示空界面
                                if (mWrapperedMagazineList.size() == 0) {
                                    switchMagazine(null, ACTION_ALL_CLEAR);
                                } else {
                                    // A single remaining row that is the visitor title counts as
                                    // an empty list.
                                    if (mWrapperedMagazineList.size() <= 1 && isVisitorTitleItem(0)) {
                                        //只剩下游客标题
                                        switchMagazine(null, ACTION_ALL_CLEAR);
                                    } else {
                                        // The replacement is the row now at the deleted index,
                                        // wrapping to the start past the end; a visitor title
                                        // there is skipped by taking the next row. Example: rows
                                        // A, B, C with B selected at 1 become A, C and 1 % 2 = 1
                                        // selects C; deleting C at 2 gives 2 % 2 = 0, selecting A.
                                        int newLevelIndex = position % mWrapperedMagazineList.size();
                                        if (VISITOR_TITLE.equals(mWrapperedMagazineList.get(newLevelIndex).magazine.currentRoleName)) {
                                            newLevelIndex = newLevelIndex + 1;
                                        }
                                        mWrapperedMagazineList.get(newLevelIndex).setSelected(true);
                                        switchMagazine(mWrapperedMagazineList.get(newLevelIndex), ACTION_CANCEL_ATTENTION);
                                    }
                                }
                            } else {
                                // Deleting an unselected row keeps the current magazine; visitor
                                // rows are tidied and the list redrawn.
                                checkoutMagazineNumState();
                            }
                        }
                        Toast.makeText(context, respMessage.Head.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }

    /**
     * The position must be in range and that entry's magazine non-null.
     */
    private boolean isVisitorTitleItem(int position) {
        return VISITOR_TITLE.equals(mWrapperedMagazineList.get(position).magazine.currentRoleName);
    }

    /**
     * 设置链刊点击事件
     */
    public void setListener(NavicateAdapter.NavigateOnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The host implements this to load the chosen magazine. A tap does not mark the row selected
     * here; setSelectedItem does that.
     */
    public interface NavigateOnClickListener {
        public void switchMagazine(WrapperedMagazine wrapperedMagazine);
    }

    /**
     * Acts only when the context, which must be a HomeActivity for the cast, has both its
     * literature and manuscript fragments. ALL_CLEAR empties the rows, passes null to both
     * fragments and shows the host's empty menu; other actions go to mListener, with
     * CANCEL_ATTENTION first tidying visitor rows.
     */
    private void switchMagazine(WrapperedMagazine wrapperedMagazine, int actionID) {
        HomeActivity host = (HomeActivity) context;
        if (null != host && (null != host.mLiteratureFragment && null != host.mManuscriptFragment)) {
            if (actionID == ACTION_ALL_CLEAR) {
                //如果没有链刊数据了，就显示空界面
                showEmptyView();
                host.mManuscriptFragment.switchMagazine(null, null);
                host.mLiteratureFragment.switchMagazine(null);
                host.showEmptyNavigateMenu();
            } else {
                if (actionID != ACTION_CHANGE_MAGAZINE) {
                    checkoutMagazineNumState();
                }
                mListener.switchMagazine(wrapperedMagazine);
            }
        }
    }

    /**
     * 设置被选中item
     */
    public void setSelectedItem(WrapperedMagazine target) {
        for (WrapperedMagazine wrapperedMagazine : mWrapperedMagazineList) {
            wrapperedMagazine.isSelected = false;
        }
        target.isSelected = true;
        notifyDataSetChanged();
    }
    /**
     * With the visitor title first, the ListView's visitor header is removed if it is attached;
     * with the title last, no visitor magazine follows it, so the title entry itself is dropped.
     * The list must be non-empty here, and viewGroup set.
     */
    private void checkoutMagazineNumState() {
        //游客身份在开头
        if (isVisitorTitleItem(0)) {
            View mVisitorView = viewGroup.findViewById(R.id.head_view_home_ac_slide);
            if (mVisitorView != null && viewGroup.getHeaderViewsCount() > 0) {
                viewGroup.removeHeaderView(mVisitorView);
            }
            notifyDataSetChanged();
        } else {
            if (isVisitorTitleItem(mWrapperedMagazineList.size() - 1)) {
                //游客标题在末尾且其后没有链刊，只移除数据
                mWrapperedMagazineList.remove(mWrapperedMagazineList.size() - 1);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * With no rows, the ListView shows its empty view, whose click getView attached to open
     * BindingActivity.
     */
    public void showEmptyView() {
        mWrapperedMagazineList.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds a dialog that lists the magazine's roles, with the current one in blue. Picking one
     * updates the magazine and LoginUser, asks the manuscript fragment to switch, and closes the
     * drawer. Nothing shows when allRole is empty.
     */
    private void switchRole(final WrapperedMagazine wrapperedMagazine) {
        final Magazine magazine = wrapperedMagazine.magazine;
        if (null == magazine) {
            return;
        }
        if (!JudgeEmptyUtil.isNullOrEmpty(magazine.allRole)) {
            final CommonDialog mRoleListDialog = new CommonDialog(context);
            LinearLayout layout = new LinearLayout(context);
            LinearLayout.LayoutParams params;
            layout.setOrientation(LinearLayout.VERTICAL);
            final List<TextView> roleViews = new ArrayList<TextView>();
            TextView roleTitle = new TextView(context);
            roleTitle.setGravity(Gravity.CENTER);
            roleTitle.setText("切换角色");
            roleTitle.setTextSize(16);
            roleTitle.setBackgroundColor(Color.WHITE);
            roleTitle.setTextColor(Color.parseColor("#0059B2"));
            // setHeight and setPadding take raw pixels here, not density-independent units.
            roleTitle.setHeight(158);
            roleTitle.setPadding(200, 0, 200, 0);
            layout.addView(roleTitle);
            ScrollView scrollView = new ScrollView(context);
            LinearLayout layout1 = new LinearLayout(context);
            layout1.setOrientation(LinearLayout.VERTICAL);

            /**
             * 角色弹框item单击事件
             */
            class OnRoleTextClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    updateDialog(roleViews, (TextView) v);
                    for (final Role role : magazine.allRole) {
                        if (((TextView) v).getText().toString().trim().equals(role.roleName)) {
                            magazine.currentRoleID = role.roleID;
                            magazine.currentRoleName = role.roleName;
                            // LoginUser is updated before the manuscript fragment is asked to
                            // switch; the callback below only refreshes the menu and role data
                            // when it reports a non-empty role id.
                            updateUserJournalInfo(magazine);
                            HomeActivity host = ((HomeActivity) context);
                            if (null != host.mManuscriptFragment) {
                                host.mManuscriptFragment.switchRole(magazine, new ManuscriptFragment.SwitchRoleCallback() {
                                    @Override
                                    public void switchRoleSuccess(String roleId, String roleName, List<Role> allRole) {
                                        if (!TextUtils.isEmpty(roleId)) {
                                            LoginUserHelp.getInstance().setCurrentMagazineInfo(magazine);
                                            roleText.setText(roleName);
                                            //更新Magazine中的Role信息
                                            if (null != allRole && !allRole.isEmpty()) {
                                                // The returned role list replaces the magazine's
                                                // list in place, and only when it is non-empty.
                                                magazine.allRole.clear();
                                                magazine.allRole.addAll(allRole);
                                            }
                                            //更新菜单Role显示
                                            notifyDataSetChanged();
                                            // Subscribers to String events on the default EventBus
                                            // get "switch" after a confirmed role change.
                                            EventBus.getDefault().post("switch");
                                        }
                                    }

                                    @Override
                                    public void switchFailed() {

                                    }
                                });
                            }
                            // The drawer closes whether or not the manuscript fragment exists.
                            host.drawerLayout.closeDrawers();
                            break;
                        }
                    }
                    mRoleListDialog.dismiss();
                }
            }

            OnRoleTextClickListener listener = null;
            // Role rows are separated by 1-pixel grey lines, with none after the last row.
            for (int j = 0; j < magazine.allRole.size(); j++) {
                String tempRoleID = magazine.allRole.get(j).roleID;
                String selRoleID = magazine.currentRoleID;
                roleText = new TextView(context);
                roleText.setGravity(Gravity.CENTER);
                roleText.setText(magazine.allRole.get(j).roleName);
                roleText.setTextSize(16);
                roleText.setHeight(158);
                roleText.setBackgroundColor(Color.parseColor("#eeeeee"));
                // The current role is matched by id, so a null current id leaves every row grey.
                if (selRoleID != null && selRoleID.equals(tempRoleID)) {
                    roleText.setTextColor(Color.parseColor("#0059B2"));
                } else {
                    roleText.setTextColor(Color.parseColor("#999999"));
                }
                layout1.addView(roleText);
                roleViews.add(roleText);
                if (j < magazine.allRole.size() - 1) {
                    View line = new View(context);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    line.setBackgroundColor(Color.parseColor("#999999"));
                    layout1.addView(line, params);
                }

                // Roles with an empty or "0" id get no listener, so they are listed but can't be
                // picked.
                if (!TextUtils.isEmpty(tempRoleID) && !tempRoleID.equals("0")) {
                    if (listener == null) {
                        listener = new OnRoleTextClickListener();
                    }
                    roleText.setOnClickListener(listener);
                }
            }
            scrollView.addView(layout1);
            layout.addView(scrollView);
            mRoleListDialog.setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            mRoleListDialog.show();
        }
    }

    /**
     * Greys every role row and colours the tapped one blue, just before the listener dismisses the
     * dialog.
     */
    private void updateDialog(List<TextView> roleViews, TextView v) {
        for (TextView dialogText : roleViews) {
            dialogText.setTextColor(Color.parseColor("#999999"));
        }
        v.setTextColor(Color.parseColor("#0059B2"));
    }
}
