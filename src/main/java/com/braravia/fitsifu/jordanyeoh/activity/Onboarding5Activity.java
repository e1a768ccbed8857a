/*
 * Runs the last onboarding screen, where the user picks one of four timer presets, then ends
 * onboarding. onCreate hides the content, loads the animations and restores any saved preset
 * index. onPostResume then slides the content in, and shows the Next button when a preset is
 * already known. Tapping a row highlights it and records its index in optionSelection. startNext
 * saves the onboarding preferences, sends profile attributes to Intercom and plays exit
 * animations; their end listeners then open MainActivity or navigate up. The flags goNextActivity,
 * skipTimer, hasBacked and paused are shared between the click handlers and those listeners, and
 * decide which way the screen is left.
 */
package com.braravia.fitsifu.jordanyeoh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.tools.AppPreferences;
import com.wang.avi.AVLoadingIndicatorView;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Onboarding5Activity extends AppCompatActivity {
    TextView toolTip1, toolTip2, toolTip3, toolTip4;
    Toolbar onBoardingTB1;
    TextView txtTitle, txtContent;
    AVLoadingIndicatorView avi;
    Animation fadeinShort, slideOutRight, slideInRight, slideInLeft, slideOutLeft, topDown, bottomUp, fadeoutShort;
    ImageButton btnNext;
    Button btnSkip;
    ImageView logo;
    /**
     * Set by onPause and never cleared in this class, so after the first pause every later
     * enterAnim slides the content in from the left instead of from the right.
     */
    boolean paused = false;
    /**
     * When true, the slideOutLeft end handler opens MainActivity with no timer extras and does not
     * store a preset name.
     */
    boolean skipTimer = false;
    /**
     * Guards backAnim so that repeated back or up presses start the exit animations only once;
     * onPostResume clears it.
     */
    boolean hasBacked = false;
    /**
     * Read by both exit animation listeners to choose between opening MainActivity and navigating
     * up. startNext sets it true, and backAnim sets it false only when an option has been
     * selected.
     */
    boolean goNextActivity = false;
    /**
     * Makes the first row tap raise the Next button only once. backAnim also uses it to decide
     * whether to slide the Next button out and save the index.
     */
    boolean hasSelectedOption = false;
    /**
     * Holds -1 until a row is tapped or a saved index is restored. Values 0 to 3 map to the four
     * rows in order and to the stored preset index.
     */
    private int optionSelection = -1;
    private LinearLayout option1Linear, option2Linear, option3Linear, option4Linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding5);

        onBoardingTB1 = (Toolbar) findViewById(R.id.onboard_toolbar1);
        // The up arrow press arrives in onOptionsItemSelected as android.R.id.home, where it runs
        // the same exit as the back key.
        setSupportActionBar(onBoardingTB1);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_return);
        }

        // Find views and set up listeners
        logo = (ImageView)findViewById(R.id.imageView);
        txtTitle = (TextView)findViewById(R.id.textViewTitle);
        txtContent = (TextView)findViewById(R.id.textViewContent);
        option1Linear = (LinearLayout)findViewById(R.id.LinearTimer1);
        option2Linear = (LinearLayout)findViewById(R.id.LinearTimer2);
        option3Linear = (LinearLayout)findViewById(R.id.LinearTimer3);
        option4Linear = (LinearLayout)findViewById(R.id.LinearTimer4);
        btnNext = (ImageButton)findViewById(R.id.buttonNext);
        avi = (AVLoadingIndicatorView)findViewById(R.id.avi);
        toolTip1 = (TextView) findViewById(R.id.timerTooltip1);
        toolTip2 = (TextView) findViewById(R.id.timerTooltip2);
        toolTip3 = (TextView) findViewById(R.id.timerTooltip3);
        toolTip4 = (TextView) findViewById(R.id.timerTooltip4);

        // Set up click listeners
        option1Linear.setOnClickListener(selectOption);
        option2Linear.setOnClickListener(selectOption);
        option3Linear.setOnClickListener(selectOption);
        option4Linear.setOnClickListener(selectOption);

        // Set everything invisible
        txtTitle.setVisibility(View.INVISIBLE);
        txtContent.setVisibility(View.INVISIBLE);
        option1Linear.setVisibility(View.INVISIBLE);
        option2Linear.setVisibility(View.INVISIBLE);
        option3Linear.setVisibility(View.INVISIBLE);
        option4Linear.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);

        // Set up the skip button
        SpannableString content = new SpannableString("Skip");
        // The underline spans the whole label, from index 0 to 4.
        content.setSpan(new UnderlineSpan(), 0, "Skip".length(), 0);
        btnSkip = (Button) findViewById(R.id.btnSkip);
        btnSkip.setText(content);

        // Set up the animations
        fadeinShort = AnimationUtils.loadAnimation(this, R.anim.fade_in_short);
        fadeoutShort = AnimationUtils.loadAnimation(this, R.anim.fade_out_short);
        // A view animation leaves the view's real visibility unchanged, so the toolbar is hidden
        // at the end; otherwise it would draw again once the fade finishes.
        fadeoutShort.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onBoardingTB1.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right_alpha);
        slideOutRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right_alpha);
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left_alpha);
        slideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left_alpha);
        topDown = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        bottomUp = AnimationUtils.loadAnimation(this, R.anim.slide_up_anim);
        // Runs when the forward exit ends: hides the content, fades the loading indicator, then
        // waits 1400 ms before switching screens.
        slideOutLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);
                option1Linear.setVisibility(View.INVISIBLE);
                option2Linear.setVisibility(View.INVISIBLE);
                option3Linear.setVisibility(View.INVISIBLE);
                option4Linear.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.INVISIBLE);
                avi.startAnimation(AnimationUtils.loadAnimation(Onboarding5Activity.this, R.anim.fade_out_long));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // goNextActivity is true here after startNext, so MainActivity opens;
                        // otherwise the activity navigates to its declared parent.
                        if (goNextActivity) {
                            avi.setVisibility(View.GONE);
                            Intent intent = new Intent(Onboarding5Activity.this, MainActivity.class);

                            // Each preset sends its own extras and saves its name and index. For
                            // example, selection 2 gives HIGH INTENSITY with prep 10, work 20,
                            // rest 10 and 6 rounds. A selection of -1 matches no branch and adds
                            // no extras.
                            if (!skipTimer) {
                                if (optionSelection == 0) {
                                    intent.putExtra("timer_name", "LOW INTENSITY (BEGINNER)");
                                    intent.putExtra("prep_time", 10);
                                    intent.putExtra("work_time", 20);
                                    intent.putExtra("rest_time", 20);
                                    intent.putExtra("rounds", 5);
                                    AppPreferences.getInstance().setOnboardTimerName(Onboarding5Activity.this, "LOW INTENSITY (BEGINNER)");   // Store the values
                                    AppPreferences.getInstance().setOnboardTimerIndex(Onboarding5Activity.this, 0);
                                }
                                else if (optionSelection == 1) {
                                    intent.putExtra("timer_name", "MEDIUM INTENSITY");
                                    intent.putExtra("prep_time", 10);
                                    intent.putExtra("work_time", 20);
                                    intent.putExtra("rest_time", 10);
                                    intent.putExtra("rounds", 5);
                                    AppPreferences.getInstance().setOnboardTimerName(Onboarding5Activity.this, "MEDIUM INTENSITY");
                                    AppPreferences.getInstance().setOnboardTimerIndex(Onboarding5Activity.this, 1);
                                }
                                else if (optionSelection == 2) {
                                    intent.putExtra("timer_name", "HIGH INTENSITY");
                                    intent.putExtra("prep_time", 10);
                                    intent.putExtra("work_time", 20);
                                    intent.putExtra("rest_time", 10);
                                    intent.putExtra("rounds", 6);
                                    AppPreferences.getInstance().setOnboardTimerName(Onboarding5Activity.this, "HIGH INTENSITY");
                                    AppPreferences.getInstance().setOnboardTimerIndex(Onboarding5Activity.this, 2);
                                }
                                else if (optionSelection == 3) {
                                    intent.putExtra("timer_name", "VERY HIGH INTENSITY");
                                    intent.putExtra("prep_time", 10);
                                    intent.putExtra("work_time", 30);
                                    intent.putExtra("rest_time", 10);
                                    intent.putExtra("rounds", 6);
                                    AppPreferences.getInstance().setOnboardTimerName(Onboarding5Activity.this, "VERY HIGH INTENSITY");
                                    AppPreferences.getInstance().setOnboardTimerIndex(Onboarding5Activity.this, 3);
                                }
                            }
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so
                            // MainActivity becomes its root and back cannot return to onboarding.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // Passing 0 for both arguments suppresses the window transition,
                            // leaving the screen's own animations as the only motion.
                            overridePendingTransition(0, 0);
                        }
                        else {
                            overridePendingTransition(0, 0);
                            NavUtils.navigateUpFromSameTask(Onboarding5Activity.this);
                        }
                    }
                }, 1400);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs when backAnim's slide-out ends: hides the content and leaves at once with no delay.
        // When goNextActivity is true it opens MainActivity with no preset extras.
        slideOutRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                txtTitle.setVisibility(View.INVISIBLE);
                txtContent.setVisibility(View.INVISIBLE);
                option1Linear.setVisibility(View.INVISIBLE);
                option2Linear.setVisibility(View.INVISIBLE);
                option3Linear.setVisibility(View.INVISIBLE);
                option4Linear.setVisibility(View.INVISIBLE);
                btnNext.setVisibility(View.INVISIBLE);

                if (goNextActivity) {
                    avi.smoothToHide();
                    Intent intent = new Intent(Onboarding5Activity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else {
                    NavUtils.navigateUpFromSameTask(Onboarding5Activity.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Removes the system enter transition, so the slide-in played from onPostResume is the
        // only entry motion.
        overridePendingTransition(0, 0);

        // Restore the previously stored timer selection
        int timerIndex = AppPreferences.getInstance().GetOnboardTimerIndex(this);
        if (timerIndex == 0) {
            option1Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
            toolTip1.setTextColor(0xFFFFFFFF);
            optionSelection = 0;
        }
        else if (timerIndex == 1) {
            option2Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
            toolTip2.setTextColor(0xFFFFFFFF);
            optionSelection = 1;
        }
        else if (timerIndex == 2) {
            option3Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
            toolTip3.setTextColor(0xFFFFFFFF);
            optionSelection = 2;
        }
        else if (timerIndex == 3) {
            option4Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
            toolTip4.setTextColor(0xFFFFFFFF);
            optionSelection = 3;
        }
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Posting with a 0 ms delay runs enterAnim on a later pass of the main loop, after resume
        // has finished. The Next button is raised again whenever a preset is known, because the
        // exit animations hid it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterAnim();
                if (optionSelection == 0 || optionSelection == 1 || optionSelection == 2 || optionSelection == 3) {
                    bringUpNextBtn();
                }
            }
        }, 0);
        // Reset so that a user who returns to this screen can go back or press Next again;
        // startNext disables btnNext.
        hasBacked = false;
        btnNext.setEnabled(true);
        btnNext.setEnabled(true);
    }
    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        // Makes the next enterAnim slide the content in from the left.
        paused = true;
        super.onPause();
    }

    /**
     * Each branch highlights the tapped row and gives the other three the colorContent2 tooltip
     * color. It also brings the tapped row to the front of its parent's drawing order and records
     * its index from 0 to 3. The first tap also raises the Next button.
     */
    View.OnClickListener selectOption = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == option1Linear) {
                if (!hasSelectedOption) {
                    bringUpNextBtn();
                    hasSelectedOption = true;
                }
                option1Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
                option2Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option3Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option4Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                toolTip1.setTextColor(0xFFFFFFFF);
                toolTip2.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip3.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip4.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                option1Linear.bringToFront();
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
                option4Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                toolTip1.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip2.setTextColor(0xFFFFFFFF);
                toolTip3.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip4.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                option2Linear.bringToFront();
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
                option4Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                toolTip1.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip2.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip3.setTextColor(0xFFFFFFFF);
                toolTip4.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                option3Linear.bringToFront();
                optionSelection = 2;
            }
            else if (v == option4Linear) {
                if (!hasSelectedOption) {
                    bringUpNextBtn();
                    hasSelectedOption = true;
                }
                option1Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option2Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option3Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_off));
                option4Linear.setBackground(getResources().getDrawable(R.drawable.sex_btn_toggle_on));
                toolTip1.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip2.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip3.setTextColor(ContextCompat.getColor(Onboarding5Activity.this, R.color.colorContent2));
                toolTip4.setTextColor(0xFFFFFFFF);
                option4Linear.bringToFront();
                optionSelection = 3;
            }
        }
    };
    /**
     * Setting hasSelectedOption here means a preset restored in onPostResume also counts as
     * selected. As a result, backAnim will save it and slide the Next button out.
     */
    void bringUpNextBtn() {
        btnNext.startAnimation(bottomUp);
        btnNext.setVisibility(View.VISIBLE);
        hasSelectedOption = true;
    }
    /**
     * Handles both Next and Skip. It starts the indicator and plays the forward exit animations;
     * the slideOutLeft end listener does the actual navigation after its delay.
     */
    public void startNext(View view) {
        avi.setVisibility(View.VISIBLE);
        avi.smoothToShow();

        onBoardingTB1.startAnimation(fadeoutShort);
        txtTitle.startAnimation(slideOutLeft);
        txtContent.startAnimation(slideOutLeft);
        option1Linear.startAnimation(slideOutLeft);
        option2Linear.startAnimation(slideOutLeft);
        option3Linear.startAnimation(slideOutLeft);
        option4Linear.startAnimation(slideOutLeft);
        btnNext.startAnimation(topDown);
        goNextActivity = true;

        // Next with a preset stores its index and marks onboarding complete. Next with no preset
        // (-1) acts like Skip: skipTimer makes MainActivity open without extras.
        if (view == btnNext) {
            if (optionSelection == 0) {
                AppPreferences.getInstance().setOnboardTimerIndex(this, 0);
                AppPreferences.getInstance().setOnboardHasCompleted(this, true);
            }
            else if (optionSelection == 1) {
                AppPreferences.getInstance().setOnboardTimerIndex(this, 1);
                AppPreferences.getInstance().setOnboardHasCompleted(this, true);
            }
            else if (optionSelection == 2) {
                AppPreferences.getInstance().setOnboardTimerIndex(this, 2);
                AppPreferences.getInstance().setOnboardHasCompleted(this, true);
            }
            else if (optionSelection == 3) {
                AppPreferences.getInstance().setOnboardTimerIndex(this, 3);
                AppPreferences.getInstance().setOnboardHasCompleted(this, true);
            }
            else {
                skipTimer = true;
                AppPreferences.getInstance().setOnboardHasCompleted(this, true);
            }
        }
        else if (view == btnSkip) {
            skipTimer = true;
            AppPreferences.getInstance().setOnboardHasCompleted(this, true);
        }

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The current calendar year is stored alongside the onboarding answers.
        AppPreferences.getInstance().setOnboardUpdatedYear(this, year);
        int ageStoredVal = AppPreferences.getInstance().GetOnboardAgeSelection(this);
        int sexStoredVal = AppPreferences.getInstance().GetOnboardSexSelection(this);
        int fitnessStoredVal = AppPreferences.getInstance().GetOnboardFitnessSelection(this);

        // A non-zero age selection maps to an age offset by 15
        if (ageStoredVal != 0) {
            // For example, a stored selection of 3 becomes age 18 and is saved. A zero selection
            // saves no age and sends 0.
            ageStoredVal = 15+ageStoredVal;
            AppPreferences.getInstance().setOnboardAge(this, ageStoredVal);
        }
        else {
            ageStoredVal = 0;
        }
        String sex;
        // Selection 0 maps to male and 1 to female; any other value falls back to male.
        if (sexStoredVal == 0) {
            sex = "male";
        }
        else if (sexStoredVal == 1) {
            sex = "female";
        }
        else {
            sex = "male";
        }
        String fitnessLvl;
        // Selections 0, 1 and 2 map to the three labels; any other value falls back to the first
        // label.
        if (fitnessStoredVal == 0) {
            fitnessLvl = "1-out_of_shape";
        }
        else if (fitnessStoredVal == 1) {
            fitnessLvl = "2-average";
        }
        else if (fitnessStoredVal == 2) {
            fitnessLvl = "3-athletic";
        }
        else {
            fitnessLvl = "1-out_of_shape";
        }

        // Intercom attributes
        Map<String, Object> customAttributes = new HashMap<String, Object>();
        // The three attributes are nested under a "custom_attributes" key in the map handed to
        // withCustomAttributes, then sent to the current Intercom user with updateUser.
        customAttributes.put("age", ageStoredVal);
        customAttributes.put("sex", sex);
        customAttributes.put("fitness level", fitnessLvl);
        Map<String, Object> innerMap = new HashMap<String, Object>();
        innerMap.put("custom_attributes", customAttributes);
        UserAttributes attributes = new UserAttributes.Builder()
                .withCustomAttributes(innerMap)
                .build();
        Intercom.client().updateUser(attributes);

        // Disabling both buttons stops a second tap from restarting the exit animations or sending
        // the attributes again; onPostResume re-enables btnNext.
        btnNext.setEnabled(false);
        btnSkip.setEnabled(false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                backAnim();
                break;
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        backAnim();
    }

    /**
     * Slides the content to the right; the slideOutRight listener then does the navigation. With
     * an option selected, it slides the Next button down, forces goNextActivity false and saves
     * the index so the highlight is restored on return. With no option selected, goNextActivity
     * keeps its current value.
     */
    void backAnim() {
        if (!hasBacked) {
            txtTitle.startAnimation(slideOutRight);
            txtContent.startAnimation(slideOutRight);
            option1Linear.startAnimation(slideOutRight);
            option2Linear.startAnimation(slideOutRight);
            option3Linear.startAnimation(slideOutRight);
            option4Linear.startAnimation(slideOutRight);

            // Save user's options
            if (hasSelectedOption) {
                btnNext.startAnimation(topDown);
                goNextActivity = false;

                if (optionSelection == 0) {
                    AppPreferences.getInstance().setOnboardTimerIndex(this, 0);
                }
                else if (optionSelection == 1) {
                    AppPreferences.getInstance().setOnboardTimerIndex(this, 1);
                }
                else if (optionSelection == 2) {
                    AppPreferences.getInstance().setOnboardTimerIndex(this, 2);
                }
                else if (optionSelection == 3) {
                    AppPreferences.getInstance().setOnboardTimerIndex(this, 3);
                }
            }

            hasBacked = true;
        }
    }

    /**
     * Visibility is set to VISIBLE right after each animation starts, so the views stay shown once
     * the slide-in ends. The Next button is left alone here and handled by bringUpNextBtn.
     */
    void enterAnim() {
        if (!paused) {
            txtTitle.startAnimation(slideInRight);
            txtContent.startAnimation(slideInRight);
            option1Linear.startAnimation(slideInRight);
            option2Linear.startAnimation(slideInRight);
            option3Linear.startAnimation(slideInRight);
            option4Linear.startAnimation(slideInRight);
            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            option1Linear.setVisibility(View.VISIBLE);
            option2Linear.setVisibility(View.VISIBLE);
            option3Linear.setVisibility(View.VISIBLE);
            option4Linear.setVisibility(View.VISIBLE);
        }
        else {
            txtTitle.startAnimation(slideInLeft);
            txtContent.startAnimation(slideInLeft);
            option1Linear.startAnimation(slideInLeft);
            option2Linear.startAnimation(slideInLeft);
            option3Linear.startAnimation(slideInLeft);
            option4Linear.startAnimation(slideInLeft);
            txtTitle.setVisibility(View.VISIBLE);
            txtContent.setVisibility(View.VISIBLE);
            option1Linear.setVisibility(View.VISIBLE);
            option2Linear.setVisibility(View.VISIBLE);
            option3Linear.setVisibility(View.VISIBLE);
            option4Linear.setVisibility(View.VISIBLE);
        }
    }
}
