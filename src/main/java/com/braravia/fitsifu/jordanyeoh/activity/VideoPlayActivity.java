package com.braravia.fitsifu.jordanyeoh.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.braravia.fitsifu.jordanyeoh.R;

/**
 * Written from its caller (not in the first commit): the older purchase page opens it from its muted
 * preview; it plays the same preview with sound.
 */
public class VideoPlayActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.iyf_preview));
        videoView.start();
    }
}
