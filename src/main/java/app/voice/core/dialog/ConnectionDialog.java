/*
 * Reuses the shared message layout as a one-button notice. It sets the no-connection text, hides
 * Cancel and makes OK dismiss the dialog. It has no listener, so closing it reports nothing back
 * to the caller.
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
 * Tells that there is no internet connection; OK closes it.
 */
public class ConnectionDialog extends DialogFragment {

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_message, null);

        ((TextView) v.findViewById(R.id.txt_MessageDialog)).setText(R.string.no_connection);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        v.findViewById(R.id.txt_CancelDialogMessage).setVisibility(View.GONE);
        v.findViewById(R.id.txt_OkDialogMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);
        return builder.create();
    }
}
