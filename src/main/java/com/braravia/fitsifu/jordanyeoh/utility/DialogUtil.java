/*
 * Builds and shows modal dialogs from data-bound layouts: a one-button notice, with or without a
 * callback, and a two-button choice. Each call creates a fresh dialog, makes it non-cancelable so
 * only its buttons close it, gives it a transparent background and wrap-content size, then fills
 * in the text. Button clicks dismiss the dialog first and then notify the optional callback; the
 * two error shortcuts feed string resources into the one-button form.
 */
package com.braravia.fitsifu.jordanyeoh.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.braravia.fitsifu.jordanyeoh.R;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewDialogOneButtonBinding;
import com.braravia.fitsifu.jordanyeoh.databinding.ViewDialogTwoButtonsBinding;

public class DialogUtil {

    public static void showCommonErrorDialog(Context context) {
        // No callback is attached, so callers cannot react when this dialog closes.
        DialogUtil.showOneButtonDialog(context,
                context.getString(R.string.common_error_title),
                context.getString(R.string.common_error_desc),
                context.getString(R.string.ok));
    }

    public static void showInternetErrorDialog(Context context) {
        DialogUtil.showOneButtonDialog(context,
                context.getString(R.string.internet_error_title),
                context.getString(R.string.internet_error_desc),
                context.getString(R.string.ok));
    }

    public static void showOneButtonDialog(Context context, String title, String desc, String closeString) {
        Dialog dialog = new Dialog(context);
        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        // Inflated with no parent and not attached; setContentView below attaches the root to the
        // dialog.
        ViewDialogOneButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dialog_one_button, null, false);
        dialog.setContentView(binding.getRoot());

        if (dialog.getWindow() != null) {
            // The transparent background lets the layout draw its own background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        binding.dialogTitleTv.setText(title);
        binding.dialogDescTv.setText(desc);
        binding.dialogCloseTv.setText(closeString);
        binding.dialogCloseTv.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    public static void showOneButtonDialogWithCallback(Context context, String title, String desc, String closeString, DialogUtil.OneButtonDialogCallback callback) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        ViewDialogOneButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dialog_one_button, null, false);
        dialog.setContentView(binding.getRoot());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        binding.dialogTitleTv.setText(title);
        binding.dialogDescTv.setText(desc);
        binding.dialogCloseTv.setText(closeString);
        binding.dialogCloseTv.setOnClickListener(view -> {
            dialog.dismiss();
            // A null callback is allowed and simply skipped.
            if (callback != null) {
                callback.onDismissClicked();
            }
        });
        dialog.show();
    }


    /**
     * btn1ColorId is a color resource id, not a color value, and is resolved through ContextCompat
     * below. The first button reports onOkClicked and the second onDismissClicked, whatever their
     * labels say.
     */
    public static void showTwoButtonDialogWithCallback(Context context, String title, String desc, int btn1ColorId,
                                                       String btn1String, String btn2String, DialogUtil.TwoButtonsDialogCallback callback) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        ViewDialogTwoButtonsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dialog_two_buttons, null, false);
        dialog.setContentView(binding.getRoot());

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        binding.dialogTitleTv.setText(title);
        binding.dialogDescTv.setText(desc);
        binding.dialogFirstBtnTv.setText(btn1String);
        binding.dialogSecondBtnTv.setText(btn2String);
        binding.dialogFirstBtnTv.setTextColor(ContextCompat.getColor(context, btn1ColorId));
        binding.dialogFirstBtnTv.setOnClickListener(view -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onOkClicked();
            }
        });
        binding.dialogSecondBtnTv.setOnClickListener(view -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onDismissClicked();
            }
        });
        dialog.show();
    }

    /**
     * Receives the single button's click after the dialog has closed.
     */
    public interface OneButtonDialogCallback {
        void onDismissClicked();
    }

    /**
     * onOkClicked pairs with the first button, onDismissClicked with the second.
     */
    public interface TwoButtonsDialogCallback {
        void onOkClicked();
        void onDismissClicked();
    }

}
