/*
 * Lists the stored files and writes the chosen one into a folder on external storage, either as
 * raw text or as a PDF. onCreateDialog loads every file from the repository into the list adapter
 * and reads the export mode from the "EXPORT" argument, which also labels the OK button. Tapping a
 * row calls onFileSelected, which copies the name and content into fields and enables OK. onClick
 * then writes from those fields and dismisses the dialog whether or not the write worked.
 */
package app.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.drarezo.voicetotext.R;

import app.adapter.FileListAdapter;
import app.voice.core.repository.FileRepository;
import app.voice.core.model.FileItem;
import app.toast.CustomToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExportFileDialog extends DialogFragment implements View.OnClickListener, FileListAdapter.FileSelectListener {


    public TextView cancelButton;
    public TextView okButton;
    public RecyclerView recyclerView;
    /**
     * Replaced in onCreateDialog by the repository's full list; the empty initial list is never
     * shown.
     */
    public List<FileItem> files = new ArrayList<>();
    public FileRepository fileRepository;
    public FileListAdapter adapter;
    /**
     * Mode text from the arguments. Equal to the export_file_to_sd resource text means plain-text
     * export; any other value means PDF.
     */
    public String exportType;
    /**
     * Name and content of the last selected row; only onFileSelected assigns them.
     */
    public String fileName;
    public String fileContent;

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_export, null);

        fileRepository = new FileRepository(getContext());
        files = fileRepository.loadAll();

        cancelButton = v.findViewById(R.id.txt_CancelDialogExport);
        okButton = v.findViewById(R.id.txt_OkDialogExport);
        recyclerView = v.findViewById(R.id.rcv_Export);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The arguments must carry an "EXPORT" string; the same text becomes the OK button's
        // label.
        exportType = getArguments().getString("EXPORT");
        okButton.setText(exportType);
        // OK stays disabled until onFileSelected runs, so onClick cannot reach a write while
        // fileName and fileContent are still null.
        okButton.setEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new FileListAdapter(getContext(), files);
        recyclerView.setAdapter(adapter);
        adapter.setFileSelectListener(this);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.SpinnerDialogDropdown);
        builder.setView(v);

        return builder.create();
    }


    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);

    }

    @Override
    public void onFileSelected(FileItem file) {
        fileName = file.getName();
        fileContent = file.getContent();
        // A later tap overwrites the earlier selection, so only the last pick is exported.
        okButton.setEnabled(true);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_CancelDialogExport:
                dismiss();
                break;
            case R.id.txt_OkDialogExport:
                // The mode is chosen by exact equality with the localized resource string, so the
                // caller must pass that very string to get text export.
                if (exportType.equals(getResources().getString(R.string.export_file_to_sd))) {
                    try {
                        File sdCard = Environment.getExternalStorageDirectory();
                        String dir = sdCard.getAbsolutePath() + File.separator + getResources().getString(R.string.speechtexter);
                        File directory = new File(dir);
                        // Creates the export folder and any missing parent folders; an existing
                        // folder is left as it is.
                        directory.mkdirs();
                        File file = new File(dir + File.separator + fileName);
                        FileOutputStream outStream = new FileOutputStream(file);
                        // Writes the content's bytes in the platform default charset, under the
                        // selected file's own name.
                        outStream.write(fileContent.getBytes());
                        outStream.close();
                        CustomToast.makeText(getContext(), getResources().getString(R.string.export_file_to_SD_card_successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        CustomToast.makeText(getContext(), getResources().getString(R.string.write_failed), Toast.LENGTH_LONG, CustomToast.ERROR);
                    } catch (IOException e) {
                        e.printStackTrace();
                        CustomToast.makeText(getContext(), getResources().getString(R.string.write_failed), Toast.LENGTH_LONG, CustomToast.ERROR);
                    }

                } else {
                    File sdCard = Environment.getExternalStorageDirectory();
                    String dir = sdCard.getAbsolutePath() + File.separator + getResources().getString(R.string.speechtexter);
                    File directory = new File(dir);
                    directory.mkdirs();
                    // swap the last three characters of the name (the "txt" extension) for "pdf"
                    fileName = fileName.substring(0, fileName.length() - 3) + "pdf";
                    // For example, "note.txt" has length 8, so substring(0, 5) keeps "note." and
                    // the result is "note.pdf", written into the same folder as the text exports.
                    File file = new File(dir + File.separator + fileName);

                    Document document = new Document();
                    try {
                        // The writer has to be attached before open(). The whole content goes in
                        // as one paragraph, and close() finishes the PDF.
                        PdfWriter.getInstance(document, new FileOutputStream(file));
                        document.open();
                        Paragraph paragraph = new Paragraph(fileContent);
                        document.add(paragraph);
                        document.close();
                        CustomToast.makeText(getContext(), getResources().getString(R.string.export_file_to_PDF_card_successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS);
                    } catch (DocumentException e) {
                        e.printStackTrace();
                        CustomToast.makeText(getContext(), getResources().getString(R.string.write_failed), Toast.LENGTH_LONG, CustomToast.ERROR);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        CustomToast.makeText(getContext(), getResources().getString(R.string.write_failed), Toast.LENGTH_LONG, CustomToast.ERROR);
                    }
                }
                // Runs after either branch, whether the write succeeded or failed.
                dismiss();
                break;
        }
    }
}
