/*
 * Lets the user choose the text size in settings. onCreateDialog reads the saved size from the
 * "Shared_Preferences_Settings" store, defaulting to 18, and checks the matching radio button.
 * onClick writes the tapped size back under "FONTSIZE" and asks the hosting SettingActivity to
 * update its label. The dialog stays open after a pick; only the cancel view dismisses it.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarezo.voicetotext.R;
import com.drarezo.voicetotext.view.activity.SettingActivity;

public class FontSizeDialog extends DialogFragment implements View.OnClickListener {

    public TextView cancelButton;
    public RadioGroup fontSizeGroup;
    public RadioButton radio10, radio14, radio18, radio22, radio26, radio30, radio34;

    /**
     * Size read from preferences when the dialog is built; it is used only to choose which button
     * starts checked.
     */
    public int fontSize;

    /**
     * commit() writes synchronously, so the value is stored before onClick refreshes the
     * activity's label on the next line.
     */
    public void saveFontSize(int fontSize){
        getContext().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE).edit().putInt("FONTSIZE", fontSize).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_CancelDialogFontSize:
                dismiss();
                break;
            // Each size case saves its number and then updates the host. The host activity must be
            // a SettingActivity, or the cast throws ClassCastException.
            case R.id.radiobtn_10:
                saveFontSize(10);
                ((SettingActivity)getActivity()).setFontSizeText(10);
                break;
            case R.id.radiobtn_14:
                saveFontSize(14);
                ((SettingActivity)getActivity()).setFontSizeText(14);
                break;
            case R.id.radiobtn_18:
                saveFontSize(18);
                ((SettingActivity)getActivity()).setFontSizeText(18);
                break;
            case R.id.radiobtn_22:
                saveFontSize(22);
                ((SettingActivity)getActivity()).setFontSizeText(22);
                break;
            case R.id.radiobtn_26:
                saveFontSize(26);
                ((SettingActivity)getActivity()).setFontSizeText(26);
                break;
            case R.id.radiobtn_30:
                saveFontSize(30);
                ((SettingActivity)getActivity()).setFontSizeText(30);
                break;
            case R.id.radiobtn_34:
                saveFontSize(34);
                ((SettingActivity)getActivity()).setFontSizeText(34);
                break;
         default:
             break;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_font_size, null);

        cancelButton = v.findViewById(R.id.txt_CancelDialogFontSize);

        fontSizeGroup = v.findViewById(R.id.radioGroup_FontSize);
        radio10 = v.findViewById(R.id.radiobtn_10);
        radio14 = v.findViewById(R.id.radiobtn_14);
        radio18 = v.findViewById(R.id.radiobtn_18);
        radio22 = v.findViewById(R.id.radiobtn_22);
        radio26 = v.findViewById(R.id.radiobtn_26);
        radio30 = v.findViewById(R.id.radiobtn_30);
        radio34 = v.findViewById(R.id.radiobtn_34);

        // Listeners go on each button rather than on the RadioGroup, so tapping the size that is
        // already checked still saves it and updates the label.
        radio10.setOnClickListener(this);
        radio14.setOnClickListener(this);
        radio18.setOnClickListener(this);
        radio22.setOnClickListener(this);
        radio26.setOnClickListener(this);
        radio30.setOnClickListener(this);
        radio34.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The default of 18 means that with nothing saved, the 18 button starts checked.
        fontSize = getContext().getSharedPreferences("Shared_Preferences_Settings",Context.MODE_PRIVATE).getInt("FONTSIZE",18);
        // Only the seven offered sizes match. Any other stored value, such as 12, leaves every
        // button unchecked.
        if (fontSize==10){
            radio10.setChecked(true);
        } else if (fontSize==14) {
            radio14.setChecked(true);
        } else if (fontSize==18) {
            radio18.setChecked(true);
        } else if (fontSize==22) {
            radio22.setChecked(true);
        } else if (fontSize==26) {
            radio26.setChecked(true);
        } else if (fontSize==30) {
            radio30.setChecked(true);
        } else if (fontSize==34) {
            radio34.setChecked(true);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Widens the dialog to the screen width once onCreateDialog has built it.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);

    }
}
