/*
 * Shows five radio buttons for the longest break and keeps the choice in the settings preferences.
 * onCreateDialog reads the stored value, 1.0 when unset, to check the matching button. Each button
 * click saves the paired minutes and pushes them to the host activity, while the dialog stays open
 * until Cancel. The host must be a SettingActivity, or the cast in onClick fails.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarezo.voicetotext.R;
import com.drarezo.voicetotext.view.activity.SettingActivity;

/**
 * Lets the user choose the longest break in minutes, saves it under "LONGESTBREAK" and shows it
 * in SettingActivity.
 */
public class LongestBreakDialog extends DialogFragment implements View.OnClickListener {

    public TextView cancelButton;
    /**
     * radioIds and minutes are parallel arrays, so index 2 pairs radiobtn_15 with 1.5 minutes.
     * Both must keep the same length and order.
     */
    public int[] radioIds = {R.id.radiobtn_05, R.id.radiobtn_1, R.id.radiobtn_15, R.id.radiobtn_2, R.id.radiobtn_25};
    public float[] minutes = {0.5f, 1.0f, 1.5f, 2.0f, 2.5f};

    public void saveLongestBreak(float longestBreak) {
        // commit writes synchronously, so the new value is stored before the activity text is
        // updated.
        getContext().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE).edit().putFloat("LONGESTBREAK", longestBreak).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_CancelDialogLongestBreak) {
            dismiss();
            return;
        }
        // Searches for the clicked button's index; a click on an id not in radioIds does nothing.
        for (int i = 0; i < radioIds.length; i++) {
            if (v.getId() == radioIds[i]) {
                saveLongestBreak(minutes[i]);
                ((SettingActivity) getActivity()).setLongestBreakText(minutes[i]);
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_longest_break, null);

        cancelButton = v.findViewById(R.id.txt_CancelDialogLongestBreak);
        cancelButton.setOnClickListener(this);

        float longestBreak = getContext().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE).getFloat("LONGESTBREAK", 1.0f);
        for (int i = 0; i < radioIds.length; i++) {
            RadioButton radioButton = v.findViewById(radioIds[i]);
            radioButton.setOnClickListener(this);
            // Exact float comparison: the default 1.0 checks radiobtn_1, and a stored value equal
            // to no array entry leaves every button unchecked.
            radioButton.setChecked(minutes[i] == longestBreak);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);

        return builder.create();
    }
}
