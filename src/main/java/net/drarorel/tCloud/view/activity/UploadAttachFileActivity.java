/*
 * Shows a two-page upload screen whose TabLayout and ViewPager are linked in setViews, with the
 * local-file page (UploadLocalFragment) first and the QR-scan page (ScanQrFragment) second.
 * initData fills mFragmentList and attaches SectionsPagerAdapter, which serves pages straight from
 * that list. On back, the map held by the first page is turned into JSON and returned as the
 * activity result before the screen closes.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.bean.MObject;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.fragment.ScanQrFragment;
import net.drarorel.tCloud.view.fragment.UploadLocalFragment;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * @Description: 上传附件界面
 */
public class UploadAttachFileActivity extends BaseActivity{


	/**
	 * Shared by the pager adapter and onBackPressed; index 0 must hold the UploadLocalFragment for
	 * the back-press result to be built.
	 */
	private List<Fragment> mFragmentList = new ArrayList<>();
	private SectionsPagerAdapter mSectionsPagerAdapter;
	@BindView(R.id.tab_layout)
	TabLayout mTabLayout;
	@BindView(R.id.container)
	ViewPager mContainer;


	@Override
	protected void initTitleBar(TitleBar bar) {
		bar.setTitle("上传附件");
		bar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		bar.setLeftImageResource(R.mipmap.titlebar_back_white);
	}

	@Override
	public void onBackPressed() {
		// Reads index 0 directly, so the list must already be filled by initData; an empty list
		// would throw here.
		Fragment fragment = mFragmentList.get(0);
		//返回前将已添加的附件返回
		if (fragment instanceof UploadLocalFragment) {
			if (fragment != null) {
				Map<String,MObject> map = ((UploadLocalFragment) fragment).getFileListMap2();
				if (map != null){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The map is returned as one JSON string under "file_list" with result code
					// 202; when the map is null no result is set.
					bundle.putString("file_list",new Gson().toJson(map));
					intent.putExtras(bundle);
					setResult(202,intent);
				}
			}
		}

		// Runs after setResult so the result is already attached when the activity finishes.
		super.onBackPressed();

	}

	@Override
	protected void setViews() {
		super.setViews();
		mTabLayout.setTabTextColors(getResources().getColor(R.color.gray_cc), getResources().getColor(R.color.white));
		mTabLayout.setupWithViewPager(mContainer);

	}

	@Override
	protected void initData() {
		super.initData();

		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		mFragmentList.add(UploadLocalFragment.newInstance("", ""));
		mFragmentList.add(ScanQrFragment.newInstance("", ""));

		mContainer.setAdapter(mSectionsPagerAdapter);

		Intent intent = getIntent();
		// Jumps to the first page only when the launching intent carries a non-empty "data" extra;
		// otherwise the pager stays on its default page.
		if (intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString("data"))){
			mTabLayout.getTabAt(0).select();
			mContainer.setCurrentItem(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int setLayoutResouceId() {
		return R.layout.activity_upload_attach_file;
	}

	/**
	 * Page count and content follow mFragmentList, so the list must be filled before the adapter
	 * is set on the pager.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Position 0 is labelled as uploading from the phone; any other position gets the
			// computer label.
			if (position == 0) {
				return "从手机端上传";
			}
			return "从电脑端上传";
		}
	}

}
