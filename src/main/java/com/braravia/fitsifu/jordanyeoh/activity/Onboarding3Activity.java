/*
 * Runs the onboarding screen labelled 2/3, where the user picks one of two toggle buttons
 * (toggleMale, toggleFemale), which the code keeps mutually exclusive, and stores the pick through
 * AppPreferences as 0 or 1. onCreate hides the content, wires the listeners and restores any
 * stored pick. onPostResume then slides the content in and shows the Next button once a toggle is
 * checked. Next and back both slide the content out, and the end listeners of those slide-out
 * animations use goNextActivity to decide whether to open Onboarding4Activity or navigate up. The
 * boolean fields are shared state between the lifecycle callbacks, the click handlers and these
 * animation listeners.
 */
package com.braravia.fitsifu.jordanyeoh.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.NavUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;

public class Onboarding3Activity extends AppCompatActivity {

    /*********Display Elements**************************/
    ImageButton btnNext;
    ImageView logo;
    TextView txtTitle, txtContent;

    /***********Animation************************/
    Animation slideInRight, slideOutRight, slideInLeft, slideOutLeft, topDown, bottomUp;

    /**********Buttons*****************/
    ToggleButton toggleMale, toggleFemale;
    /**
     * hasBacked stops backAnim from running twice, goNextActivity tells the slide-out listeners
     * which way to leave, hasSelectedOption records that Next has been raised, and paused (set in
     * onPause) makes enterAnim slide in from the left instead of the right.
     */
    boolean hasBacked = false, goNextActivity = false, hasSelectedOption = false, paused = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding3);

        /*****Toolbar***************************************/
        Toolbar atyToolbar = findViewById(R.id.onboard_toolbar1);
        setSupportActionBar(atyToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_return);
        }

        /********Initialize************************/
        logo = findViewById(R.id.imageView);
        txtTitle = findViewById(R.id.textViewTitle);
        txtContent = findViewById(R.id.textViewContent);

        toggleMale = findViewById(R.id.toggleButtonM);
        toggleFemale = findViewById(R.id.toggleButtonF);

        btnNext = findViewById(R.id.buttonNext);

        // Content starts invisible so it first appears when enterAnim starts the slide-in, in the
        // runnable posted from onPostResume.
        txtTitle.setVisibility(View.INVISIBLE);
        txtContent.setVisibility(View.INVISIBLE);

        toggleMale.setVisibility(View.INVISIBLE);
        toggleFemale.setVisibility(View.INVISIBLE);

        btnNext.setVisibility(View.INVISIBLE);

        /*********Set Font***********************/
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/WorkSans/WorkSans-Bold.ttf");

        /*******Male/Female Buttons***************************/
        toggleFemale.setTypeface(customFont);
        toggleMale.setTypeface(customFont);

        SpannableString onBoardNo = new SpannableString("2/3");
        // Bolds only the range from index 0 up to 1, so in "2/3" just the leading "2" is bold; 0
        // passes no span flags.
        onBoardNo.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
        TextView txtBoardNo = findViewById(R.id.onboarding_no);
        txtBoardNo.setText(onBoardNo);


        /*************Toggle Button Listener********************/
        toggleMale.setOnCheckedChangeListener(changeChecker);
        toggleFemale.setOnCheckedChangeListener(changeChecker);

        /*********Trigger animation on button Press************/
        toggleMale.setOnClickListener(buttonAnimUp);
        toggleFemale.setOnClickListener(buttonAnimUp);

        /****Bottom Next Button Animation***************/
        bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_anim);
        topDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);

        /******Load animation down here**************************************************************/
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right_alpha);
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right_alpha);

        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left_alpha);
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left_alpha);

        /******Main Button Animations****************************************************************/
        Animation.AnimationListener onClickAnimListenerLeft = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);

                toggleMale.setVisibility(View.INVISIBLE);
                toggleFemale.setVisibility(View.INVISIBLE);

                btnNext.setVisibility(View.INVISIBLE);

                if (goNextActivity) {
                    // go to the next onboarding screen
                    Intent intent2 = new Intent(Onboarding3Activity.this, Onboarding4Activity.class);
                    startActivity(intent2);
                } else {
                    NavUtils.navigateUpFromSameTask(Onboarding3Activity.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };

        // Same end logic for slideOutRight, which backAnim plays. It still reads goNextActivity,
        // which backAnim clears only when the Next button had been raised.
        Animation.AnimationListener onClickAnimListenerRight = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);

                toggleMale.setVisibility(View.INVISIBLE);
                toggleFemale.setVisibility(View.INVISIBLE);

                btnNext.setVisibility(View.INVISIBLE);

                if (goNextActivity) {
                    // go to the next onboarding screen
                    Intent intent2 = new Intent(Onboarding3Activity.this, Onboarding4Activity.class);
                    startActivity(intent2);
                } else {
                    NavUtils.navigateUpFromSameTask(Onboarding3Activity.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };

        // Only the slide-out animations have listeners, because leaving the screen happens only
        // once they finish; the slide-in and button animations need no callback.
        slideOutLeft.setAnimationListener(onClickAnimListenerLeft);
        slideOutRight.setAnimationListener(onClickAnimListenerRight);


        // Zero enter and exit animations turn off the window transition, so the view animations
        // alone provide the movement.
        overridePendingTransition(0, 0);

        /*****On activity loaded, check previous choice*********************/
        AppPreferences.getInstance();
        // A stored 0 checks the first toggle and a stored 1 checks the second. Any other value
        // leaves both off, so Next stays hidden until a tap. setChecked here also fires
        // changeChecker.
        int checkPreviousSelection = AppPreferences.GetOnboardSexSelection(this);

        if (checkPreviousSelection == 0) //male choice
            toggleMale.setChecked(true);
        else if (checkPreviousSelection == 1) //female choice
            toggleFemale.setChecked(true);

    }

    /**********Button to next activity Pressed***********************/
    public void startNext(View view) {


        // slide out, then save the selection
        txtTitle.startAnimation(slideOutLeft);
        // The actual move to the next screen happens in slideOutLeft's end listener. For that
        // reason, goNextActivity, which is set a few lines below, is read only after the animation
        // has finished.
        txtContent.startAnimation(slideOutLeft);

        toggleMale.startAnimation(slideOutLeft);
        toggleFemale.startAnimation(slideOutLeft);

        btnNext.startAnimation(topDown);

        goNextActivity = true;

        // Saves 0 or 1 from whichever toggle is checked. If neither is checked, nothing is written
        // and the stored value stays as it was.
        if (toggleMale.isChecked()) {
            AppPreferences.getInstance();
            AppPreferences.setOnboardSexSelection(this, 0);
        } else if (toggleFemale.isChecked()) {
            AppPreferences.getInstance();
            AppPreferences.setOnboardSexSelection(this, 1);
        }

        // Disabled so that a second tap during the slide-out cannot restart the animations;
        // onPostResume turns it back on when the screen is shown again.
        btnNext.setEnabled(false);
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();

        // A zero delay still defers enterAnim until after this callback returns, because the
        // runnable waits its turn on the main thread's queue. Next is raised again if a toggle is
        // checked, for example the pick restored in onCreate.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                enterAnim();
                if (toggleFemale.isChecked() || toggleMale.isChecked())
                {
                    bringUpNextBtn();
                }
            }
        };
        handler.postDelayed(r, 0);

        btnNext.setEnabled(true);
        // Clearing the guard lets back animate again after returning from the next screen.
        hasBacked = false;
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        // On the next resume, enterAnim uses the left-hand slide-in instead of the first-entry
        // slide from the right.
        paused = true;
        super.onPause();
    }

    /************* Animation *********************************/
    void bringUpNextBtn() {
        btnNext.startAnimation(bottomUp);
        btnNext.setVisibility(View.VISIBLE);
        // backAnim reads this flag to decide whether the button must also slide down.
        hasSelectedOption = true;
    }

    /**********BACK BUTTON TOOLBAR+ANDROID**********************************/
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up/Home item triggers the animated exit, but true is returned for every item,
        // so all menu selections count as handled here.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                backAnim();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back leaves only when slideOutRight's listener
        // navigates up.
        backAnim();
    }

    void backAnim() {
        // Repeated back presses during the slide-out are ignored until onPostResume resets
        // hasBacked.
        if (hasBacked == false) {
            txtTitle.startAnimation(slideOutRight);
            txtContent.startAnimation(slideOutRight);

            toggleMale.startAnimation(slideOutRight);
            toggleFemale.startAnimation(slideOutRight);

            // The button is animated down only if it was raised, and only in that case does this
            // method clear goNextActivity.
            if (hasSelectedOption) {
                btnNext.startAnimation(topDown);
                goNextActivity = false;
            }

            hasBacked = true;

        }
    }

    /***********Enter Animation***************************/
    void enterAnim() {

        // After a pause, the content slides in from the left and paused is cleared. On first
        // entry, the content slides in from the right. Both branches make the views visible as the
        // animation starts.
        if (paused) {
            txtTitle.startAnimation(slideInLeft);
            txtContent.startAnimation(slideInLeft);

            toggleMale.startAnimation(slideInLeft);
            toggleFemale.startAnimation(slideInLeft);


            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);

            toggleMale.setVisibility(View.VISIBLE);
            toggleFemale.setVisibility(View.VISIBLE);

            paused = false;
        }
        else // first entry into this screen
        {
            txtTitle.startAnimation(slideInRight);
            txtContent.startAnimation(slideInRight);

            toggleMale.startAnimation(slideInRight);
            toggleFemale.startAnimation(slideInRight);

            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);

            toggleMale.setVisibility(View.VISIBLE);
            toggleFemale.setVisibility(View.VISIBLE);
        }
    }

    /************* Toggle Click Listener *****************************/
    private View.OnClickListener buttonAnimUp = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // The first tap raises Next. After that, hasSelectedOption stops later taps from
            // replaying the slide-up.
            if (!hasSelectedOption) {
                bringUpNextBtn();
            }

            if (v == toggleMale) {
                // A ToggleButton flips its own state before onClick runs, so tapping the toggle
                // that is already on turns it off. Re-checking it here keeps the tapped option
                // selected.
                if (!toggleMale.isChecked()) { //so SYNC with switchlistener
                    toggleMale.setChecked(true);
                }
            }

            if (v == toggleFemale) {
                if (!toggleFemale.isChecked()) { //so SYNC with switchlistener
                    toggleFemale.setChecked(true);
                }
            }

        }

    };

    /*********Switch Listener*****************************/
    CompoundButton.OnCheckedChangeListener changeChecker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Reacts only when a toggle turns on. The setChecked(false) on the other toggle
            // re-enters this listener with isChecked false, which does nothing, so the two calls
            // do not loop.
            if (isChecked) {
                if (buttonView == toggleMale) {
                    toggleFemale.setChecked(false);
                }

                if (buttonView == toggleFemale) {
                    toggleMale.setChecked(false);
                }
            }
        }
    };

}
