/*
 * Shows information with three actions. OK closes the dialog, the email view opens a chooser for
 * composing a feedback message, and the link view starts an in-app web page activity. Unlike the
 * other dialogs here, it uses the default dialog theme and does not resize its window.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarezo.voicetotext.R;
import com.drarezo.voicetotext.view.activity.WebViewPrivacyPolicyActivity;

public class PrivacyInfoDialog extends DialogFragment implements View.OnClickListener {

    public TextView okButton;
    public TextView emailLink;
    public TextView webViewLink;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_infor, null);

        okButton = v.findViewById(R.id.txt_OkDialogInfor);
        webViewLink = v.findViewById(R.id.txt_LinkWebviewInfor);
        emailLink = v.findViewById(R.id.txt_EmailInfor);

        webViewLink.setOnClickListener(this);
        emailLink.setOnClickListener(this);
        okButton.setOnClickListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v);

        return builder.create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_OkDialogInfor:
                dismiss();
                break;
            case R.id.txt_EmailInfor:
                // ACTION_SENDTO with a bare mailto: URI narrows the choice to email apps; the
                // recipient and subject travel as extras.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for app Voice to Text /V14");
                // Wrapping the intent in a chooser makes the user pick an app each time; the
                // dialog stays open.
                startActivity(Intent.createChooser(email, "Email via..."));
                break;
            case R.id.txt_LinkWebviewInfor:
                // Explicit intent to WebViewPrivacyPolicyActivity; no dismiss() follows, so the
                // dialog remains behind the new screen.
                Intent webViewIntent = new Intent(getContext(),WebViewPrivacyPolicyActivity.class);
                startActivity(webViewIntent);
                break;
        }
    }
}
