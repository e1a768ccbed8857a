/*
 * Dialog that shows an animated loading image, loaded through Glide from a drawable, over a
 * colored background with the window maximized.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.widget

import android.content.Context
import android.widget.ImageView
import com.braravia.fitsifu.jordanyeoh.R
import com.bumptech.glide.Glide

class LoadingDialog(context: Context) : BaseDialog(context) {

    init {
        setContentView(R.layout.dialog_loading)
        val imageViewTarget: ImageView = findViewById(R.id.gifImageView)
        Glide.with(context).load(R.drawable.loading).into(imageViewTarget)
        // Background and size are applied only when the dialog has a window.
        window?.let {
            it.setBackgroundDrawableResource(R.color.dialogLoadingNormalBackground)
            maximizeDialogSize()
        }
    }
}
