/*
 * Confirmation dialog on the shared message layout, showing the not-saved text. Both buttons share
 * one click handler. OK calls onNewNote with an empty string and then dismisses, while any other
 * click only dismisses. The listener must be set before OK is tapped.
 */
package app.voice.core.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarezo.voicetotext.R;

/**
 * Warns that the current text is not saved. OK hands the new note's text, which is empty, to the
 * listener; Cancel keeps the current text.
 */
public class NewNoteDialog extends DialogFragment implements View.OnClickListener {
    public TextView cancelButton, okButton;
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_OkDialogMessage) {
            // The new note starts from the empty string passed here.
            listener.onNewNote("");
        }
        // Dismiss runs after the callback, so the listener acts while the dialog is still showing.
        dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_message, null);

        ((TextView) v.findViewById(R.id.txt_MessageDialog)).setText(R.string.not_saved);
        cancelButton = v.findViewById(R.id.txt_CancelDialogMessage);
        okButton = v.findViewById(R.id.txt_OkDialogMessage);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);
        return builder.create();
    }

    public interface Listener {
        void onNewNote(String text);
    }
}
