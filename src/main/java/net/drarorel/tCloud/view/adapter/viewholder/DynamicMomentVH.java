/*
 * Row holder for a moment entry with an author avatar and name, a time, text, an image grid, like
 * and comment controls, a delete label and a list of likers. After ButterKnife fills the fields,
 * the constructor sizes the image grid from the screen width, so that step must come after
 * binding.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.ninegrid.NineGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.view.widget.AgreeView;
import net.drarorel.tCloud.view.widget.CommentListView;
import net.drarorel.utils.ScreenUtil;

public class DynamicMomentVH extends RecyclerView.ViewHolder {
    @BindView(R.id.rv_moment_dynamic_image)
    public NineGridView momentDynamicXrv;
    @BindView(R.id.tv_topic_content)
    public TextView dynamicContentTv;
    @BindView(R.id.tv_scholar_name)
    public TextView scholarNameTv;
    @BindView(R.id.tv_moment_time)
    public TextView publishTimeTv;
    @BindView(R.id.sdv_dynamic_scholar_head)
    public SimpleDraweeView scholarHeadSdv;
    @BindView(R.id.ll_comment_table)
    public CommentListView commentTableLayout;
    @BindView(R.id.iv_upvote)
    public AgreeView upvoteIv;
    @BindView(R.id.iv_comment)
    public ImageView commentIv;
    @BindView(R.id.tv_delete)
    public TextView deleteTv;
    @BindView(R.id.tv_like_clickers)
    public TagFlowLayout likeClickersTv;
    @BindView(R.id.ll_like_list)
    public View likeListLayout;

    public DynamicMomentVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        int screenWidth = ScreenUtil.getScreenWidth(TCloudApplication.getContext());

        // Integer halving means a 1080-pixel-wide screen gives 540, and a 1081-pixel screen also
        // gives 540. momentDynamicXrv is non-null here only because bind ran first.
        momentDynamicXrv.setSingleImageSize(screenWidth / 2);
    }
}
