/*
 * Shows a screen that points the user to another app. The close icon calls the host's
 * onBackPressed, and the button opens that app if a launch intent exists, else its store listing.
 * The host activity is captured in onAttach and cleared in onDetach, so both listeners rely on the
 * fragment still being attached when tapped.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braravia.fitsifu.jordanyeoh.R;

public class IYFGetFitsifuFragment extends Fragment {
    /**
     * Set in onAttach and nulled in onDetach; the click handlers read it at tap time.
     */
    private FragmentActivity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_get_fitsifu, container, false);

        ImageView closeImageView = (ImageView) view.findViewById(R.id.imageView_close);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.onBackPressed();
            }
        });

        LinearLayout panelGetFitsifu = (LinearLayout) view.findViewById(R.id.panel_button_get_fitsifu);

        panelGetFitsifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null launch intent here means the package is not installed or has no launcher
                // entry, which selects the store fallback.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.braravia.fitsifu");
                if(intent != null) {
                    // NEW_TASK starts the other app in its own task instead of stacking it on this
                    // one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    //if not installed play store then redirect to browser
                    try {
                        // If no installed app handles the store scheme, startActivity throws
                        // ActivityNotFoundException and the catch below opens the web listing
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.braravia.fitsifu")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.braravia.fitsifu")));
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; any other host throws
        // ClassCastException here.
        context = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }
}
