/*
 * Asks for a new file name, checks it, and passes it on. onCreateDialog inflates the layout and
 * routes both buttons to onClick, and onResume stretches the window to full width. onClick
 * validates the typed text and, if it passes, hands the name with the extension appended to the
 * RenameListener installed earlier through setListener.
 */
package app.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarezo.voicetotext.R;

import app.toast.CustomToast;

public class EditFileNameDialog extends DialogFragment implements View.OnClickListener {
    public EditText fileNameInput;
    public TextView cancelButton, okButton;
    public RenameListener listener;

    /**
     * Suffix added to the typed name before it is reported; the input field never holds it, so
     * typing "notes" reports "notes.txt".
     */
    public String extension = ".txt";

    public EditFileNameDialog() {

    }

    /**
     * Must be called before the user presses OK, because the success path of onClick calls this
     * listener directly.
     */
    public void setListener(RenameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_CancelDialogEditFiletxtHomeMain:
                dismiss();
                break;
            case R.id.txt_OkDialogEditFiletxtHomeMain:
                // Checks run in order: empty text gives an error toast, fewer than 4 characters
                // gives a warning, and anything else succeeds. For example, "abc" (length 3) stops
                // at the second check, while "abcd" passes.
                if (fileNameInput.getText().toString().isEmpty()) {
                    CustomToast.makeText(getContext(), getResources().getString(R.string.file_name_cannot_be_empty), Toast.LENGTH_SHORT, CustomToast.ERROR);
                } else if (fileNameInput.getText().length() < 4) {
                    CustomToast.makeText(getContext(),getResources().getString(R.string.name_must_be_4_to_20_characters_long), Toast.LENGTH_LONG, CustomToast.CONFUSING);
                } else {
                    CustomToast.makeText(getContext(), getResources().getString(R.string.rename_file_successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS);
                    // The listener gets the full name, so "report" arrives as "report.txt"; the
                    // dialog closes only on this path and on cancel.
                    listener.onFileRenamed(fileNameInput.getText().toString()+extension);
                    dismiss();

                }
                break;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_filetxt_home_main, null);

        fileNameInput = v.findViewById(R.id.edt_DialogEditFiletxtHomeMain);
        cancelButton = v.findViewById(R.id.txt_CancelDialogEditFiletxtHomeMain);
        okButton = v.findViewById(R.id.txt_OkDialogEditFiletxtHomeMain);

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

        // Widens the dialog to the screen width; this runs after onCreateDialog, so getDialog()
        // returns the dialog built there.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);

    }


    /**
     * Callback through which the caller receives the validated name, extension included.
     */
    public interface RenameListener {
        void onFileRenamed(String fileName);
    }
}
