/*
 * Confirmation dialog on the shared message layout: it sets the delete-selected text and routes
 * both buttons to one click handler. On OK it calls DeleteListener.onDeleteConfirmed before
 * closing. setDeleteListener must be called before the dialog is shown, since OK calls the
 * listener directly.
 */
package app.dialog;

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
 * Asks before the selected saved texts are deleted; OK tells the listener, Cancel only closes.
 */
public class DeleteConfirmDialog extends DialogFragment implements View.OnClickListener {
    public TextView cancelButton, okButton;
    public DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View view) {
        // Any click other than OK, that is Cancel, skips the callback. In both cases dismiss runs
        // last, after the listener has returned.
        if (view.getId() == R.id.txt_OkDialogMessage) {
            deleteListener.onDeleteConfirmed();
        }
        dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog builder places the view itself through
        // setView.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_message, null);

        ((TextView) v.findViewById(R.id.txt_MessageDialog)).setText(R.string.delete_selected);
        cancelButton = v.findViewById(R.id.txt_CancelDialogMessage);
        okButton = v.findViewById(R.id.txt_OkDialogMessage);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);
        return builder.create();
    }

    public interface DeleteListener {
        void onDeleteConfirmed();
    }
}
