/*
 * Presents the pro upgrade offer. It shows a muted looping preview video, an animated SVG that
 * restarts whenever it finishes, and a price block filled from the billing helper, plus buttons to
 * close, watch the full video, or buy. onAttach stores the host before onCreateView uses it, and
 * initializeComponents must run before setupElementsClickListener because the latter uses the
 * views the former looks up. The video position is saved on pause, reapplied on resume, and kept
 * across recreation through the instance-state bundle.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.views.activity.base.BaseActivity;
import com.braravia.fitsifu.jordanyeoh.activity.VideoPlayActivity;
import com.braravia.fitsifu.jordanyeoh.model.OriginalPrice;
import com.braravia.fitsifu.jordanyeoh.tools.IABControl;
import com.braravia.fitsifu.jordanyeoh.widget.AnimatedSvgView;

import java.util.Locale;

public class IYFPurchaseFragment extends Fragment {
    static{ AppCompatDelegate.setCompatVectorFromResourcesEnabled(true); }

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    private FragmentActivity context;
    private LinearLayout purchaseProVersionButtonPanel;
    private ImageView closeImageView;
    private VideoView videoViewWithoutSound;
    private View videoViewCover;
    /**
     * Playback position in milliseconds from getCurrentPosition; 0 means start from the beginning.
     */
    private int mSeekPosition;
    /**
     * Stays null when the arguments lack tracker_category, and is passed as-is to TrackerEvent.
     */
    private String trackerCategory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_purchase, container, false);

        Bundle bundle = this.getArguments();
        if(bundle != null && bundle.containsKey("tracker_category")){
            trackerCategory = bundle.getString("tracker_category");
        }

        initializeComponents(view);

        setupElementsClickListener();

        final AnimatedSvgView svgView = (AnimatedSvgView) view.findViewById(R.id.animatedSvgView);
        svgView.start();
        svgView.setOnStateChangeListener(new AnimatedSvgView.OnStateChangeListener() {
            @Override
            public void onStateChange(int state) {
                // restart the animation once it has finished
                if(state == 3) {
                    svgView.start();
                }
            }
        });

        return view;
    }

    private void initializeComponents(View view){
        videoViewWithoutSound = (VideoView) view.findViewById(R.id.videoView_without_sound);
        closeImageView = (ImageView) view.findViewById(R.id.imageView_close);
        videoViewCover = view.findViewById(R.id.view_video_view_cover);
        purchaseProVersionButtonPanel = (LinearLayout) view.findViewById(R.id.panel_button_buy_now);
        TextView buyNowTextView = (TextView) view.findViewById(R.id.textView_buy_now);
        TextView priceTextView = (TextView) view.findViewById(R.id.textView_price_promo);
        TextView priceOriTextView = (TextView) view.findViewById(R.id.textView_price_ori);

        // Builds an android.resource URI from this app's package name and a raw resource id, so
        // the clip plays from the app's own resources.
        String videoPath = "android.resource://" + context.getPackageName() + "/2131623952";
        videoViewWithoutSound.setVideoURI(Uri.parse(videoPath));
        videoViewWithoutSound.requestFocus();

        videoViewWithoutSound.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Zero volume on both channels mutes the preview, and looping keeps it running
                // behind the offer.
                mp.setVolume(0, 0);
                mp.setLooping(true);
            }
        });

        // A missing billing helper is handled like an owned upgrade: the button reads as purchased
        // and both prices are hidden.
        if(IABControl.getInstance(context) == null || IABControl.getInstance(context).isPremium()){
            buyNowTextView.setText(R.string.purchased);
            priceOriTextView.setVisibility(View.GONE);
            priceTextView.setVisibility(View.GONE);
        } else {
            priceTextView.setVisibility(View.VISIBLE);
            // Keeps only the text between the first "(" and the ")" and strips all whitespace. For
            // example, "Pro Upgrade (RM 9.90)" becomes "RM9.90".
            if(IABControl.getInstance(context).getProUpgradePrice() != null && !IABControl.getInstance(context).getProUpgradePrice().equals(""))
                priceTextView.setText((IABControl.getInstance(context).getProUpgradePrice().substring(IABControl.getInstance(context).getProUpgradePrice().indexOf("(") + 1, IABControl.getInstance(context).getProUpgradePrice().indexOf(")")).replaceAll("\\s", "")));
            else {
                priceTextView.setText("");
            }

            priceOriTextView.setVisibility(View.VISIBLE);
            // Cleared first, so it stays blank unless a matching currency is found below.
            priceOriTextView.setText("");

            // Stays 0 when the currency code is missing or no list entry matches.
            double oriPrice = 0;
            if(IABControl.getInstance(context) != null && IABControl.getInstance(context).getCurrencyCode() != null && !IABControl.getInstance(context).getCurrencyCode().equals(""))
                for(OriginalPrice originalPrice : BaseActivity.originalPriceList) {
                    if(originalPrice.getCurrency().equals(IABControl.getInstance(context).getCurrencyCode())) {
                        oriPrice = originalPrice.getAmount();
                        priceOriTextView.setText(String.valueOf(String.format(Locale.getDefault(), "%.2f", oriPrice)));


                        // The strike-through flag is OR'd into the existing paint flags so other
                        // flags on the view are kept.
                        priceOriTextView.setPaintFlags(priceOriTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    }
                }

            // Visibility changes only when billing reports a positive micros amount; otherwise it
            // stays VISIBLE as set above.
            if(IABControl.getInstance(context) != null && IABControl.getInstance(context).getPriceAmountMicros() > 0){
                priceOriTextView.setVisibility(IABControl.getInstance(context).getPriceAmountMicros() < oriPrice ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void setupElementsClickListener(){
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.onBackPressed();
            }
        });

        videoViewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, VideoPlayActivity.class);
                startActivity(i);
                context.overridePendingTransition(R.anim.enter_slide_up, R.anim.fade_out);
            }
        });

        // The listener is chosen once, when the view is built. A premium user gets null, so
        // tapping does nothing, and a later premium change only shows once the view is rebuilt.
        purchaseProVersionButtonPanel.setOnClickListener(!IABControl.getInstance(context).isPremium() ?
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity)context).TrackerEvent(trackerCategory, "Purchase Pro Version (Intent)");

                        // Connectivity is checked before the billing flow starts; when offline, an
                        // alert is shown instead.
                        if(((BaseActivity)context).isConnected()) {
                            IABControl.getInstance(context).startPurchaseFlow(context);
                        } else {
                            ((BaseActivity)context).createAlertDialog(getString(R.string.msg_no_internet_connection));
                        }
                    }
                } : null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Position is saved only while playing; if already paused, mSeekPosition keeps its last
        // value.
        if (videoViewWithoutSound != null && videoViewWithoutSound.isPlaying()) {
            mSeekPosition = videoViewWithoutSound.getCurrentPosition();
            videoViewWithoutSound.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoViewWithoutSound != null && !videoViewWithoutSound.isPlaying()) {
            // Seeking only for a positive position means the first start plays from the beginning
            // without an extra seek.
            if (mSeekPosition > 0) {
                videoViewWithoutSound.seekTo(mSeekPosition);
            }
            videoViewWithoutSound.start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the last paused position so a recreated fragment resumes the clip where it
        // stopped.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onCreateView and before onResume, so the restored position is ready when
            // onResume seeks.
            mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        }
    }
}
