/*
 * Shows the title of one interval phase, coloured by phase, on a small page built from the
 * arguments set in newInstance. newInstance stores the phase's enum ordinal, its duration in
 * seconds and a timer type in a Bundle. onCreateView reads the mode and type and picks the layout,
 * and onViewCreated maps modes 0, 1 and 2 to the prep, work and rest titles and colours.
 * setUserVisibleHint raises a flag when the page becomes visible before its view exists, and for
 * type 1 makes the title visible when the page is hidden.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.data.Interval;

public class MiniPageFragment extends Fragment {
    private static final String TAG = MiniPageFragment.class.getCanonicalName();

    public static final String ARG_MODE = "ARG_MODE";
    public static final String ARG_DURATION = "ARG_DURATION";
    private static final String ARG_TIMER_TYPE = "ARG_TIMER_TYPE";

    private int mode;
    private TextView modeText;
    /**
     * Raised when a visible hint arrives before the view exists; only the mode 1 branch of
     * onViewCreated clears it.
     */
    private boolean setToInvisible;
    private int type;

    public static MiniPageFragment newInstance(Interval interval, int timerType) {
        Bundle args = new Bundle();
        // The mode is stored as an ordinal, so the 0, 1 and 2 cases in onViewCreated depend on the
        // declaration order of the mode enum.
        args.putInt(ARG_MODE, interval.getMode().ordinal());
        args.putInt(ARG_DURATION, interval.getDurationInSeconds());
        args.putInt(ARG_TIMER_TYPE, timerType);
        MiniPageFragment fragment = new MiniPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MiniPageFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, so the fragment must be created through newInstance or
        // getArguments returns no Bundle.
        mode = getArguments().getInt(ARG_MODE);
        type = getArguments().getInt(ARG_TIMER_TYPE);
        // timer type 0 uses the exercise layout, any other type the rest layout
        if(type == 0)
            return inflater.inflate(R.layout.mini_fragment_layout, container, false);
        else
            return inflater.inflate(R.layout.rest_mini_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        modeText = (TextView) view.findViewById(R.id.mode_title_text);
        // Mode values other than 0, 1 and 2 leave the layout's default title and colour.
        switch (mode) {
            case 0 :
                modeText.setText(R.string.prep_title);
                modeText.setTextColor(getActivity().getResources().getColor(R.color.colorPrepProgressBarGradientEnd));
                break;
            case 1 :
                modeText.setText(R.string.work_title);
                modeText.setTextColor(getActivity().getResources().getColor(R.color.colorWorkProgressBarGradientEnd));
                if(setToInvisible) {
                    setToInvisible = false;
                }
                break;
            case 2:
                modeText.setText(R.string.rest_title);
                modeText.setTextColor(getActivity().getResources().getColor(R.color.colorRestProgressBarGradientEnd));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null modeText means onViewCreated has not run yet for this instance.
        if (modeText == null) {
            if(isVisibleToUser) {
                setToInvisible = true;
            }
        }

        if(type == 1) {
            if(!isVisibleToUser) {
                if(modeText != null) {
                    modeText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
