/*
 * Shows one of two fixed help pages in a progress web view, chosen by a type passed in through
 * newInstance. The type travels in the fragment arguments, is read in onCreate, and picks the URL
 * once ButterKnife has bound the web view.
 */
package net.drarorel.tCloud.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.ProgressWebView;

public class HelpFragment extends Fragment {

    @BindView(R.id.progress_webview)
    ProgressWebView mProgressWebview;
    private WebSettings mWebSettings;
    private String url;

    /**
     * Argument key for the help type; newInstance writes it and onCreate reads it.
     */
    private static final String TYPE_KEY = "net.drarorel.tCloud.view.fragment.HelpFragment.TYPE";

    //申请帮助
    public static final int TYPE_ACTION_HELP = 0x1;
    //登录帮助
    public static final int TYPE_LOGIN_HELP = 0x0;
    private int type;
    Unbinder unbinder;

    public static HelpFragment newInstance(int type) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments from newInstance; a missing key reads as 0, which is TYPE_LOGIN_HELP.
        type = getArguments().getInt(TYPE_KEY);
    }

    @Nullable
    @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Binds mProgressWebview; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the web view field is already set.
        initData();
    }

    private void initData() {

        // A type other than the two constants leaves url null.
        switch (type) {
            case TYPE_ACTION_HELP:
                // 申请帮助
                url = "http://app.example/TYApp/static/help/help.htm";
                break;
            case TYPE_LOGIN_HELP:
                // 登录帮助
                url = "http://app.example/TYApp/static/question/question.htm";
                break;
        }

        mWebSettings = mProgressWebview.getSettings();
        mWebSettings.setDisplayZoomControls(false);
        // Overview mode with a wide viewport fits the page to the screen width, and an initial
        // scale of 100 shows it at full size.
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mProgressWebview.setInitialScale(100);
        mProgressWebview.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field, so the fragment holds no view once its view is destroyed.
        unbinder.unbind();
    }
}
