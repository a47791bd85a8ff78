/*
 * Records a voice reply of up to two minutes for a topic group, lets the user replay or redo it,
 * and uploads it as a multipart request. One icon drives a small state machine. The first tap
 * prepares the MP3 recorder and starts it with a countdown. The next tap, or the end of the
 * countdown, stops it and shows the re-record and send buttons, and later taps play the file back.
 * Recorder, player and upload all use the one file at RECORD_FILE_PATH, and recording and playback
 * are gated on hasPermissionNeeded, which the permission callbacks and the return from app
 * settings keep up to date.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.czt.mp3recorder.MP3Recorder;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.SimpleHeadFunc;
import net.drarorel.network.api.response.entities.HeadEntity;
import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.enums.FileType;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.TitleBar;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class AudioRecordingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * 录制音频需要的权限
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;   //读写权限标识
    /**
     * Request code passed to EasyPermissions; the answer comes back through
     * onRequestPermissionsResult and ends in onPermissionsGranted or onPermissionsDenied.
     */
    private static final int REQ_PERMISSONS_CODE = 155;//录音和外部存储器读写权限
    /**
     * Recording needs the microphone, and the file on external storage needs read and write;
     * hasPermissions is checked against all three together.
     */
    private static String[] PERMISSIONS_NEEDED = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 倒计时的总时间和单位间隔
     */
    private static final int TIME_COUNT = 2 * 60 * 1000;    //Activtiy中倒计时120s
    /**
     * Tick period in ms for the countdown label; at 288 ms the text is rewritten three to four
     * times a second, so each change of the seconds digit shows within 288 ms.
     */
    private static final int TIME_INTERVAL = 288;           //控制文字刷新时的时间

    /**
     * Same place prepareRecord hands to the recorder (external storage root plus myrecording.mp3);
     * playback, the duration lookup and the upload all read the recording back from this path.
     */
    private static final String RECORD_FILE_PATH =
            Environment.getExternalStorageDirectory() + "/myrecording.mp3";
    private static final String TAG = AudioRecordingActivity.class.getSimpleName();
    @BindView(R.id.base_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.sdv_topic_group_header)
    SimpleDraweeView mSdvTopicGroupHeader;
    @BindView(R.id.tv_topic_title)
    TextView mTvTopicTitle;
    @BindView(R.id.tv_topic_time)
    TextView mTvTopicTime;
    @BindView(R.id.tv_topic_content)
    TextView mTvTopicContent;
    @BindView(R.id.tv_countdown_timer)
    TextView mTvCountdownTimer;
    @BindView(R.id.iv_record_process_icon)
    ImageView mIvRecordProcessIcon;
    @BindView(R.id.tv_recording_hint)
    TextView mTvRecordingHint;
    @BindView(R.id.tv_rerecord)
    TextView mTvRerecord;
    @BindView(R.id.tv_confirmsend)
    TextView mTvConfirmsend;
    @BindView(R.id.ll_record_choose_btn)
    LinearLayout mLlRecordChooseBtn;
    /**
     * One player is reused for every playback: playRecord resets it before each use and onDestroy
     * releases it.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Set by initPermission, the permission callbacks and onActivityResult; while it is false,
     * prepareRecord leaves the state untouched and playRecord only shows a toast.
     */
    private boolean hasPermissionNeeded;
    /**
     * Stage of the record icon's state machine; a null mRecordState means nothing has been
     * prepared yet.
     */
    private enum RecordState {
        PREPARED,//准备file录制
        RECORDING,//录制
        STOP,     //停止
        PLAY //播放
    }
    private MP3Recorder mMediaRecorder;//录制器
    private RecordState mRecordState;//当前录制状态
    private CountDownTimer mCountDownTimer;//录制倒计时
    private long mTimeDuration;//录制音频真实时长

    /**
     * Topic being answered, read from the "topic_group" intent extra in initData; setViews shows
     * its icon, title, time and content, and sendRecordAudio sends its id.
     */
    private TopicGroupEntity mTopicGroup;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        hasPermissionNeeded = true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        hasPermissionNeeded = false;
        // When the user chose not to be asked again the system prompt can no longer appear, so the
        // app settings screen is offered instead; the return is handled in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("录制语音");
        titleBar.setLeftImageResource(R.mipmap.titlebar_back_white);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setViews() {
        super.setViews();
        mIvRecordProcessIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs only while nothing is prepared yet. So PREPARED is set just once
                // and later taps follow the current state.
                if (mRecordState == null)
                    prepareRecord();
                // If prepareRecord has just run with permission granted, the same tap goes
                // straight on to start recording; without permission the state stays null and the
                // tap does nothing more.
                if (mRecordState == RecordState.PREPARED) {
                    startRecord();
                } else if (mRecordState == RecordState.RECORDING) {
                    stopRecord();
                } else if (mRecordState == RecordState.STOP) {//开始播放
                    playRecord();
                }
            }
        });
        // mTopicGroup is filled in initData, so it has to be loaded before setViews runs.
        mSdvTopicGroupHeader.setImageURI(mTopicGroup.getTopicIcon());

        mTvTopicTitle.setText(mTopicGroup.getTopicTitle());
        mTvTopicTime.setText(mTopicGroup.getAddtime());
        mTvTopicContent.setText(mTopicGroup.getTopicContent());
    }

    @Override
    protected void initData() {
        super.initData();
        mTopicGroup = (TopicGroupEntity) getIntent().getSerializableExtra("topic_group");

        initPermission();
    }

    /**
     * 录制完成点击操作回调
     */
    private class OnRecordChooseBtnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // One instance serves both buttons, so the clicked view decides: send uploads the
            // file, and re-record restores the idle UI and sets the state back to PREPARED, so the
            // next icon tap starts a new recording.
            if (v == mTvConfirmsend) {
                sendRecordAudio();
            } else if (v == mTvRerecord) {
                resetRecordOperation();
                prepareRecord();
            }
        }
    }

    /**
     * 播放语音
     */
    private void playRecord() {
        if (hasPermissionNeeded) {
            try {
                // 重复播放前先回到初始状态
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(RECORD_FILE_PATH);
                // prepare is synchronous, so start can follow at once; an IOException here is only
                // logged and nothing plays.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "你还没有获取录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 完成语音录制
     */
    private void stopRecord() {
        // STOP makes the next icon tap play the file instead of recording. Cancelling the
        // countdown keeps onTick from rewriting the label after it is reset to 02:00.
        mRecordState = RecordState.STOP;
        mMediaRecorder.stop();
        mCountDownTimer.cancel();

        mTvCountdownTimer.setText("02:00");
        mTvCountdownTimer.setTextColor(Color.parseColor("#006dd9"));
        mIvRecordProcessIcon.setImageResource(R.mipmap.voice_stoped_icon);
        mLlRecordChooseBtn.setVisibility(View.VISIBLE);

        // The listeners are attached here rather than in setViews, so the buttons only act once a
        // recording exists.
        OnRecordChooseBtnClickListener onRecordChooseBtnClickListener = new OnRecordChooseBtnClickListener();
        mTvRerecord.setOnClickListener(onRecordChooseBtnClickListener);
        mTvConfirmsend.setOnClickListener(onRecordChooseBtnClickListener);

    }

    /**
     * 提交发布语音新栏目
     */
    private void sendRecordAudio() {
        // The progress dialog stays up until the observer in publishTopicDiscuss closes it on
        // next, error or complete.
        LoadingUtil.showProgressDialog(this, "正在发布...");
        String token = SharedPfUtil.getParam(this, "token", "");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Uri parse = Uri.parse(AudioRecordingActivity.RECORD_FILE_PATH);
        mediaMetadataRetriever.setDataSource(this, parse);
        // The duration is read from the file itself, as a string of milliseconds, rather than
        // taken from the countdown.
        String timeStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody topicIdBody = RequestBody.create(MediaType.parse("text/plain"), mTopicGroup.getTopicId());
        RequestBody topicContentBody = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody parentIdBody = RequestBody.create(MediaType.parse("text/plain"), "0");
        // Milliseconds become whole seconds by integer division: a duration of "65432" is sent as
        // "65".
        RequestBody audioTimeBody = RequestBody.create(MediaType.parse("text/plain"), "" + Long.parseLong(timeStr) / 1000);//音频时长
        RequestBody fileTypeBody = RequestBody.create(MediaType.parse("text/plain"), FileType.FILE_TYPE_AUDIO.value);//音频类型
        RequestBody fileIdsBody = RequestBody.create(MediaType.parse("text/plain"), "");//音频fileIDs
        RequestBody isRecordBody = RequestBody.create(MediaType.parse("text/plain"), "");//不填
        RequestBody publishTypeBody = RequestBody.create(MediaType.parse("text/plain"), "audio");//发布类型
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(AudioRecordingActivity.RECORD_FILE_PATH);
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("", file.getName(), requestFile);
        parts.add(body);
        //发布语音主题组
        publishTopicDiscuss(tokenBody, topicIdBody, topicContentBody, parentIdBody, audioTimeBody, fileTypeBody,
                fileIdsBody, isRecordBody, publishTypeBody, parts);
    }

    /**
     * 发布录音
     */
    private void publishTopicDiscuss(RequestBody tokenBody, RequestBody topicIdBody, RequestBody topicContentBody, RequestBody parentIdBody, RequestBody audioTimeBody, RequestBody fileTypeBody, RequestBody fileIdsBody, RequestBody isRecordBody, RequestBody publishTypeBody, List<MultipartBody.Part> parts) {
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the observer can work with the dialog, the toast and the activity.
        HttpManager.getInstance().tCloutApiService
                .addTopicDiscuss(tokenBody, topicIdBody, topicContentBody, parentIdBody, audioTimeBody, fileTypeBody,
                        fileIdsBody, isRecordBody, publishTypeBody, parts)
                .map(new SimpleHeadFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<HeadEntity>() {
                    @Override
                    public void onNext(HeadEntity newTopic) {
                        super.onNext(newTopic);
                        LoadingUtil.closeProgressDialog();
                        // Only RspCode "200" returns RESULT_OK and closes the screen; any other
                        // code leaves the user here, and RspDesc is shown in both cases.
                        if ("200".equals(newTopic.RspCode)) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        Toast.makeText(getApplicationContext(), newTopic.RspDesc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The dialog is closed before the shared error handling runs, so a failed
                        // upload does not leave it on screen.
                        LoadingUtil.closeProgressDialog();
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LoadingUtil.closeProgressDialog();
                    }
                });
    }


    /**
     * 恢复再录状态
     */
    private void resetRecordOperation() {
        // Returns the UI to its look before recording; the state itself is set afterwards by
        // prepareRecord.
        mLlRecordChooseBtn.setVisibility(View.INVISIBLE);
        mTvRecordingHint.setVisibility(View.VISIBLE);
        mIvRecordProcessIcon.setImageResource(R.mipmap.voice_icon);
        mTvCountdownTimer.setText("02:00");
        mTvCountdownTimer.setTextColor(Color.parseColor("#999999"));
    }


    /**
     * 开始录制语音
     */
    private void startRecord() {
        //开启定时器
        startCountdownTimer();
        // The countdown is already running when the recorder starts; if start throws, the timer is
        // cancelled and the state stays PREPARED, so the next tap tries again.
        try {
            mMediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mCountDownTimer.cancel();
            return;
        }
        mRecordState = RecordState.RECORDING;
        mTvRecordingHint.setVisibility(View.INVISIBLE);
        mIvRecordProcessIcon.setImageResource(R.mipmap.voice_recording_icon);
    }

    /**
     * 开始计时
     */
    private void startCountdownTimer() {
        final DecimalFormat df = new DecimalFormat("00");
        // Counts down 120000 ms in 288 ms ticks; onFinish fires at the limit even if the user
        // never taps stop.
        mCountDownTimer = new CountDownTimer(TIME_COUNT, TIME_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "--onTick--");
                // Splits the remaining ms into mm:ss: 95000 gives minute 1 and second 95 - 60 =
                // 35, shown as "01:35" because the "00" format pads to two digits.
                long minute = (millisUntilFinished / (1000 * 60));
                long second = (millisUntilFinished / 1000 - minute * 60);
                mTvCountdownTimer.setText(df.format(minute) + ":" + df.format(second));
            }

            @Override
            public void onFinish() {
                mTvCountdownTimer.setText("02:00");
                mTvCountdownTimer.setTextColor(Color.parseColor("#006dd9"));
                mIvRecordProcessIcon.setImageResource(R.mipmap.voice_stoped_icon);
                // At the end of the two minutes the recording stops as if the icon was tapped:
                // the state becomes STOP and the re-record / send buttons appear.
                stopRecord();
            }
        }.start();
    }

    /**
     * 准备录制
     */
    private void prepareRecord() {
        //创建录音文件
        if (hasPermissionNeeded) {
            // The recorder is created once and reused for every re-record, always on the same
            // file.
            if (mMediaRecorder == null) {
                // 录音文件
                File recordingFile = new File(Environment.getExternalStorageDirectory(), "myrecording.mp3");
                mMediaRecorder = new MP3Recorder(recordingFile);
            }
            mRecordState = RecordState.PREPARED;
        }
    }

    /**
     * 初始化录制权限
     */
    private void initPermission() {
        // If everything is already granted the flag is set at once; otherwise the system prompt is
        // shown and the flag is set later by the callbacks.
        if (!EasyPermissions.hasPermissions(this, AudioRecordingActivity.PERMISSIONS_NEEDED)) {
            EasyPermissions.requestPermissions(this, "需要录音和存储器读写权限", REQ_PERMISSONS_CODE, AudioRecordingActivity.PERMISSIONS_NEEDED);
        } else {
            hasPermissionNeeded = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings checks permissions again and updates hasPermissionNeeded.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            hasPermissionNeeded = EasyPermissions.hasPermissions(this, AudioRecordingActivity.PERMISSIONS_NEEDED);
            //user has now visited the app settings screen
            Toast.makeText(getApplicationContext(), "returned_from_app_settings_to_activity", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder is stopped only if one was ever created, so a recording in progress does
        // not keep running after the screen closes; the player is released in every case.
        if (mMediaRecorder != null)
            mMediaRecorder.stop();
        mMediaPlayer.release();
    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_audio_recording;
    }
}
