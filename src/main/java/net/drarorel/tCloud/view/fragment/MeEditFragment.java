/*
 * Shows the logged-in user's head image, nickname and phone number on an edit screen built by a
 * base fragment.
 */
package net.drarorel.tCloud.view.fragment;

import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;

public class MeEditFragment extends BaseFragment {

    @BindView(R.id.tv_edit_nick) TextView nickTextView;
    @BindView(R.id.tv_edit_phone) TextView phoneTextView;
    @BindView(R.id.sdv_edit_head) SimpleDraweeView headImageView;

    /**
     * The title is a fixed string.
     */
    @Override protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("Hello, world");
    }

    /**
     * Values are read from the LoginUser singleton on every start, so changes made elsewhere show
     * when the screen returns.
     */
    @Override public void onStart() {
        super.onStart();
        headImageView.setImageURI(Uri.parse(LoginUser.getInstance().headImageUrl));
        nickTextView.setText(LoginUser.getInstance().personName);
        phoneTextView.setText(LoginUser.getInstance().telephone);
    }

    /**
     * Supplies the layout id to the base class.
     */
    @Override protected int setLayoutResouceId() {
        return R.layout.fragment_me_edit;
    }
}
