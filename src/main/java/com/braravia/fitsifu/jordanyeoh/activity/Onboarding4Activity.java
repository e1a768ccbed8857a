/*
 * Runs the onboarding screen labelled 3/3, where the user picks one of three boxes. The pick is
 * held in optionSelection as 0, 1 or 2, with -1 meaning none, and is written through
 * AppPreferences when Next is pressed. A pick is shown by giving the box an on or off background
 * drawable and colouring its tooltip white or colorContent2. onCreate hides the content and
 * restores a stored pick. onPostResume slides the content in and raises Next when a pick exists.
 * Next and back slide the content out, and the animations' end listeners use goNextActivity to
 * choose between starting Onboarding5Activity and navigating up.
 */
package com.braravia.fitsifu.jordanyeoh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;

public class Onboarding4Activity extends AppCompatActivity {


    /******Foundation**********************/
    boolean paused = false, hasBacked = false, goNextActivity = false, hasSelectedOption = false;;
    /**
     * -1 means nothing picked. onPostResume raises Next only for 0 to 2, and startNext saves
     * nothing for -1.
     */
    private int optionSelection = -1;

    /*********Display Elements**************************/
    ImageButton btnNext;
    ImageView logo;
    TextView txtTitle, txtContent, toolTip1, toolTip2, toolTip3;

    /**********Boxes*****************/
    private LinearLayout option1Linear, option2Linear, option3Linear;

    /***********Animation************************/
    Animation slideInRight, slideOutRight, slideInLeft, slideOutLeft, topDown, bottomUp;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding4);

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

        option1Linear = findViewById(R.id.LinearFitness1);
        option2Linear = findViewById(R.id.LinearFitness2);
        option3Linear = findViewById(R.id.LinearFitness3);
        btnNext = findViewById(R.id.buttonNext);
        toolTip1 = findViewById(R.id.fitnessTooltip1);
        toolTip2 = findViewById(R.id.fitnessTooltip2);
        toolTip3 = findViewById(R.id.fitnessTooltip3);

        // All three boxes share selectOption, which tells them apart by comparing the clicked view
        // with each field.
        option1Linear.setOnClickListener(selectOption);
        option2Linear.setOnClickListener(selectOption);
        option3Linear.setOnClickListener(selectOption);

        // Hidden until enterAnim reveals them at the start of the slide-in, so nothing shows
        // before the animation.
        txtTitle.setVisibility(View.INVISIBLE);
        txtContent.setVisibility(View.INVISIBLE);

        option1Linear.setVisibility(View.INVISIBLE);
        option2Linear.setVisibility(View.INVISIBLE);
        option3Linear.setVisibility(View.INVISIBLE);

        btnNext.setVisibility(View.INVISIBLE);

        // Only the character at index 0, the "3", is bold.
        SpannableString onBoardNo = new SpannableString("3/3");
        onBoardNo.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
        TextView txtBoardNo = findViewById(R.id.onboarding_no);
        txtBoardNo.setText(onBoardNo);

        /******Load animation down here**************************************************************/
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right_alpha);
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right_alpha);

        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left_alpha);
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left_alpha);

        topDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_anim);

        /******Main Button Animations****************************************************************/
        Animation.AnimationListener onClickAnimListenerLeft = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);
                option1Linear.setVisibility(View.INVISIBLE);
                option2Linear.setVisibility(View.INVISIBLE);
                option3Linear.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.INVISIBLE);

                if (goNextActivity) {
                    // go to the next onboarding screen
                    Intent intent2 = new Intent(Onboarding4Activity.this, Onboarding5Activity.class);
                    startActivity(intent2);
                } else {
                    NavUtils.navigateUpFromSameTask(Onboarding4Activity.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };

        // Same end logic for slideOutRight, played by backAnim. goNextActivity is false here
        // unless backAnim ran without Next having been raised after an earlier startNext set it.
        Animation.AnimationListener onClickAnimListenerRight = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);
                option1Linear.setVisibility(View.INVISIBLE);
                option2Linear.setVisibility(View.INVISIBLE);
                option3Linear.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.INVISIBLE);

                if (goNextActivity) {
                    // go to the next onboarding screen
                    Intent intent2 = new Intent(Onboarding4Activity.this, Onboarding5Activity.class);
                    startActivity(intent2);
                } else {
                    NavUtils.navigateUpFromSameTask(Onboarding4Activity.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };

        // Only the slide-out animations carry listeners, since leaving the screen waits for them
        // to finish.
        slideOutLeft.setAnimationListener(onClickAnimListenerLeft);
        slideOutRight.setAnimationListener(onClickAnimListenerRight);

        // Turns off the window transition so the view animations alone provide the movement.
        overridePendingTransition(0, 0);

        /*****On activity loaded, check previous choice & initialize*********************/
        AppPreferences.getInstance();
        // Only the stored box is switched on here, and the other two keep the background and
        // tooltip colour from the layout. Any value other than 0, 1 or 2 leaves optionSelection at
        // -1, so Next stays hidden until a box is tapped.
        int checkPreviousSelection = AppPreferences.GetOnboardFitnessSelection(this);

        if (checkPreviousSelection == 0) //option 1
        {
            option1Linear.setBackgroundResource(R.drawable.sex_btn_toggle_on);
            toolTip1.setTextColor(Color.WHITE);
            optionSelection = 0;
        }
            else if (checkPreviousSelection == 1) //option 2
        {
            option2Linear.setBackgroundResource(R.drawable.sex_btn_toggle_on);
            toolTip2.setTextColor(Color.WHITE);
            optionSelection = 1;
        }
        else if (checkPreviousSelection == 2) //option 3
        {
            option3Linear.setBackgroundResource(R.drawable.sex_btn_toggle_on);
            toolTip3.setTextColor(Color.WHITE);
            optionSelection = 2;
        }

    }


    /**********Button to next activity Pressed***********************/
    public void startNext(View view) {

        // slide out, then save the selection
        txtTitle.startAnimation(slideOutLeft);
        // Navigation happens in slideOutLeft's end listener, so goNextActivity, set below, is read
        // only after the animation has finished.
        txtContent.startAnimation(slideOutLeft);

        option1Linear.startAnimation(slideOutLeft);
        option2Linear.startAnimation(slideOutLeft);
        option3Linear.startAnimation(slideOutLeft);

        btnNext.startAnimation(topDown);

        goNextActivity = true;

        // Writes the current pick of 0, 1 or 2. With -1 nothing is written, so the stored value
        // stays as it was.
        if (optionSelection == 0) {
            AppPreferences.getInstance();
            AppPreferences.setOnboardFitnessSelection(this, 0);
        } else if (optionSelection == 1) {
            AppPreferences.getInstance();
            AppPreferences.setOnboardFitnessSelection(this, 1);
        }
        else if (optionSelection == 2)
        {
            AppPreferences.getInstance();
            AppPreferences.setOnboardFitnessSelection(this, 2);
        }

        // Blocks a second tap during the slide-out; onPostResume enables the button again.
        btnNext.setEnabled(false);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The zero-delay post runs enterAnim after this callback returns, on the main thread's
        // queue, and raises Next if a pick exists, for example the one restored in onCreate.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                enterAnim();
                // Raises Next for any valid index. For example, after onCreate restores 2, the
                // button slides up on entry without a tap.
                if (optionSelection == 0 || optionSelection == 1 || optionSelection == 2)
                {
                    bringUpNextBtn();
                }
            }
        };
        handler.postDelayed(r, 0);

        btnNext.setEnabled(true);
        // Lets back animate again after returning from Onboarding5Activity.
        hasBacked = false;
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        // Makes the next enterAnim slide in from the left, which is the path taken when this
        // screen is shown again after being left.
        paused = true;
        super.onPause();
    }

    /************* Animation *********************************/
    void bringUpNextBtn() {
        btnNext.startAnimation(bottomUp);
        btnNext.setVisibility(View.VISIBLE);
        // backAnim checks this to decide whether the button must also slide down, and selectOption
        // checks it so the slide-up plays once.
        hasSelectedOption = true;
    }

    /**********BACK BUTTON TOOLBAR+ANDROID**********************************/
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the Up/Home item, yet returns true for every item.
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
        // Back does not call super, so the activity leaves only through slideOutRight's listener.
        backAnim();
    }

    void backAnim() {
        // Ignores repeated back presses until onPostResume clears hasBacked.
        if (hasBacked == false) {
            txtTitle.startAnimation(slideOutRight);
            txtContent.startAnimation(slideOutRight);
            option1Linear.startAnimation(slideOutRight);
            option2Linear.startAnimation(slideOutRight);
            option3Linear.startAnimation(slideOutRight);

            // The button is animated down only if it is showing, and goNextActivity is cleared
            // only in that case.
            if (hasSelectedOption) {
                btnNext.startAnimation(topDown);
                goNextActivity = false;
            }
            hasBacked = true;

        }
    }

    /***********Enter Animation***************************/
    void enterAnim() {

        // After a pause, the content slides in from the left and paused is cleared; on first
        // entry, it slides in from the right. In both branches the views become visible when their
        // animation starts.
        if (paused) {
            txtTitle.startAnimation(slideInLeft);
            txtContent.startAnimation(slideInLeft);
            option1Linear.startAnimation(slideInLeft);
            option2Linear.startAnimation(slideInLeft);
            option3Linear.startAnimation(slideInLeft);

            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            option1Linear.setVisibility(View.VISIBLE);
            option2Linear.setVisibility(View.VISIBLE);
            option3Linear.setVisibility(View.VISIBLE);

            paused = false;

        }
        else // first entry into this screen
        {
            txtTitle.startAnimation(slideInRight);
            txtContent.startAnimation(slideInRight);
            option1Linear.startAnimation(slideInRight);
            option2Linear.startAnimation(slideInRight);
            option3Linear.startAnimation(slideInRight);

            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            option1Linear.setVisibility(View.VISIBLE);
            option2Linear.setVisibility(View.VISIBLE);
            option3Linear.setVisibility(View.VISIBLE);
        }
    }

    /*****Button Listener Here***********************/
    View.OnClickListener selectOption = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each branch turns the tapped box on and the other two off, sets the tooltip colours
            // to match, and records the box's index in optionSelection.
            if (v == option1Linear) {

                // The first tap on any box raises Next, and later taps only move the highlight.
                if (!hasSelectedOption) {
                    bringUpNextBtn();
                    hasSelectedOption = true;
                }

                // All three backgrounds are set on every tap, so the earlier pick does not need to
                // be known in order to switch it off.
                option1Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
                option2Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option3Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                toolTip1.setTextColor(Color.WHITE);
                toolTip2.setTextColor(ContextCompat.getColor(Onboarding4Activity.this, R.color.colorContent2));
                toolTip3.setTextColor(ContextCompat.getColor(Onboarding4Activity.this, R.color.colorContent2));

                option1Linear.bringToFront();

                // startNext saves this index and onPostResume reads it to decide whether to raise
                // Next.
                optionSelection = 0;

            }
            else if (v == option2Linear) {

                if (!hasSelectedOption) {
                    bringUpNextBtn();
                    hasSelectedOption = true;
                }

                option1Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option2Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
                option3Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                toolTip1.setTextColor(ContextCompat.getColor(Onboarding4Activity.this, R.color.colorContent2));
                toolTip2.setTextColor(Color.WHITE);
                toolTip3.setTextColor(ContextCompat.getColor(Onboarding4Activity.this, R.color.colorContent2));

                option2Linear.bringToFront();

                // Index 1 is the middle box. It is saved as 1, and onCreate restores the same
                // value to this box.
                optionSelection = 1;

            }
            else if (v == option3Linear) {

                if (!hasSelectedOption) {
                    bringUpNextBtn();
                    hasSelectedOption = true;
                }

                option1Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option2Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option3Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
                toolTip1.setTextColor(ContextCompat.getColor(Onboarding4Activity.this, R.color.colorContent2));
                toolTip2.setTextColor(ContextCompat.getColor(Onboarding4Activity.this, R.color.colorContent2));
                toolTip3.setTextColor(Color.WHITE);

                option3Linear.bringToFront();

                // Index 2 is the last box. It is saved as 2, and onCreate restores the same value
                // to this box.
                optionSelection = 2;

            }

        }
    };
}
