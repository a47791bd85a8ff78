/*
 * Runs the account settings screen: cache clearing, gesture lock, push notifications, language
 * choice, version check, account cancellation and logout. initData reads the cache size, loads the
 * language names and starts a version request whose reply later restyles the version row and gives
 * it a click action. setViews copies the stored gesture flag, the stored language and the push
 * state onto the widgets. Each click handler then changes a preference or the push service and
 * updates its widget to match. The gesture editor is opened for a result under one request code,
 * and onActivityResult turns the gesture switch on when that editor returns RESULT_OK.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.VersionEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.AppUpgradeHelper;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.assistant.util.VersionUtil;
import net.drarorel.tCloud.data.manager.DataCleanManager;
import net.drarorel.tCloud.feature.ui.user.about.AgreementActivity;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;
import net.drarorel.tCloud.feature.ui.user.password.AuthenticationActivity;
import net.drarorel.tCloud.feature.ui.user.password.CancelAccountActivity;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.CommonDialog;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

public class MeSettingActivity extends BaseActivity {

	/**
	 * Request code shared by both launches of GestureEditActivity, so that onActivityResult can
	 * recognise either of them.
	 */
	private static final int REQUEST_SET_GUSTURE_PWD = 157;
	@BindView(R.id.tv_clear_cache)
	TextView mClearCacheTv;
	@BindView(R.id.switch_gesture)
	Switch mSwitchGestureTv;
	@BindView(R.id.switch_push)
	Switch mSwitchPush;

	@BindView(R.id.tv_check_version)
	TextView mCurrentVersionTv;
	@BindView(R.id.tv_language_change)
	TextView mLanguageChangeTv;
	/**
	 * Kept in a field because the button listeners in exitCurrentAccount dismiss the dialog
	 * through it, not through their dialog argument.
	 */
	private CommonDialog exitDlg = null;
	/**
	 * The choice callback in onLanguageClick dismisses the dialog through this field, so it must
	 * be assigned before the dialog is shown.
	 */
	private AlertDialog alertDialog = null;
	/**
	 * Filled in initData; setViews indexes it with the stored language id, so it must be loaded
	 * before setViews runs.
	 */
	private String[] languages = null;
	/**
	 * Opened in setViews and used again by onLanguageClick to read and write the "language_id"
	 * key.
	 */
	private SharedPreferences sharedPreferences = null;
	private int language_id;

	@OnClick(R.id.tv_cancel_account)
	public void cancelAccount() {
		String token = LoginUser.getInstance().token;
		CancelAccountActivity.start(this);
	}

	@OnClick(R.id.tv_user_agreement)
	public void userAgreement() {
		AgreementActivity.start(this);
	}

	@OnClick(R.id.tv_privacy)
	public void privacy() {
		PrivacyActivity.start(this);
	}

	@OnClick(R.id.tv_modify_password)
	public void modifyPassword() {
		AuthenticationActivity.start(this);
	}

	/**
	 * Decides from the push service's real stopped state, not from the switch's checked state,
	 * then sets the switch to match the new state.
	 */
	@OnClick(R.id.switch_push)
	public void onPushSwitch(Switch at) {
		if (JPushInterface.isPushStopped(this)) {
			at.setChecked(true);
			JPushInterface.resumePush(this);
		} else {
			at.setChecked(false);
			JPushInterface.stopPush(this);
		}
	}

	/**
	 * Preselects the stored index, then persists whatever the user picks and closes the screen.
	 * Choosing 1 when 0 was stored sets RESULT_OK; choosing the stored entry again leaves the
	 * result unset. Indexes other than 0 and 1 still get saved, but they leave the locale field
	 * untouched.
	 */
	@OnClick(R.id.tv_language_change)
	public void onLanguageClick(TextView at) {
		Configuration configuration = getResources().getConfiguration();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		int index = sharedPreferences.getInt("language_id", 0);
		alertDialog = builder.setSingleChoiceItems(languages, index, (dialog, which) -> {
			if (which == 0) {
				configuration.locale = Locale.CHINESE;
			} else if (which == 1) {
				configuration.locale = Locale.ENGLISH;
			}
			sharedPreferences.edit().putInt("language_id", which).apply();
			alertDialog.dismiss();
			if (index != which) {
				setResult(RESULT_OK);
			}
			finish();
		}).create();
		alertDialog.show();
	}

	/**
	 * With no gesture password saved, the switch stays off and the editor opens, and the switch
	 * turns on only when onActivityResult sees RESULT_OK. With a password saved, each tap flips
	 * the "GUESTURE_ON" flag and the switch mirrors the new value.
	 */
	@OnClick(R.id.switch_gesture)
	public void onGuestureSwitch(Switch at) {
		String pwd = SharedPfUtil.getParam(this, "GUESTURE_PWD", "");
		if (TextUtils.isEmpty(pwd)) {
			at.setChecked(false);
			Intent intent = new Intent(this, GestureEditActivity.class);
			startActivityForResult(intent, REQUEST_SET_GUSTURE_PWD);
		} else {
			if (SharedPfUtil.getParam(this, "GUESTURE_ON", false)) {
				SharedPfUtil.setParam(this, "GUESTURE_ON", false);
				at.setChecked(false);
			} else {
				SharedPfUtil.setParam(this, "GUESTURE_ON", true);
				at.setChecked(true);
			}
		}
	}

	/**
	 * Uses the same request code as the switch, so a successful reset also shows the gesture
	 * switch as on.
	 */
	@OnClick(R.id.reset_gesture)
	public void onResetGuesturePwd(TextView at) {
		Intent intent = new Intent(this, GestureEditActivity.class);
		startActivityForResult(intent, REQUEST_SET_GUSTURE_PWD);
	}

	@OnClick(R.id.tv_clear_cache)
	public void onClearCache() {
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		builder.setTitle(getString(R.string.clear_cached_data) + "?");
		builder.setNegativeButton(R.string.action_cancel, (dialog, which) ->
				dialog.dismiss());
		// Only the confirm button clears anything, and the label is then set straight to "0"
		// rather than measured again.
		builder.setPositiveButton(R.string.action_sure, (dialog, which) -> {
			DataCleanManager.clearAllCache(getApplicationContext());
			mClearCacheTv.setText("0");
			dialog.dismiss();
		});
		CommonDialog confirmDlg = builder.create();
		confirmDlg.show();
	}

	@Override
	protected void initData() {
		super.initData();
		Context context = getApplicationContext();
		// If measuring the cache fails, the stack trace is printed and the label keeps its text
		// from the layout.
		try {
			String cacheSize = DataCleanManager.getTotalCacheSize(context);
			mClearCacheTv.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		languages = getResources().getStringArray(R.array.language_choice);
		mCurrentVersionTv.setText(getString(R.string.current_version) + VersionUtil.getVersionName(this));

		// Started last. Its reply arrives later on the main thread and overwrites the version
		// label set just above.
		checkAppUpgrade(this);
	}

	@Override
	protected int setLayoutResouceId() {
		return R.layout.fragment_me_set;
	}

	@Override
	protected void setViews() {
		super.setViews();
		//GUESTURE_ON
		boolean guestureOn = SharedPfUtil.getParam(this, "GUESTURE_ON", false);
		if (guestureOn) {
			mSwitchGestureTv.setChecked(true);
		} else {
			mSwitchGestureTv.setChecked(false);
		}
		// Uses the same preferences file and key that onLanguageClick writes to.
		sharedPreferences = getSharedPreferences("language_choice", MODE_PRIVATE);
		language_id = sharedPreferences.getInt("language_id", 0);
		// The stored id must lie between 0 and languages.length - 1. A missing key falls back to
		// 0, the first entry.
		mLanguageChangeTv.setText(languages[language_id]);
		//消息推送
		mSwitchPush.setChecked(!JPushInterface.isPushStopped(this));
	}

	@Override
	protected void initTitleBar(TitleBar bar) {
		bar.setTitle(R.string.settings);
		bar.setLeftImageResource(R.mipmap.titlebar_back_white);
		bar.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	/**
	 * Sends the request on an IO thread and handles the reply on the main thread, so onNext can
	 * touch views. Version codes are compared as integers: a client at "12" with the server at
	 * "13" turns the label red and shows "NEW", and a click opens the upgrade dialog; with equal
	 * codes a click shows the newest-version toast. A null body returns early, so no click action
	 * is added to the row. A code that is not numeric makes parseInt throw.
	 */
	public void checkAppUpgrade(final Context context) {
		HttpManager.getInstance().tCloutApiService.checkVersion("android")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<GenericResponse<VersionEntity>>() {
			@Override
			public void onComplete() {
				super.onComplete();
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
			}

			@Override
			public void onNext(GenericResponse<VersionEntity> versionEntityGenericResponse) {
				super.onNext(versionEntityGenericResponse);
				VersionEntity versionEntity = versionEntityGenericResponse.Body;
				//当前客户端的版本
				String currentVersionCode = VersionUtil.getVersionCode(context);
				if (versionEntity == null) {
					return;
				}
				boolean newVersionComing = Integer.parseInt(currentVersionCode) < Integer.parseInt(versionEntity.versionCode);
				if (newVersionComing) {
					mCurrentVersionTv.setTextColor(Color.RED);
					mCurrentVersionTv.setText("NEW");
				}
				mCurrentVersionTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (newVersionComing) {
							AppUpgradeHelper.showUpdataDialog(MeSettingActivity.this, versionEntity);
						} else {
							Toast.makeText(context, R.string.newest_version, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	/**
	 * Only a RESULT_OK from the gesture editor changes anything; a cancelled editor leaves the
	 * switch off.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_SET_GUSTURE_PWD) {
				mSwitchGestureTv.setChecked(true);
			}
		}
	}

	/**
	 * On confirm, the stored password and token are blanked and the logged-in user is cleared. A
	 * local "home.shutdown" broadcast goes out, then this screen finishes and the login screen
	 * opens.
	 */
	@OnClick(R.id.fl_exit_this_account)
	public void exitCurrentAccount() {
		CommonDialog.Builder builder = new CommonDialog.Builder(this);
		builder.setPositiveButton(R.string.action_sure, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SharedPfUtil.setParam(MeSettingActivity.this, "user_password", "");
				SharedPfUtil.setParam(MeSettingActivity.this, "token", "");
				LoginUser.setLoginUser(null);
				LocalBroadcastManager.getInstance(MeSettingActivity.this)
						.sendBroadcast(new Intent("home.shutdown"));
				finish();
				startActivity(new Intent(MeSettingActivity.this, LoginActivity.class));
				exitDlg.dismiss();
			}
		});
		builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				exitDlg.dismiss();
			}
		});
		builder.setTitle(getString(R.string.exit_current_account) + "?");
		exitDlg = builder.create();
		exitDlg.show();
	}

}
