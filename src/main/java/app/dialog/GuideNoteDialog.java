/*
 * Shows a guide note with two choices. OK stores false under "GUIDE" in the
 * "Shared_Preferences_Settings" store and closes the dialog. Cancel closes it without writing, so
 * the flag keeps its earlier value. onResume widens the window to the screen width.
 */
package app.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarezo.voicetotext.R;

public class GuideNoteDialog extends DialogFragment implements View.OnClickListener {

    public TextView cancelButton, okButton;

    public GuideNoteDialog() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_CancelDialogGuide:
                dismiss();
                break;
            case R.id.txt_OkDialogGuide:
                // commit() writes before dismiss() runs, so the flag is already saved when the
                // dialog closes.
                getContext().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE).edit().putBoolean("GUIDE", false).commit();
                dismiss();
                break;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_guide_note, null);

        okButton = v.findViewById(R.id.txt_OkDialogGuide);
        cancelButton = v.findViewById(R.id.txt_CancelDialogGuide);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Full-width layout applied after onCreateDialog has built the dialog.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);

    }
}
