/*
 * Hosts a two-page pager for creating presets, with page 0 (NORMAL) for interval presets and page
 * 1 (REST) for rest presets. A tab strip above the pager shows icon-only labels that switch
 * between active and inactive drawables, and the toolbar title follows the selected page, which
 * also sends a tracking event. The starting page comes from the PAGE intent extra. A bottom banner
 * ad is started or stopped on each resume depending on premium status, and stopped again on
 * destroy. Activity results go to the billing helper first, and only unhandled ones reach the
 * superclass and the Facebook callback manager.
 */
package com.braravia.fitsifu.jordanyeoh.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.adapter.NewPresetPagerAdapter;
import com.braravia.fitsifu.jordanyeoh.fragment.NewPresetTimerFragment;
import com.braravia.fitsifu.jordanyeoh.tools.AdsFactory;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;
import com.facebook.CallbackManager;

/** 
 * This activity provides a tabbed layout to show different type of Preset views
 */

public class NewPresetTimerActivity extends BaseActivity {

    private static final String TAG = NewPresetTimerActivity.class.getCanonicalName();
    /**
     * Intent extra key for the page to open first, expected to be NORMAL or REST.
     */
    public static final String PAGE = "page";

    /**
     * Page indexes, used both for the initial page and to pick tab icons in getTabTitle.
     */
    public static final int NORMAL = 0;
    public static final int REST = 1;

    private ViewPager pager;
    /**
     * Created once at the end of onCreate and fed by onActivityResult for results the billing
     * helper does not claim.
     */
    private CallbackManager callbackManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_preset_timer_activity_layout);
        NewPresetTimerFragment newFragment = new NewPresetTimerFragment();

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            extras.getBoolean("savePreset");
            newFragment.setArguments(extras);
        }

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.icon_return);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
            }
        });

        final TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.new_interval_preset_timer_title);

        pager = findViewById(R.id.title_viewpager);

        //set adapter
        NewPresetPagerAdapter adapter = new NewPresetPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        pager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the page that is not showing alive as well.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 and 1 fall through unchanged, leaving the title and tracking
                // as they were.
                switch (position) {
                    case 0:
                        TrackerEvent(getString(R.string.tracker_category_add_preset), "Interval Timer Tab");
                        title.setText(R.string.new_interval_preset_timer_title);
                        break;
                    case 1:
                        TrackerEvent(getString(R.string.tracker_category_add_preset), "Rest Timer Tab");
                        title.setText(R.string.new_rest_preset_timer_title);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // While the finger moves, the pager stops its parents from taking over the gesture, and it
        // releases them on UP or CANCEL; returning false lets the pager still handle the event
        // itself.
        pager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        pager.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        pager.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.fixed_tabs);
        tabLayout.setupWithViewPager(pager);
        // Swaps each tab's label for its icon span as selection changes and keeps the pager on the
        // chosen tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("CHECK", "Tab " + tab.getPosition());
                tab.setText(getTabTitle(tab.getPosition(), true));

                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setText(getTabTitle(tab.getPosition(), false));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        Intent moveToPage = getIntent();
        // Defaults to NORMAL when the extra is absent; REST (1) changes the page after the
        // listener is attached, so onPageSelected switches the title to the rest title, while 0
        // leaves the title set earlier in place.
        int pageNum = moveToPage.getIntExtra(PAGE, NORMAL);
        
        pager.setCurrentItem(pageNum);

        if(callbackManager == null)
    		callbackManager = CallbackManager.Factory.create(); 
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Premium users get no banner, and any running one is stopped.
		if (!IABControl.getInstance(NewPresetTimerActivity.this).isPremium()) {
            View adView = findViewById(R.id.banner_mopubview);
            AdsFactory.startBottomAdView(adView, NewPresetTimerActivity.this);

        } else {
            AdsFactory.stopAdView((View) findViewById(R.id.banner_mopubview));
        }

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		
			// Pass on the activity result to the helper for handling
		if (!IABControl.getInstance(NewPresetTimerActivity.this).handleBillingResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...	
	        super.onActivityResult(requestCode, resultCode, data);
	        callbackManager.onActivityResult(requestCode, resultCode, data);
		}
		
		else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

        AdsFactory.stopAdView((View) findViewById(R.id.banner_mopubview));
	}
	
	/**
	 * Returns a one-character string whose single space is drawn as the tab icon; position 0 uses
	 * the interval icons and 1 the muscle icons, with `selected` choosing the active or inactive
	 * variant.
	 */
	private CharSequence getTabTitle(int position, boolean selected) {
        Drawable image;

        switch (position) {
            case (NORMAL):
                if(selected)
                    image = ContextCompat.getDrawable(this, R.mipmap.icon_interval_active);

                else
                    image = ContextCompat.getDrawable(this, R.mipmap.icon_interval_inactive);

                break;

            case (REST):
                if(selected)
                    image = ContextCompat.getDrawable(this, R.mipmap.icon_muscle_active);

                else
                    image = ContextCompat.getDrawable(this, R.mipmap.icon_muscle_inactive);

                break;

            default:
                image = null;
        }

        // Replace blank spaces with image icon
        if(image!=null)
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

        SpannableString sb = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        // The span covers only index 0, the single space, so the tab shows the icon and no text.
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }
}
