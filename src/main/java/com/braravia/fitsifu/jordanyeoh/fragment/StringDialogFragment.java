/*
 * Shows an AlertDialog with one text field for a preset name. The field is capped at 20
 * characters, and a slash or backslash typed on its own is dropped. OK writes the text into the
 * host activity's intent under ARG_NAME and passes that intent to the target fragment's
 * onActivityResult with request code 12 and RESULT_OK; Cancel only dismisses.
 */
package com.braravia.fitsifu.jordanyeoh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * A simple dialog with a single input field for entering a preset name.
 * The entered name is passed to the target fragment's {@link #onActivityResult(int, int, Intent)}.
 */

public class StringDialogFragment extends DialogFragment {
    public static final String ARG_NAME = "args_name";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        // LengthFilter caps the name at 20 characters. The second filter blanks an inserted chunk
        // only when it is itself a slash or backslash, so pasted text that merely contains one is
        // let through.
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String disAllowed = "/\\"; // add more here if needed later on
                String string = source + "";
                if (source != null && disAllowed.contains(string))
                    return "";
                // Returning null keeps the inserted text unchanged.
                return null;
            }
        }});
        return new AlertDialog.Builder(getActivity())
                .setTitle("Enter Preset Name:")
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The name is put on the host activity's own intent, and that same intent
                        // is handed to the target.
                        Intent i = getActivity().getIntent();
                        i.putExtra(ARG_NAME, input.getText().toString());
                        // The target fragment is called directly, so it has to be set with
                        // setTargetFragment before the dialog is shown; it should check for
                        // request code 12.
                        getTargetFragment().onActivityResult(12, Activity.RESULT_OK, i);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dismiss();
                    }
                })
                .create();
    }
}
