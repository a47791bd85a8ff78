/*
 * Shows a RecyclerView list that mixes magazine rows and section title rows, where each
 * AdapterData item's type is also the layout resource inflated for it. Magazine rows show a cover,
 * a name and an update date, and tapping one opens LiteraturePreviewActivity. Their follow button
 * sends HttpManager requests, and the results update the row's isAttended value, LoginUserHelp's
 * visitor magazine data and the whole list. Title rows show a heading and an optional refresh
 * action. Both kinds of row report back through the AdapterActionListener given to setListener().
 */
package net.drarorel.tCloud.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.drarorel.network.api.response.BasicResponse;
import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.AllRegisteredMagazine;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.ImageUtil;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.bean.AdapterData;
import net.drarorel.tCloud.view.activity.LiteraturePreviewActivity;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class VisitorLiteratureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter's own list: callers' lists are copied in, so later changes to those lists do not
     * alter what is shown until setData is called.
     */
    private List<AdapterData> data;
    private AdapterActionListener mListener;
    /**
     * Compared with the state passed to setMagazineList; it equals the state that addAttention
     * sets after a successful follow, which selects the add branch.
     */
    private static final String ACTION_ATTEND = "0";

    public VisitorLiteratureAdapter(Context context, List<AdapterData> data) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // Copies the given items into a new ArrayList; passing a null list throws from addAll.
        this.data = new ArrayList<>();
        this.data.addAll(data);
    }

    public AdapterActionListener getListener() {
        return mListener;
    }

    public void setListener(AdapterActionListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces every item with the given ones and redraws the whole list, reusing the existing
     * list object when there is one.
     */
    public void setData(List<AdapterData> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends items to the end of the list. addPosition should be the item count before the call
     * so that the notified range matches where addAll placed them, e.g. 20 to 24 for five items
     * added after 20.
     */
    public void setData(List<AdapterData> data, int addPosition) {
        this.data.addAll(data);
        notifyItemRangeInserted(addPosition, data.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The item type is a layout resource id, which lets onCreateViewHolder inflate it
        // directly.
        return data.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null for any type other than the two layouts, so items must carry only those
        // types.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case R.layout.item_magazine:
                viewHolder = new MagazineViewHolder(mInflater.inflate(viewType, viewGroup, false));
                break;
            case R.layout.item_magazine_reco_title:
                viewHolder = new MagazineTitelViewHolder(mInflater.inflate(viewType, viewGroup, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Each payload is cast to what its holder expects: a Magazine for magazine rows, and a
        // String title plus the isAction flag for title rows. A mismatched payload throws
        // ClassCastException.
        if (data != null && data.size() > 0) {
            switch (data.get(position).getItemType()) {
                case R.layout.item_magazine:
                    ((MagazineViewHolder) viewHolder).setData((Magazine) data.get(position).getData(),
                            position);
                    break;
                case R.layout.item_magazine_reco_title:
                    ((MagazineTitelViewHolder) viewHolder).setData((String) data.get(position).getData(),
                            data.get(position).isAction());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MagazineViewHolder extends RecyclerView.ViewHolder {
        /**
         * The isAttended value that shows the attended label and makes a follow tap unfollow
         * instead of follow.
         */
        private static final String VISITOR_USER = "0";
        @BindView(R.id.iv_item_magazine_cover)
        SimpleDraweeView mIvCover;
        @BindView(R.id.tv_item_magazine_title)
        TextView mTvItemMagazineTitle;
        @BindView(R.id.tv_item_magazine_action_follow)
        TextView mTvItemMagazineActionFollow;
        @BindView(R.id.tv_item_magazine_company)
        TextView mTvItemMagazineCompany;
        @BindView(R.id.tv_item_magazine_time)
        TextView mTvItemMagazineTime;
        @BindView(R.id.item_root_magazine)
        ConstraintLayout mItemRootMagazine;

        /**
         * The magazine and position bound last; the click handlers and network callbacks read this
         * object and change it.
         */
        private Magazine mBean;
        private int position;
        private int width;
        private int height;

        MagazineViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Magazine magazine, int position) {
            // A null magazine is ignored, and the row keeps showing whatever it was last bound to.
            if (magazine != null) {
                this.mBean = magazine;
                this.position = position;
                bindData();
            }
        }

        private void bindData() {
            // getDimension returns pixels, so dividing by density gives dp for the image request:
            // a 90dp dimension on a density-3 screen gives 270 / 3 = 90, truncated to an int.
            width = (int) (mContext.getResources().getDimension(R.dimen.item_magazine_width)
                    / mContext.getResources().getDisplayMetrics().density);
            height = (int) (mContext.getResources().getDimension(R.dimen.item_magazine_height)
                    / mContext.getResources().getDisplayMetrics().density);
            ImageUtil.frescoShowImageByUri(mContext, mBean.magazineImageUrl, mIvCover, width, height);
            mTvItemMagazineTitle.setText(mBean.magazineName);
            mTvItemMagazineTime.setText(formatStr(R.string.text_format_update,
                    mBean.magazineRecentDate == null ? "" : mBean.magazineRecentDate));
            changeFollowState(mBean.isAttended);
        }

        private String formatStr(int resId, String replace) {
            // The string resource is used as a format pattern, and replace fills its placeholder.
            return String.format(mContext.getString(resId), replace);
        }

        /**
         * There are three outcomes: "0" shows the attended label with the button enabled, "2"
         * shows the unattended label with the button enabled, and any other value, including "1"
         * and null, shows the bound label with the button disabled.
         */
        private void changeFollowState(String isAttended) {
            if (VISITOR_USER.equals(isAttended)) {
                mTvItemMagazineActionFollow.setText(R.string.attended);
                mTvItemMagazineActionFollow
                        .setTextColor(ContextCompat.getColor(mContext, R.color.topic_detail_options_unselected));
                mTvItemMagazineActionFollow
                        .setBackground(ContextCompat
                                .getDrawable(mContext, R.drawable.bg_round_rect_blank_gray));
                mTvItemMagazineActionFollow.setEnabled(true);
            } else if ("2".equals(isAttended)) {
                mTvItemMagazineActionFollow.setText(R.string.unattended);
                mTvItemMagazineActionFollow
                        .setTextColor(ContextCompat.getColor(mContext, R.color.topic_detail_options_selected));
                mTvItemMagazineActionFollow
                        .setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rect_blank_blue));
                mTvItemMagazineActionFollow.setEnabled(true);
            } else {
                mTvItemMagazineActionFollow.setText(R.string.text_binded);
                mTvItemMagazineActionFollow
                        .setTextColor(ContextCompat.getColor(mContext, R.color.topic_detail_options_unselected));
                mTvItemMagazineActionFollow
                        .setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_round_rect_blank_gray));
                mTvItemMagazineActionFollow.setEnabled(false);
            }
        }

        @OnClick({R.id.item_root_magazine, R.id.tv_item_magazine_action_follow})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.item_root_magazine:
                    // Opening the preview needs isAttended to be "0" or "1"; any other value only
                    // shows a toast asking the user to follow first.
                    if (!VISITOR_USER.equals(mBean.isAttended) && !"1".equals(mBean.isAttended)) {
                        Toast.makeText(mContext, "请关注后再查看", Toast.LENGTH_SHORT).show();
                    } else {
                        // The inner Intent is copied, so itemIntent targets the same activity.
                        Intent itemIntent = new Intent(new Intent(mContext, LiteraturePreviewActivity.class));
                        itemIntent.putExtra("magazineImageUrl", mBean.magazineImageUrl);
                        itemIntent.putExtra("magazineName", mBean.magazineName);
                        itemIntent.putExtra("mobileAddr", mBean.getMagazineUrl());
                        itemIntent.putExtra("magazineId", mBean.magazineId);
                        itemIntent.putExtra("type", "1");
                        itemIntent.putExtra("recentDate", mBean.magazineRecentDate);
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                        if (!(mContext instanceof Activity)) {
                            itemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        mContext.startActivity(itemIntent);
                    }
                    break;
                case R.id.tv_item_magazine_action_follow:
                    // Only "0" leads to an unfollow; every other state, such as "2", sends a
                    // follow request.
                    if (VISITOR_USER.equals(mBean.isAttended)) {
                        removeAttention();
                    } else {
                        addAttention();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * 取消关注
         */
        private void removeAttention() {
            // The saved token is sent with the unbind request, or an empty string when no token is
            // stored.
            String userToken = SharedPfUtil.getParam(mContext, "token", "");
            String magazineId = mBean.magazineId;
            Observable<BasicResponse> observable = HttpManager.getInstance()
                    .tCloutApiService
                    .unbindMagazine(userToken, magazineId, "");
            // The request runs on the IO scheduler and the callbacks run on the main thread, so
            // the callbacks can touch views and show toasts.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<BasicResponse>() {
                        @Override
                        public void onNext(@NonNull BasicResponse basicResponse) {
                            super.onNext(basicResponse);
                            String state = "2";
                            // Local state changes only when RspCode is "200"; the toast and the
                            // refresh broadcast are sent for any response.
                            if ("200".equals(basicResponse.Head.RspCode)) {
                                mBean.isAttended = state;
                                setMagazineList(mBean, state, position);
                            }
                            Toast.makeText(mContext, mContext.getString(R.string.text_del_follow) + basicResponse.Head.RspDesc,
                                    Toast.LENGTH_SHORT).show();
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("refreshNavicate"));
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Once the stream completes, this redraws the list and closes any open
                            // progress dialog, whatever the response code was.
                            notifyDataSetChanged();
                            LoadingUtil.closeProgressDialog();
                        }
                    });
        }

        private boolean checkBinded(Magazine bean) {
            LoginUser user = LoginUser.getInstance();
            List<Magazine> list = user.magazineList;
            if (list.size() > 0) {
                for (Magazine magazine : list) {
                    // 杂志已在列表中且状态不为 0 时视为已绑定
                    if (!"0".equals(magazine.statue)) {
                        if (bean.magazineId.equals(magazine.magazineId)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * 关注杂志
         */
        private void addAttention() {
            // The request body is a JSON array that holds only this magazine.
            LinkedList<Magazine> linkedList = new LinkedList<>();
            linkedList.add(mBean);
            // Fields whose names contain isAttended are left out of that JSON, so the row's
            // display state is not sent.
            Gson gson = new GsonBuilder()
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            return f.getName().contains("isAttended");
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .create();
            // The stored user_id is sent as the user name, or an empty string when none is stored.
            String userName = SharedPfUtil.getParam(mContext, "user_id", "");
            String visitorName = "0";
            String json = gson.toJson(linkedList);

            // The dialog opened here is closed in onComplete.
            LoadingUtil.showProgressDialog(mContext, "");

            HttpManager.getInstance().tCloutApiService
                    .bindingMagazine(userName, json, visitorName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<GenericResponse<AllRegisteredMagazine>>() {
                        @Override
                        public void onNext(@NonNull GenericResponse<AllRegisteredMagazine> response) {
                            super.onNext(response);
                            String state = "0";
                            // On "200" the row switches to state "0", which setMagazineList turns
                            // into an add to the visitor magazine data.
                            if ("200".equals(response.Head.RspCode)) {
                                mBean.isAttended = state;
                                setMagazineList(mBean, state, position);
                            }
                            Toast.makeText(mContext, response.Head.RspDesc, Toast.LENGTH_SHORT).show();
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("refreshNavicate"));
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            LoadingUtil.closeProgressDialog();
                            try {
                                // Any exception from the listener is swallowed, including the one
                                // thrown when no listener was set.
                                mListener.onAttentionAction();
                            } catch (Exception e) {
                                // ignore exception
                            }
                        }
                    });
        }

        /**
         * Keeps LoginUserHelp's visitor magazine data in step with the row. State "0" sets statue
         * to "0", adds the magazine and makes it the current magazine; any other state removes it.
         * The whole list is then redrawn.
         */
        private void setMagazineList(Magazine bean, String state, int position) {
            if (ACTION_ATTEND.equals(state)) {
                bean.statue = "0";
                LoginUserHelp.getInstance().addVisitorMagazineData(bean);
                LoginUserHelp.getInstance().setCurrentMagazineInfo(bean);
            } else {
                LoginUserHelp.getInstance().removeVisitorMagazineData(bean);
            }
            notifyDataSetChanged();
        }
    }

    class MagazineTitelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_magazine_reco_title)
        TextView mTvItemMagazineRecoTitle;
        @BindView(R.id.tv_item_magazine_reco_action)
        TextView mTvItemMagazineRecoAction;
        private String title;

        MagazineTitelViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(String title, boolean isAction) {
            // A null title leaves the row unchanged, including the action's visibility.
            if (title != null) {
                this.title = title;
                // The hidden action uses GONE, so it takes up no space in the row.
                if (isAction) {
                    mTvItemMagazineRecoAction.setVisibility(View.VISIBLE);
                } else {
                    mTvItemMagazineRecoAction.setVisibility(View.GONE);
                }
                bindData();
            }
        }

        private void bindData() {
            mTvItemMagazineRecoTitle.setText(title);
        }

        @OnClick(R.id.tv_item_magazine_reco_action)
        public void onViewClicked() {
            // Throws if no listener was set with setListener().
            mListener.onRefreshAction();
        }
    }

    /**
     * Callbacks to the screen that hosts the list: onRefreshAction when the title row's action is
     * tapped, and onAttentionAction after a follow request completes.
     */
    public interface AdapterActionListener {
        //刷新
        void onRefreshAction();
        //关注杂志
        void onAttentionAction();
    }
}
