/*
 * Renames a saved text in FileRepository. onCreateDialog reads the old name from the arguments. OK
 * builds the new name from the input plus ".txt", then takes one of three paths: empty input gets
 * an error toast and the dialog stays open, an unchanged name just closes, and anything else
 * copies the old rows under the new name. The listener must be set before OK is tapped, because
 * the rename path calls it.
 */
package app.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarezo.voicetotext.R;

import app.toast.CustomToast;
import app.voice.core.model.FileItem;
import app.voice.core.repository.FileRepository;

/**
 * Renames a saved text: its content is stored under the typed name plus ".txt", and the listener
 * is told the old name ("NAMETEXTSAVED" argument) so that it can remove it. The old name typed
 * again changes nothing.
 */
public class RenameDialog extends DialogFragment implements View.OnClickListener {
    public EditText fileNameInput;
    public TextView cancelButton, okButton;
    public RenameListener renameListener;
    public String oldName;

    public void setRenameListener(RenameListener renameListener) {
        this.renameListener = renameListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_CancelDialogEditFiletxtHomeMain:
                dismiss();
                break;
            case R.id.txt_OkDialogEditFiletxtHomeMain:
                // Example: input "notes" gives "notes.txt". The suffix is always appended, so
                // input "a.txt" gives "a.txt.txt".
                String newName = fileNameInput.getText().toString() + ".txt";
                // Emptiness is checked on the raw input rather than on newName, which the suffix
                // never leaves empty; input of only spaces passes.
                if (fileNameInput.getText().toString().isEmpty()) {
                    CustomToast.makeText(getContext(), getResources().getString(R.string.file_name_cannot_be_empty), Toast.LENGTH_SHORT, CustomToast.ERROR);
                } else if (newName.equals(oldName)) {
                    dismiss();
                } else {
                    FileRepository fileRepository = new FileRepository(getContext());
                    // The store keeps one text a name, as saving on the main screen does.
                    fileRepository.delete(newName);
                    // loadAll reads the whole table before any insert. Each row named oldName is
                    // then added again under newName with the same content and date.
                    for (FileItem file : fileRepository.loadAll()) {
                        if (file.getName().equals(oldName)) {
                            fileRepository.addNote(new FileItem(file.getContent(), newName, file.getDate()));
                        }
                    }
                    CustomToast.makeText(getContext(), getResources().getString(R.string.rename_file_successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS);
                    // The listener gets the old name, not the new one; this dialog leaves the old
                    // rows in place.
                    renameListener.onRenamed(oldName);
                    dismiss();
                }
                break;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_filetxt_home_main, null);

        // The arguments must exist and be set by whoever shows the dialog; a missing key leaves
        // oldName null, and then the equals check never matches.
        oldName = getArguments().getString("NAMETEXTSAVED");
        fileNameInput = v.findViewById(R.id.edt_DialogEditFiletxtHomeMain);
        cancelButton = v.findViewById(R.id.txt_CancelDialogEditFiletxtHomeMain);
        okButton = v.findViewById(R.id.txt_OkDialogEditFiletxtHomeMain);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);
        return builder.create();
    }

    public interface RenameListener {
        void onRenamed(String name);
    }
}
