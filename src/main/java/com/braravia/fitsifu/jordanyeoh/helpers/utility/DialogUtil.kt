/*
 * Shows modal dialogs from custom one-button and two-button layouts, plus one plain platform
 * alert. Every custom helper follows the same sequence. It creates a Dialog, drops the title bar
 * and blocks cancel, then inflates a data-binding layout and makes the window transparent and
 * sized to its content. It then fills the texts and wires each button to dismiss the dialog and
 * notify the caller. The methods that return a WeakReference let callers dismiss the dialog later
 * without keeping it alive.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.utility

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.braravia.fitsifu.jordanyeoh.R
import com.braravia.fitsifu.jordanyeoh.databinding.ViewDialogOneButtonBinding
import com.braravia.fitsifu.jordanyeoh.databinding.ViewDialogTwoButtonsBinding
import com.braravia.fitsifu.jordanyeoh.helpers.interfaces.OnDialogDismiss
import java.lang.ref.WeakReference

object DialogUtil {
    /**
     * The context here is non-null, so the shared single-button helper always takes its non-null
     * branch and this never returns null.
     */
    fun showCommonErrorDialog(context: Context): WeakReference<Dialog>? {
        return showSingleButtonDialog(
            context,
            context.getString(R.string.common_error_title),
            context.getString(R.string.common_error_desc),
            context.getString(R.string.ok)
        )
    }

    fun showInternetErrorDialog(context: Context): WeakReference<Dialog>? {
        return showSingleButtonDialog(
            context,
            context.getString(R.string.internet_error_title),
            context.getString(R.string.internet_error_desc),
            context.getString(R.string.ok)
        )
    }

    /**
     * The text is fixed English rather than string resources. AlertDialog stays cancelable by
     * default, unlike the custom dialogs. Nothing is returned, so callers cannot dismiss it from
     * code.
     */
    fun showLowMemoryDialog(context: Context) {
        val builder = android.app.AlertDialog.Builder(context).apply {
            setTitle("Low Memory Warning")
            setMessage("Your device is low on memory. This may impact performance. Please close some apps to free up memory for a smoother experience.")
            setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
        }
        builder.create().show()
    }

    /**
     * Returns null only when context is null; otherwise it shows the dialog and hands back a weak
     * reference to it.
     */
    fun showSingleButtonDialog(
        context: Context?,
        title: String?,
        desc: String?,
        closeButton: String?
    ): WeakReference<Dialog>? {
        // The return inside let exits the whole function, so the final return null is reached only
        // for a null context.
        context?.let { context ->
            val dialog = Dialog(context)
            val weakDialog = WeakReference(dialog)

            // This must run before setContentView, because window features cannot be requested
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps are ignored, so the close button is the only way the
            // user can dismiss it.
            dialog.setCancelable(false)

            // The layout is inflated without a parent; the dialog window supplies its layout
            // params when setContentView attaches it.
            val binding: ViewDialogOneButtonBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_dialog_one_button,
                null, false
            )

            dialog.setContentView(binding.root)
            // The transparent background lets the layout's own background define the visible
            // shape, and WRAP_CONTENT sizes the window to the inflated views.
            if (dialog.window != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            binding.dialogTitleTv.text = title
            binding.dialogDescTv.text = desc
            binding.dialogCloseTv.text = closeButton
            // The listener goes through the weak reference, so it does nothing if the dialog has
            // already been collected.
            binding.dialogCloseTv.setOnClickListener {
                weakDialog.get()?.let {
                    it.dismiss()
                }
            }

            dialog.show()

            return weakDialog
        }

        return null
    }

    /**
     * Behaves like the overload above, but notifies onDismiss when the button is clicked.
     */
    fun showSingleButtonDialog(
        onDismiss: OnDialogDismiss,
        context: Context?,
        title: String?,
        desc: String?,
        closeButton: String?
    ): WeakReference<Dialog>? {
        context?.let { context ->
            val dialog = Dialog(context)
            val weakDialog = WeakReference(dialog)

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)

            val binding: ViewDialogOneButtonBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_dialog_one_button,
                null, false
            )

            dialog.setContentView(binding.root)
            if (dialog.window != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            binding.dialogTitleTv.text = title
            binding.dialogDescTv.text = desc
            binding.dialogCloseTv.text = closeButton
            binding.dialogCloseTv.setOnClickListener {
                // The callback runs before dismiss, so the dialog is still showing while onClick
                // executes.
                onDismiss.onClick()
                weakDialog.get()?.let {
                    it.dismiss()
                }
            }

            dialog.show()

            return weakDialog
        }

        return null
    }

    /**
     * Nothing is returned, and the click listener holds the dialog directly. A null context
     * returns before anything is created.
     */
    fun showSingleButtonDialogWithCallback(
        context: Context?,
        title: String?,
        desc: String?,
        closeButton: String?,
        callback: SingleButtonDialogCallback?
    ) {
        val dialog = context?.let { Dialog(it) } ?: return

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)

        val binding: ViewDialogOneButtonBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_dialog_one_button,
            null, false
        )

        dialog?.setContentView(binding.root)
        if (dialog?.window != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        binding.dialogTitleTv.text = title
        binding.dialogDescTv.text = desc
        binding.dialogCloseTv.text = closeButton
        // The dialog is dismissed before the callback runs, so the callback may open another
        // dialog without the two overlapping.
        binding.dialogCloseTv.setOnClickListener {
            dialog?.dismiss()
            callback?.onDismissClicked()
        }

        dialog?.show()
    }

    /**
     * The first button reports onOkClicked and the second reports onDismissClicked. Both dismiss
     * the dialog before calling back, and either callback is skipped when callback is null.
     */
    fun showDoubleButtonDialogWithCallback(
        context: Context?,
        title: String?,
        desc: String?,
        firstBtnColorRes: Int,
        firstBtnStr: String?,
        secondBtnStr: String?,
        callback: DoubleButtonsDialogCallback?
    ) {
        val dialog = context?.let { Dialog(it) } ?: return

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)

        val binding: ViewDialogTwoButtonsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_dialog_two_buttons,
            null, false
        )

        dialog?.setContentView(binding.root)
        if (dialog?.window != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        binding.dialogTitleTv.text = title
        binding.dialogDescTv.text = desc
        binding.dialogFirstBtnTv.text = firstBtnStr
        binding.dialogSecondBtnTv.text = secondBtnStr
        // firstBtnColorRes must be a valid color resource id; ContextCompat.getColor throws
        // Resources.NotFoundException otherwise.
        context?.let { ContextCompat.getColor(it, firstBtnColorRes) }?.let {
            binding.dialogFirstBtnTv.setTextColor(it)
        }
        binding.dialogFirstBtnTv.setOnClickListener {
            dialog?.dismiss()
            callback?.onOkClicked()
        }
        binding.dialogSecondBtnTv.setOnClickListener {
            dialog?.dismiss()
            callback?.onDismissClicked()
        }

        dialog?.show()
    }

    /**
     * Receives the two-button dialog's clicks: the first button maps to onOkClicked and the second
     * to onDismissClicked.
     */
    interface DoubleButtonsDialogCallback {
        fun onOkClicked()
        fun onDismissClicked()
    }

    interface SingleButtonDialogCallback {
        fun onDismissClicked()
    }
}
