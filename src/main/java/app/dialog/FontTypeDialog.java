/*
 * Lets the user choose the text font in settings, in the same way as the size dialog but with
 * strings. onCreateDialog reads "FONTTYPE" from the "Shared_Preferences_Settings" store,
 * defaulting to "Default Font", and checks the button whose string matches. onClick stores the
 * tapped button's string and passes display text to the hosting SettingActivity. The string
 * written in onClick must equal the one tested in onCreateDialog exactly, or the choice will not
 * show as checked next time.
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
import android.widget.TextView;

import com.drarezo.voicetotext.R;
import com.drarezo.voicetotext.view.activity.SettingActivity;

public class FontTypeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Saved font string read when the dialog is built; it is used only to choose which button
     * starts checked.
     */
    public String fontType;

    public TextView cancelButton;

    public RadioButton radioDroidSans;
    public RadioButton radioDroidSerif;
    public RadioButton radioDefaultFont;
    public RadioButton radioIndieFlower;
    public RadioButton radioLibreBasker;
    public RadioButton radioRobotoSlab;
    public RadioButton radioJosefinSan;
    public RadioButton radioNunito;


    /**
     * Stores the value synchronously with commit(), before the host label is updated.
     */
    public void saveFontType(String fontType){
        getContext().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE).edit().putString("FONTTYPE", fontType).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_CancelDialogFontType:
                dismiss();
                break;
            // Each font case stores the same string it shows in the host, except the default case
            // below, which shows resource text instead.
            case R.id.radiobtn_DroidSans:
                saveFontType("فونت شماره یک");
                ((SettingActivity)getActivity()).setFontTypeText("فونت شماره یک");
                break;
            case R.id.radiobtn_DroidSerif:
                saveFontType("فونت شماره دو");
                ((SettingActivity)getActivity()).setFontTypeText("فونت شماره دو");
                break;
            case R.id.radiobtn_default_font:
                // This saves the literal "Default Font" that onCreateDialog and MainActivity check
                // for, whatever the resource text reads.
                saveFontType("Default Font");
                ((SettingActivity)getActivity()).setFontTypeText(getResources().getString(R.string.default_font));
                break;
            case R.id.radiobtn_IndieFlower:
                saveFontType("فونت شماره سه");
                ((SettingActivity)getActivity()).setFontTypeText("فونت شماره سه");
                break;
            case R.id.radiobtn_LibreBasker:
                saveFontType("فونت شماره پنج");
                ((SettingActivity)getActivity()).setFontTypeText("فونت شماره پنج");
                break;
            case R.id.radiobtn_RobotoSlab:
                saveFontType("فونت شماره هفت");
                ((SettingActivity)getActivity()).setFontTypeText("فونت شماره هفت");
                break;
            case R.id.radiobtn_JosefinSan:
                saveFontType("فونت شماره چهار");
                ((SettingActivity)getActivity()).setFontTypeText("فونت شماره چهار");
                break;
            case R.id.radiobtn_Nunito:
                saveFontType("فونت شماره شش");
                ((SettingActivity)getActivity()).setFontTypeText("فونت شماره شش");
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_font_type, null);

        cancelButton = v.findViewById(R.id.txt_CancelDialogFontType);

        radioDroidSans = v.findViewById(R.id.radiobtn_DroidSans);
        radioDroidSerif = v.findViewById(R.id.radiobtn_DroidSerif);
        radioDefaultFont = v.findViewById(R.id.radiobtn_default_font);
        radioIndieFlower = v.findViewById(R.id.radiobtn_IndieFlower);
        radioLibreBasker = v.findViewById(R.id.radiobtn_LibreBasker);
        radioRobotoSlab = v.findViewById(R.id.radiobtn_RobotoSlab);
        radioJosefinSan = v.findViewById(R.id.radiobtn_JosefinSan);
        radioNunito = v.findViewById(R.id.radiobtn_Nunito);

        // Listeners go on each button rather than on a group, so tapping the font that is already
        // checked saves it again.
        radioNunito.setOnClickListener(this);
        radioDroidSans.setOnClickListener(this);
        radioDroidSerif.setOnClickListener(this);
        radioDefaultFont.setOnClickListener(this);
        radioIndieFlower.setOnClickListener(this);
        radioLibreBasker.setOnClickListener(this);
        radioRobotoSlab.setOnClickListener(this);
        radioJosefinSan.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The "Default Font" fallback means that with nothing saved, the default button starts
        // checked.
        fontType = getContext().getSharedPreferences("Shared_Preferences_Settings",Context.MODE_PRIVATE).getString("FONTTYPE","Default Font");
        // Matching is exact string equality. A stored value that equals none of the eight strings
        // leaves every button unchecked.
        if (fontType.equals("Default Font")){
            radioDefaultFont.setChecked(true);
        } else if (fontType.equals("فونت شماره یک")) {
            radioDroidSans.setChecked(true);
        } else if (fontType.equals("فونت شماره دو")) {
            radioDroidSerif.setChecked(true);
        }  else if (fontType.equals("فونت شماره سه")) {
            radioIndieFlower.setChecked(true);
        }  else if (fontType.equals("فونت شماره پنج")) {
            radioLibreBasker.setChecked(true);
        }  else if (fontType.equals("فونت شماره هفت")) {
            radioRobotoSlab.setChecked(true);
        }  else if (fontType.equals("فونت شماره چهار")) {
            radioJosefinSan.setChecked(true);
        } else if (fontType.equals("فونت شماره شش")) {
            radioNunito.setChecked(true);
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
