/*
 * Discover tab screen built on BaseFragment: it supplies its layout id and title bar setup and
 * turns taps on its entry views into actions. Click methods are linked to view ids through
 * @OnClick and wired by DiscoverFragment_ViewBinding. Most taps start an activity, and some first
 * report an analytics event through sendEventData.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.TCloudApplication;
import net.drarorel.tCloud.assistant.util.JEventUtils;
import net.drarorel.tCloud.assistant.util.SendEventUtil;
import net.drarorel.tCloud.view.activity.ArticleActivity;
import net.drarorel.tCloud.view.activity.ScholarGroupActivity;
import net.drarorel.tCloud.view.activity.ScienceMeetingActivity;
import net.drarorel.tCloud.view.activity.WebPeerScholarActivity;
import net.drarorel.tCloud.view.fragment.base.BaseFragment;
import net.drarorel.tCloud.view.widget.TitleBar;

public class DiscoverFragment extends BaseFragment {

    /**
     * Both parameters are ignored; a plain instance with no arguments is returned.
     */
    public static DiscoverFragment newInstance(String param1, String param2) {
        return new DiscoverFragment();
    }

    /**
     * Looks up this device's JPush registration ID through the application context and sends it
     * with the given event id through the SendEventUtil singleton.
     */
    private void sendEventData(String eventId) {
        String registrationID = JPushInterface.getRegistrationID(TCloudApplication.getContext());
        SendEventUtil.getInstance().sendEventData(eventId, registrationID);
    }

    public DiscoverFragment() {
        // Required empty public constructor
    }

    @OnClick(R.id.onScholarGroupClick)
    public void onScholarGroupClick(View view) {
        //点击事件
        JEventUtils.onCountEvent(TCloudApplication.getContext(), "selectScholars", null);
        // The scholar-group tap is recorded twice before navigating: once as a counted event
        // through JEventUtils and once through sendEventData.
        sendEventData("b03e8d62-05c0-4e19-a2f4-728305fb85f0");
        startActivity(new Intent(getActivity(), ScholarGroupActivity.class));
    }

    /**
     * Only shows a short toast with the handler's name; no screen is opened.
     */
    @OnClick(R.id.onAcademicNewsClick)
    public void onAcademicNewsClick(View view) {
        //点击事件
        Toast.makeText(getActivity().getApplicationContext(), "onAcademicNewsClick", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.onAcademicLiteratureClick)
    public void onAcademicLiteratureClick(View view) {
        sendEventData("6062eef4-53e3-42d7-90c2-899d3f1f1850");
        startActivity(new Intent(getActivity(), ArticleActivity.class));
    }

    @OnClick(R.id.onPeerScholarClick)
    public void onPeerScholarClick(View view) {
        // Opens its screen directly, with no event reported.
        startActivity(new Intent(getActivity(), WebPeerScholarActivity.class));
    }

    @OnClick(R.id.onResearchProjectClick)
    public void onResearchProjectClick(View view) {
        // Also opens its screen without reporting an event.
        startActivity(new Intent(getActivity(), ScienceMeetingActivity.class));
    }

    @OnClick(R.id.onLive)
    public void onLive(View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "--- DiscoverFragment onCreate --- ");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "--- DiscoverFragment onStart --- ");

    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        // Sets the tab title "发现" (Discover) and draws it in white.
        titleBar.setTitle("发现");
        titleBar.setTitleColor(Color.WHITE);
    }

    @Override
    protected void setViews() {
        super.setViews();
    }

    @Override
    protected int setLayoutResouceId() {
        // Layout resource that BaseFragment is given for this tab.
        return R.layout.fragment_discover;
    }

}
