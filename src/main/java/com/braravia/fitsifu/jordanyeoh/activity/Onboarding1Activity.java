/*
 * Runs the first onboarding screen: logo, title, content and button start hidden and are animated
 * in shortly after each resume. The paused flag chooses the direction, sliding in from the right
 * on first display and from the left when returning from a later screen. startNext slides the
 * content out to the left and the button down; when slideOutLeft ends, the views are hidden and
 * Onboarding2Activity starts. Saved onboarding selections are cleared on creation so every run
 * begins empty.
 */
package com.braravia.fitsifu.jordanyeoh.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;

public class Onboarding1Activity extends AppCompatActivity {
    Animation slideInRight;
    Animation slideOutRight;
    Animation slideInLeft;
    Animation slideOutLeft;
    Animation bottomUp;
    Animation topDown;

    ImageView logo;
    TextView txtTitle;
    TextView txtContent;
    Button btnNext;
    RelativeLayout rl;

    /**
     * Set in onPause and cleared by enterAnim, so it marks a return to this screen after leaving
     * it.
     */
    boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_onboarding1);

        logo = findViewById(R.id.imageView);
        txtTitle = findViewById(R.id.textViewTitle);
        txtContent = findViewById(R.id.textViewContent);
        btnNext = findViewById(R.id.buttonNext);
        rl = findViewById(R.id.rl);

        logo.setVisibility(View.INVISIBLE);
        txtTitle.setVisibility(View.INVISIBLE);
        txtContent.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);

        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right_alpha);
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right_alpha);
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left_alpha);
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left_alpha);
        bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_anim);
        topDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);

        // Only slideOutLeft moves on to the next screen; the other animations have no listener
        // here.
        slideOutLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                logo.setVisibility(View.INVISIBLE);
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.INVISIBLE);

                startActivity(new Intent(Onboarding1Activity.this, Onboarding2Activity.class));
            }
        });

        // Reset any saved onboarding selections
        AppPreferences.getInstance();
        // Later screens treat a missing saved age as -1, so clearing here makes them open with
        // nothing preselected.
        AppPreferences.ClearOnboardPrefs(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A zero delay still queues enterAnim on the main thread, so it runs after the current
        // resume pass has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterAnim();
            }
        }, 0);
        // Undoes the disable done in startNext, so the button works again when the user returns.
        btnNext.setEnabled(true);
    }

    @Override
    protected void onPause() {
        // Drops the system transition so that only this screen's own view animations are seen.
        overridePendingTransition(0, 0);
        paused = true;
        super.onPause();
    }

    public void startNext(View view) {
        logo.startAnimation(slideOutLeft);
        txtTitle.startAnimation(slideOutLeft);
        txtContent.startAnimation(slideOutLeft);
        btnNext.startAnimation(topDown);
        // Disabled until the next resume so a second tap cannot start the slide-out again.
        btnNext.setEnabled(false);
    }

    void enterAnim()
    {
        // Clears any animation still attached, such as a finished slide-out, before the entry
        // animation starts.
        logo.clearAnimation();
        txtTitle.clearAnimation();
        txtContent.clearAnimation();
        btnNext.clearAnimation();

        // After a pause the user came back from the next screen, so content slides in from the
        // left, reversing the leftward exit.
        if (paused)
        {
            logo.startAnimation(slideInLeft);
            txtTitle.startAnimation(slideInLeft);
            txtContent.startAnimation(slideInLeft);
            btnNext.startAnimation(bottomUp);

            logo.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);

            paused = false;
        }

        else
        {
            logo.startAnimation(slideInRight);
            txtTitle.startAnimation(slideInRight);
            txtContent.startAnimation(slideInRight);
            btnNext.startAnimation(bottomUp);

            logo.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }
    }
}
