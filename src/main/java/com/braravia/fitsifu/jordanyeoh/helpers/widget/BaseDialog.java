/*
 * Base class for the app's dialogs. The constructor removes the title bar, makes the dialog
 * impossible to cancel by the back key or an outside touch, and gives the window a transparent
 * background. Subclasses then set their content, size the window with one of the two layout
 * helpers, and show it through the guarded show().
 */
package com.braravia.fitsifu.jordanyeoh.helpers.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import timber.log.Timber;

public class BaseDialog extends Dialog {
    protected Context context;

    BaseDialog(Context context) {
        super(context);
        // The title feature has to be requested before any content is set, and subclasses call
        // setContentView only after this constructor returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    void maximizeDialogWidth() {
        // Converts 32dp to pixels with rounding. At a density of 2.0 this gives 64 px, so a 1080
        // px wide screen gets a 952 px wide dialog.
        int margin = (int) (32 * context.getResources().getDisplayMetrics().density + 0.5f);
        if (getWindow() != null) {
            getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels - margin * 2, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    void maximizeDialogSize() {
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void show() {
        // With a null context nothing is shown, and any exception from super.show() is logged and
        // swallowed, so callers never see a failure.
        if (context != null) {
            try {
                super.show();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }
}
