/*
 * Lists manuscripts, styles each row by the logged-in user's role name and by the copy ratio, and
 * opens MagazineDetailActivity when a row is tapped. The constructor fixes the text sizes once
 * from the screen diagonal, and every bind reuses them. When a tapped row carries the red-dot
 * flag, a request clears the notice on the server. On success the flag is cleared locally, the
 * list refreshes, the hosting ManuscriptActivity is told, and a sticky MessageEvent is posted on
 * the default EventBus.
 */
package net.drarorel.tCloud.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.ManuscriptEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.assistant.util.DensityUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.ToastUtils;
import net.drarorel.tCloud.enums.ResponseCode;
import net.drarorel.tCloud.view.activity.MagazineDetailActivity;
import net.drarorel.tCloud.view.activity.ManuscriptActivity;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:  稿件列表适配器
 */
public class ManuscriptAdapter extends RecyclerView.Adapter<ManuscriptAdapter.MViewHolder> {

    /**
     * Held by reference and not copied, so changes the caller makes to this list appear after
     * notifyDataSetChanged; getItemCount reads its size directly.
     */
    private List<ManuscriptEntity> manuscriptList;
    private LayoutInflater inflater;
    private float bigTextSize;
    private float ltlTextSize;

    /**
     * The context must be an Activity, since its window manager supplies the metrics; the scale
     * works as in LiteratureAdapter and is 1.0 on a 1080x1920 screen.
     */
    public ManuscriptAdapter(List<ManuscriptEntity> manuscriptList, Context context) {
        this.manuscriptList = manuscriptList;
        inflater = LayoutInflater.from(context);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Text sizes scale with the screen diagonal relative to a 1920*1080 screen
        double result = Math.sqrt(Math.pow(screenHeight, 2.0) + Math.pow(screenWidth, 2.0)) / Math.sqrt(1920 * 1920 + 1080 * 1080);
        bigTextSize = (float) (result * DensityUtil.px2sp(context, 43.5f));

        result = Math.sqrt(Math.pow(screenHeight, 2.0) + Math.pow(screenWidth, 2.0)) / Math.sqrt(1920 * 1920 + 1080 * 1080);
        ltlTextSize = (float) (result * DensityUtil.px2sp(context, 33));
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_manuscript, null);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        if (manuscriptList != null && manuscriptList.size() > 0) {
            ManuscriptEntity manuscriptEntity = manuscriptList.get(position);
            holder.tvPaperTitle.setTextSize(bigTextSize);
            holder.tvPaperTitle.setText(manuscriptEntity.title);
            holder.tvPaperAuthor.setTextSize(ltlTextSize);
            holder.tvPaperAuthor.setText(manuscriptEntity.authorName);

            holder.tvPaperCopyRatio.setTextSize(ltlTextSize);
            holder.tvPaperCopyRatio.setText(manuscriptEntity.copyRatio);
            // Only the text before the first % is parsed: "45.2%" gives 45.2 and falls in the >=40
            // band, while "0.5%" gives 0.5 and falls in the last band. Bands are checked from the
            // top, so exactly 50 takes the first one.
            if (manuscriptEntity.copyRatio != null) {
                try {
                    float copyRatio = Float.parseFloat(manuscriptEntity.copyRatio.split("%")[0]);
                    String copyRatioColor = null;
                    if (copyRatio >= 50) {
                        copyRatioColor = "#da0000";
                    } else if (copyRatio >= 40) {
                        copyRatioColor = "#f16705";
                    } else if (copyRatio >= 1) {
                        copyRatioColor = "#efd523";
                    } else {
                        copyRatioColor = "#00b200";
                    }
                    holder.tvPaperCopyRatio.setTextColor(Color.parseColor(copyRatioColor));
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    // A ratio that cannot be read as a number is shown as text without a band colour.
                }
            }

            // The role name is read on every bind, so a role change shows once the list is bound
            // again.
            String currentRoleName = LoginUser.getInstance().currentRoleName;
            holder.tvPaperDate.setTextSize(ltlTextSize);
            if ("专家".equals(currentRoleName)) {//专家状态的显示截稿时间
                holder.tvPaperDate.setText("稿件截止时间 " + manuscriptEntity.manuscriptFinishDate);
            } else if ("作者".equals(currentRoleName)) {//作者状态的显示稿件当前状态
                holder.tvPaperDate.setTextColor(Color.argb(255, 255, 103, 51));
                holder.tvPaperDate.setText(manuscriptEntity.currentManuscriptStatus);
            } else {
                // Keeps only the text before the first space, such as the day part of a date-time
                // string; manuscriptDate must not be null on this path.
                String manuscriptDate = manuscriptEntity.manuscriptDate.split(" ")[0];
                holder.tvPaperDate.setText(manuscriptDate);
            }
            if ("0".equals(manuscriptEntity.payment)) {//payment字段为0 时，显示钱币图标
                holder.ivPayment.setVisibility(View.VISIBLE);
                // The icon has its own listener, so a tap on it shows the toast rather than
                // reaching the row's listener.
                holder.ivPayment.setOnClickListener(v -> ToastUtils.showToast(v.getContext(), "稿件未交费"));
            } else {
                holder.ivPayment.setVisibility(View.GONE);
            }

            // Both named roles hide the copy ratio with INVISIBLE, which keeps its space in the
            // row.
            if ("作者".equals(currentRoleName) || "专家".equals(currentRoleName)) {
                holder.tvPaperCopyRatio.setVisibility(View.INVISIBLE);
            } else {
                holder.tvPaperCopyRatio.setVisibility(View.VISIBLE);
            }

            holder.tvPaperSequence.setTextSize(ltlTextSize);
            holder.tvPaperSequence.setText(manuscriptEntity.manuscriptNum);

            // The red-dot request is fired and not awaited; the detail activity opens at once
            // either way, keyed by manuscriptID.
            holder.itemView.setOnClickListener(v -> {
                if (manuscriptEntity.redDotFlag) {//有小红点
                    removeRedDotNotication(manuscriptEntity, v.getContext());
                }
                Intent intent = new Intent(v.getContext(), MagazineDetailActivity.class);
                intent.putExtra("MAG_ID", manuscriptEntity.manuscriptID);
                intent.putExtra("paperTitle", manuscriptEntity.title);
                v.getContext().startActivity(intent);
            });
            // The dot follows the entity's current flag, which removeRedDotNotication clears after
            // a successful request.
            holder.redDotFlagView.setVisibility(manuscriptEntity.redDotFlag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends the current magazine's URL, magazine, role and magazine-user ids together with the
     * manuscript's status and notice ids; a current magazine must be set.
     */
    private void removeRedDotNotication(ManuscriptEntity manuscript, final Context context) {
        String token = SharedPfUtil.getParam(context, "token", "");
        Magazine currentMagazine = LoginUserHelp.getInstance().getCurrentMagazine();
        String magazineUrl = currentMagazine.getMagazineUrl();
        String magazineId = currentMagazine.magazineId;
        String auditNodeId = manuscript.manuscriptStatusId;
        String noticeid = manuscript.noticeId;
        String roleId = currentMagazine.currentRoleID;
        String magazineUserId = currentMagazine.magazineUserId;

        HttpManager.getInstance().cEditApiService.cancelPaperNoticeStatue(magazineUrl, token, magazineId, auditNodeId, noticeid, roleId, magazineUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse>() {
                    @Override
                    public void onNext(GenericResponse genericResponse) {
                        super.onNext(genericResponse);
                        // Only a head code equal to ResponseCode.SUCCESS changes anything; other
                        // codes and errors leave the dot shown.
                        if (ResponseCode.SUCCESS.value.equals(genericResponse.Head.RspCode)) {
                            manuscript.redDotFlag = false;
                            notifyDataSetChanged();
                            ((ManuscriptActivity) context).onRedDotItemClick(manuscript.manuscriptID);
                            // A sticky post keeps the last event, so a subscriber that registers
                            // later still receives it.
                            EventBus.getDefault().postSticky(new MessageEvent(manuscript.manuscriptStatusId, manuscript.manuscriptID));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return manuscriptList.size();
    }

    /**
     * The fields are package-private so that the binding class can assign them.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_paper_title)
        TextView tvPaperTitle;//稿件标题
        @BindView(R.id.iv_payment)
        ImageView ivPayment;//是否显示金币支付图标
        @BindView(R.id.tv_paper_sequence)
        TextView tvPaperSequence;//稿号
        @BindView(R.id.tv_paper_ratio)
        TextView tvPaperCopyRatio;//复制比
        @BindView(R.id.tv_paper_date)
        TextView tvPaperDate;//投稿时间
        @BindView(R.id.tv_paper_author)
        TextView tvPaperAuthor;//作者
        @BindView(R.id.view_red_dot_flag)
        View redDotFlagView;//红色小点

        /**
         * Holds the same row view as the inherited itemView, set in the constructor.
         */
        View itemView;

        MViewHolder(View view) {
            super(view);
            itemView = view;
            // Fills the @BindView fields through ManuscriptAdapter$MViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Payload of the sticky event; paperId is public, while paperStatusId is visible only inside
     * this package.
     */
    public static class MessageEvent {
        String paperStatusId;
        public String paperId;

        MessageEvent(String paperStatusId, String paperId) {
            this.paperStatusId = paperStatusId;
            this.paperId = paperId;
        }

        @Override
        public String toString() {
            return "MessageEvent{" +
                    "paperStatusId='" + paperStatusId + '\'' +
                    ", paperId='" + paperId + '\'' +
                    '}';
        }
    }
}
