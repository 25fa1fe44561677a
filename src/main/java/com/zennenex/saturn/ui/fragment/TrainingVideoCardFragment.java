/*
 * Plays a fixed remote video in a card with a title and description, tying playback to the
 * fragment lifecycle. onResume starts the video and shows a loading spinner until the player is
 * ready, and onPause pauses it and hides the spinner. Listeners set during view creation hide the
 * spinner once the player is prepared and turn on looping, so the clip repeats while the card is
 * resumed.
 */
package com.zennenex.saturn.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.zennenex.saturn.R;

public class TrainingVideoCardFragment extends Fragment {

    private VideoView videoView;
    private TextView titleTextView, descTextView;
    private ContentLoadingProgressBar contentLoadingProgressBar;

    public TrainingVideoCardFragment() {
        // Required empty public constructor
    }


    public static TrainingVideoCardFragment newInstance() {
        return new TrainingVideoCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_training_video_card, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    private void initViews(View view) {
        videoView = view.findViewById(R.id.videoView_image_training_video);
        // The source is a fixed network path, so playback and preparation depend on connectivity.
        videoView.setVideoPath("https://www.demonuts.com/Demonuts/smallvideo.mp4");
        // A null controller means no playback controls appear over the video.
        videoView.setMediaController(null);
        titleTextView = view.findViewById(R.id.txtView_video_training_title);
        descTextView = view.findViewById(R.id.txtView_video_training_desc);
        contentLoadingProgressBar = view.findViewById(R.id.progress_training_videoView);
        setUpListener();
    }

    private void startVideo() {
        // Both views are checked for null, so a call before initViews() has run does nothing.
        if (contentLoadingProgressBar != null && videoView != null) {
            // getDuration() is -1 until the player is prepared, so the spinner only shows while loading.
            if (videoView.getDuration() < 0) {
                contentLoadingProgressBar.show();
            }
            // VideoView accepts start() before preparation and begins playing once the player is
            // prepared.
            videoView.start();
        }
    }

    private void pauseVideo() {
        if (contentLoadingProgressBar != null && videoView != null) {
            videoView.pause();
            // The spinner is hidden on pause so it doesn't stay visible if the card is left while
            // still loading.
            contentLoadingProgressBar.hide();
        }
    }

    private void setUpListener() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Keeps looping switched on once a playback has finished.
                mediaPlayer.setLooping(true);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation ends the loading phase started in startVideo(), and setting looping
                // here makes the first playback repeat as well.
                contentLoadingProgressBar.hide();
                mp.setLooping(true);
            }
        });
    }
}
