/*
 * Full-screen loading overlay that cannot be cancelled by the user. It shows dialog_loading on the
 * loading background color instead of BaseDialog's transparent one.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;

import com.braravia.fitsifu.jordanyeoh.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground);
        }
        maximizeDialogSize();
    }
}
