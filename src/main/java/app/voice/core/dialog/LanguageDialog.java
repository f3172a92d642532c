/*
 * Shows the language names in a ListView. On a tap it maps the row position to the code at the
 * same index, saves that code in the main preferences, hands it to the listener and closes. The
 * listener must be set before a row is tapped.
 */
package app.voice.core.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarezo.voicetotext.R;

/**
 * Lists the recognition languages. A tap stores the language's code as "LANGUAGETOSPEECH", where
 * the main screen reads it on resume, and hands the code to the listener.
 */
public class LanguageDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    public ListView languageList;
    /**
     * Indexed by list position, so language_codes and language_names must hold matching entries in
     * the same order: row 0 shows the first name and yields the first code.
     */
    public String[] languageCodes;
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // commit writes synchronously, so the code is stored before the listener runs.
        getContext().getSharedPreferences("Shared_Preferences_Main", Context.MODE_PRIVATE).edit()
                .putString("LANGUAGETOSPEECH", languageCodes[position]).commit();
        listener.onLanguageSelected(languageCodes[position]);
        dismiss();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_language, null);

        // The codes are loaded before the list gets its adapter and click listener, so they are
        // ready for the first tap.
        languageCodes = getResources().getStringArray(R.array.language_codes);
        languageList = v.findViewById(R.id.lsv_Language);
        languageList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.language_names)));
        languageList.setOnItemClickListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);
        return builder.create();
    }

    public interface Listener {
        void onLanguageSelected(String code);
    }
}
