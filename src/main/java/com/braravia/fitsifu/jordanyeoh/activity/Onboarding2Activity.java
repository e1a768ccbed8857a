/*
 * Second onboarding screen, marked 1 of 3, where the user picks an age from a spinner. The content
 * starts hidden and animates in after each resume, and the next button rises only once a real age
 * is picked, either chosen or restored from AppPreferences. Forward through startNext saves the
 * spinner index and slides the content left; back through the toolbar or the back key slides it
 * right. Both slide-out listeners hide the content and then use goNextActivity to choose between
 * starting Onboarding3Activity and navigating up to the parent. The flags hasSelectedOption,
 * goNextActivity, hasBacked and paused are shared across these callbacks and control which
 * animations run.
 */
package com.braravia.fitsifu.jordanyeoh.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.NavUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.braravia.fitsifu.jordanyeoh.widget.CustomMaterialSpinner;

import java.util.ArrayList;
import java.util.List;

public class Onboarding2Activity extends AppCompatActivity {
    Animation slideInRight;
    Animation slideOutRight;
    Animation slideInLeft;
    Animation slideOutLeft;
    Animation bottomUp;
    Animation topDown;
    Animation fadeinShort;
    Animation fadeoutShort;

    Toolbar onBoardingTB1; 

    TextView txtContent;
    TextView txtTitle;
    CustomMaterialSpinner dropdownAge;
    ImageButton btnNext;
    FrameLayout underline;

    /**
     * Index of the last real age picked; the placeholder at index 0 reverts to it.
     */
    int selected;
    /**
     * Becomes true once bringUpNextBtn has shown the button, so it is not animated in twice and
     * backAnim knows to animate it out.
     */
    boolean hasSelectedOption = false;
    /**
     * Set only by startNext and cleared by backAnim when an option exists; it tells the shared
     * slide-out listeners which way to navigate.
     */
    boolean goNextActivity = false;
    /**
     * Stops repeated back presses from restarting the exit animations, and is reset on each
     * resume.
     */
    boolean hasBacked = false;
    boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_onboarding2);
        // Suppresses the system transition so that only the view animations below play.
        overridePendingTransition(0, 0);

        onBoardingTB1 = findViewById(R.id.onboard_toolbar1);
        setSupportActionBar(onBoardingTB1);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_return);
        }

        txtTitle = findViewById(R.id.textViewTitle);
        txtContent = findViewById(R.id.textViewContent);
        dropdownAge = findViewById(R.id.MSspinnerAge);
        btnNext = findViewById(R.id.buttonNext);
        underline = findViewById(R.id.underline);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Circular/CircularStd-Bold.otf");
        dropdownAge.setTypeface(myTypeface);

        onBoardingTB1.setVisibility(View.INVISIBLE);
        txtTitle.setVisibility(View.INVISIBLE);
        txtContent.setVisibility(View.INVISIBLE);
        dropdownAge.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);
        underline.setVisibility(View.INVISIBLE);

        SpannableString ss1 = new SpannableString("1/3");
        // Bolds just the first character, so the screen number stands out from "/3".
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
        TextView txtOnboardingNo = findViewById(R.id.onboarding_no);
        txtOnboardingNo.setText(ss1);

        fadeinShort = AnimationUtils.loadAnimation(this, R.anim.fade_in_short);
        fadeoutShort = AnimationUtils.loadAnimation(this, R.anim.fade_out_short);

        fadeoutShort.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });

        bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_anim);
        topDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);

        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right_alpha);
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right_alpha);
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left_alpha);
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left_alpha);

        slideOutLeft.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);
                dropdownAge.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.INVISIBLE);
                underline.setVisibility(View.INVISIBLE);

                // A forward exit goes on to the next screen, and any other exit goes up to the
                // parent activity.
                if (goNextActivity)
                    startActivity(new Intent(Onboarding2Activity.this, Onboarding3Activity.class));
                else
                    NavUtils.navigateUpFromSameTask(Onboarding2Activity.this);
            }
        });

        slideOutRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);
                dropdownAge.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.INVISIBLE);
                underline.setVisibility(View.INVISIBLE);

                // Back presses end here; since backAnim clears goNextActivity once an option
                // exists, this normally navigates up.
                if (goNextActivity)
                    startActivity(new Intent(Onboarding2Activity.this, Onboarding3Activity.class));
                else
                    NavUtils.navigateUpFromSameTask(Onboarding2Activity.this);
            }
        });

        dropdownAge.setGravity(Gravity.CENTER_HORIZONTAL);

        dropdownAge.setOnItemSelectedListener(new CustomMaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(CustomMaterialSpinner view, int position, long id, String item) {
                // Picking any real age the first time reveals the next button. Picking the
                // placeholder restores the previous choice: after picking "30" (index 15), picking
                // index 0 sets the spinner back to 15.
                if (!hasSelectedOption)
                    if (position != 0)
                        bringUpNextBtn();
                if (position == 0)
                    dropdownAge.setSelectedIndex(selected); //revert to previous selected option
                else
                    selected = position;
            }
        });

        // Index 0 is the placeholder and indexes 1 to 84 hold ages 16 to 99, so the age equals the
        // index plus 15.
        List<String> age = new ArrayList<String>();
        age.add("Select your age");
        for(int i=0; i<84; i++){
            age.add(Integer.toString(16+i));
        }
        dropdownAge.setItems(age);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_textview, age);
        adapter.setDropDownViewResource(R.layout.spinner_textview);

        AppPreferences.getInstance();
        // -1 means no saved selection, which is the state after the first screen clears its
        // preferences.
        int ageSelected = AppPreferences.GetOnboardAgeSelection(this);

        if (ageSelected != -1)
            dropdownAge.setSelectedIndex(ageSelected);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterAnim();
                // A restored or earlier choice shows the button again and syncs `selected`, so a
                // later placeholder pick reverts to that age and not to the placeholder.
                if (dropdownAge.getSelectedIndex() != 0) {
                    bringUpNextBtn();
                    selected = dropdownAge.getSelectedIndex();
                }
            }
        }, 0);

        btnNext.setEnabled(true);
        // Re-enables back handling that an earlier backAnim may have locked.
        hasBacked = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0,0);
        paused = true;
    }

    /**
     * Clears any earlier animation on the button so the rise always starts from the bottom.
     */
    void bringUpNextBtn() {
        btnNext.clearAnimation();
        btnNext.startAnimation(bottomUp);
        btnNext.setVisibility(View.VISIBLE);
        hasSelectedOption = true;
    }

    public void startNext(View view) {
        txtTitle.startAnimation(slideOutLeft);
        txtContent.startAnimation(slideOutLeft);
        dropdownAge.startAnimation(slideOutLeft);
        btnNext.startAnimation(topDown);
        underline.startAnimation(slideOutLeft);
        // Set before the animation ends so the slideOutLeft listener takes the forward branch.
        goNextActivity = true;

        AppPreferences.getInstance();
        // Stores the spinner index, not the age, and this is what onCreate reads back into
        // setSelectedIndex.
        AppPreferences.setOnboardAgeSelection(this, dropdownAge.getSelectedIndex());

        btnNext.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            backAnim();
        }

        // Returns true for every menu item, marking it as handled, but only home starts the back
        // animation.
        return true;
    }

    @Override
    public void onBackPressed() {
        backAnim();
    }

    void backAnim() {
        if (!hasBacked) {
            onBoardingTB1.startAnimation(fadeoutShort);

            txtTitle.startAnimation(slideOutRight);
            txtContent.startAnimation(slideOutRight);
            dropdownAge.startAnimation(slideOutRight);
            underline.startAnimation(slideOutRight);

            // The button is animated out only if it was shown; this branch also forces the
            // listeners onto the navigate-up path.
            if (hasSelectedOption) {
                btnNext.startAnimation(topDown);
                goNextActivity = false;
            }

            hasBacked = true;
        }
    }

    void enterAnim()
    {
        // Returning from the next screen only slides the content in from the left; the toolbar was
        // never hidden on the forward exit, and the button is brought up separately by
        // onPostResume.
        if (paused) {
            txtTitle.startAnimation(slideInLeft);
            txtContent.startAnimation(slideInLeft);
            dropdownAge.startAnimation(slideInLeft);
            underline.startAnimation(slideInLeft);

            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            dropdownAge.setVisibility(View.VISIBLE);
            underline.setVisibility(View.VISIBLE);

            paused = false;
        }

        else {
            // On first display the toolbar fades in while the content slides in from the right.
            onBoardingTB1.startAnimation(fadeinShort);
            txtTitle.startAnimation(slideInRight);
            txtContent.startAnimation(slideInRight);
            dropdownAge.startAnimation(slideInRight);

            onBoardingTB1.setVisibility(View.VISIBLE);

            underline.startAnimation(slideInRight);

            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            dropdownAge.setVisibility(View.VISIBLE);
            underline.setVisibility(View.VISIBLE);
        }
    }
}
