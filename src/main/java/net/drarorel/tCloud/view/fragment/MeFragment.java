/*
 * Shows the signed-in user's profile screen: the head image and name come from the LoginUser
 * singleton, and each tapped row opens another activity or, for sharing, first checks a storage
 * permission. Views and click handlers are wired by ButterKnife in onCreateView, and setViews
 * fills them from LoginUser. The head image is reloaded in onResume, and the name is reloaded in
 * onActivityResult on RESULT_OK, so edits made in MeEditActivity show when the user returns.
 * setImage puts a drawable inline at the start of the help row's text.
 */
package net.drarorel.tCloud.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.ShareHelper;
import net.drarorel.tCloud.feature.other.PermissionInterceptor;
import net.drarorel.tCloud.feature.ui.user.composition.UserCompositionActivity;
import net.drarorel.tCloud.feature.ui.user.history.HistoryActivity;
import net.drarorel.tCloud.view.activity.AboutActitity;
import net.drarorel.tCloud.view.activity.CollectionNewActivity;
import net.drarorel.tCloud.view.activity.FeedbackActivity;
import net.drarorel.tCloud.view.activity.HelpActivity;
import net.drarorel.tCloud.view.activity.MeEditActivity;
import net.drarorel.tCloud.view.activity.MeSettingActivity;
import net.drarorel.tCloud.view.activity.NoteListActivity;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_user_name)
    TextView mUsernameTv;
    @BindView(R.id.sdv_head_image)
    SimpleDraweeView mHeadImageDv;
    @BindView(R.id.tv_fm_me_help)
    TextView mTvFmMeHelp;

    /**
     * Request code for the settings screen. onMeSetting launches through the host activity, so the
     * result for this code is delivered to the activity's onActivityResult, not to this
     * fragment's.
     */
    public static final int REQUEST_CODE_CHANGE_LAN = 0xd3;
    public static final int REQUEST_EXTERNAL_STORAGE = 2;
    /**
     * Page passed to the share helper in both branches of onMeSharing: the direct share and the
     * share after the permission request.
     */
    private static final String HOME_PAGE = "http://home.example";

    /**
     * Handle returned by ButterKnife.bind; it holds the view fields and click listeners made in
     * onCreateView.
     */
    Unbinder unbinder;
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,super.onCreateView(inflater,container,savedInstanceState));
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so a head image changed in another screen appears when the
        // user comes back; setViews sets the same image on first display.
        mHeadImageDv.setImageURI(LoginUser.getInstance().headImageUrl);
    }

    @OnClick(R.id.sdv_head_image)
    public void onProfileHead() {
        // Request code 1 brings the result back to this fragment's onActivityResult, which
        // refreshes the name on RESULT_OK. The head image and the profile row both open the same
        // editor this way.
        startActivityForResult(new Intent(getActivity(), MeEditActivity.class),1);
    }

    @OnClick(R.id.rl_me_profile)
    public void onProfileRl() {
        startActivityForResult(new Intent(getActivity(), MeEditActivity.class),1);
    }

    @OnClick(R.id.ll_me_collection)
    public void onMeCollection() {
        startActivity(new Intent(getActivity(), CollectionNewActivity.class));
    }

    @OnClick(R.id.ll_me_composition)
    public void onMeComposition() {
        startActivity(new Intent(getActivity(), UserCompositionActivity.class));
    }

    @OnClick(R.id.ll_me_note)
    public void onMeNoting() {
        startActivity(new Intent(getActivity(), NoteListActivity.class));
    }

    @OnClick(R.id.ll_history)
    public void onHistoryClick() {
        HistoryActivity.Companion.start(getActivity());
    }

    @OnClick(R.id.ll_me_setting)
    public void onMeSetting() {
        getActivity().startActivityForResult(new Intent(getActivity(), MeSettingActivity.class), REQUEST_CODE_CHANGE_LAN);

    }

    @OnClick(R.id.ll_me_sharing)
    public void onMeSharing() {
        // Shares at once if MANAGE_EXTERNAL_STORAGE is already granted. Otherwise it requests the
        // permission through XXPermissions with PermissionInterceptor and shares from the
        // callback.
        if(XXPermissions.isGranted(getActivity(),Permission.MANAGE_EXTERNAL_STORAGE)){
            //已有权限，直接分享
            ShareHelper.shareTcloudApp(getActivity(), getString(R.string.share_title), getString(R.string.share_text),
                    R.mipmap.desk_icon,HOME_PAGE);
        }else{
            //请求权限，成功后分享
            XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only part of the requested list was granted;
                            // sharing then does not happen, and nothing is shown from here.
                            if (!all) {
                                return;
                            }
                            ShareHelper.shareTcloudApp(getActivity(), getString(R.string.share_title), getString(R.string.share_text),
                                    R.mipmap.desk_icon,HOME_PAGE);
                        }
                    });
        }
    }

    @OnClick(R.id.ll_me_feedback)
    public void onMeFeedback() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.ll_me_about)
    public void onMeAbout() {
        startActivity(new Intent(getActivity(), AboutActitity.class));
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void setViews() {
        mHeadImageDv.setImageURI(LoginUser.getInstance().headImageUrl);
        mUsernameTv.setText(LoginUser.getInstance().personName);
        // Builds the help row as a 60x60 inline icon, then three spaces, then the help text.
        // append adds after any text the view already holds.
        setImage(TCloudApplication.getContext(),mTvFmMeHelp,"icon",R.drawable.icon_help,60);
        mTvFmMeHelp.append("   "+getString(R.string.text_user_action_help));
    }
    /**
     * Appends content to the TextView and replaces its whole range with the drawable, scaled to
     * width by width pixels. For example, width 60 gives bounds (0,0,60,60), so the four
     * characters of "icon" render as one 60-pixel square aligned to the bottom of the line.
     */
    private void setImage(Context context,TextView button_studyclass,String content,int resouce,int width){
        SpannableString spanString = new SpannableString(content);
        Drawable d = context.getResources().getDrawable(resouce);

        d.setBounds(0, 0, width, width);
        ImageSpan span = new ImageSpan(d, android.text.style.ImageSpan.ALIGN_BOTTOM);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the image span from growing over text inserted at its
        // edges, such as the help text appended next.
        spanString.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        button_studyclass.append(spanString);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.text_me);
        titleBar.setTitleColor(Color.WHITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK refreshes the name from LoginUser; the head
        // image is refreshed separately by onResume.
        if(resultCode == Activity.RESULT_OK){
            mUsernameTv.setText(LoginUser.getInstance().personName);
        }
    }

    @OnClick(R.id.ll_me_help)
    public void onViewClicked() {
        // HelpActivity builds its own launch intent from the current activity.
        startActivity(HelpActivity.getCallIntent(getActivity()));
    }
}
