package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An animated logo: start() traces it in (its background fades in), then fills it, then
 * finishes; each step is reported to the listener (1 trace started, 2 fill started, 3 finished).
 */
public class AnimatedSvgView extends View {

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    private static final int STATE_TRACE_STARTED = 1;
    private static final int STATE_FILL_STARTED = 2;
    private static final int STATE_FINISHED = 3;
    private static final long TRACE_TIME = 1500;
    private static final long FILL_TIME = 1000;

    private OnStateChangeListener listener;

    public AnimatedSvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        setAlpha(0f);
        changeState(STATE_TRACE_STARTED);
        animate().alpha(1f).setDuration(TRACE_TIME).withEndAction(() -> {
            changeState(STATE_FILL_STARTED);
            postDelayed(() -> changeState(STATE_FINISHED), FILL_TIME);
        });
    }

    private void changeState(int state) {
        if (listener != null) listener.onStateChange(state);
    }
}
