/*
 * Plays the video whose URI comes from the launching intent's data using ExoPlayer. onCreate
 * builds the player with an adaptive track selector, wraps the URI in an ExtractorMediaSource and
 * starts playback once ready. The media source is kept in a field so that after onStop stops the
 * player, onRestart can prepare it again; onDestroy releases the player.
 */
package net.drarorel.tCloud.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.activity.base.ActivityController;

/**
 * @Description: 视频预览
 *
 */
public class VideoDisplayActivity extends ActivityController {

	private SimpleExoPlayer mPlayer;
	private SimpleExoPlayerView mSimpleExoPlayerView;
	private Uri mVideoUri;
	/**
	 * Kept so onRestart can prepare the same source again after stop has dropped it.
	 */
	private MediaSource mMediaSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_display);
		mSimpleExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.epv_video);
		mVideoUri = getIntent().getData();

		// One bandwidth meter is shared by the adaptive track selection and the data source
		// factory.
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
		TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
		mPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

		DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"), bandwidthMeter);

		ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

		// The null handler and listener mean no load events are reported back.
		MediaSource mediaSource = new ExtractorMediaSource(mVideoUri,dataSourceFactory, extractorsFactory, null, null);
		mMediaSource = mediaSource;

		// If preparing or attaching the player fails, only a toast is shown; the player object
		// still exists for the later lifecycle calls.
		try {
			mPlayer.prepare(mediaSource);
			mSimpleExoPlayerView.setPlayer(mPlayer);
			mSimpleExoPlayerView.setControllerAutoShow(true);
			mSimpleExoPlayerView.setControllerAutoShow(false);
			// Starts playing automatically as soon as enough is buffered.
			mPlayer.setPlayWhenReady(true);
		} catch (Exception e) {
			Toast.makeText(VideoDisplayActivity.this, R.string.videp_player_exception, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPlayer.stop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Loads the video again after onStop stopped the player.
		mPlayer.prepare(mMediaSource);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player's resources; the player must not be used after this.
		mPlayer.release();
	}

}
