/*
 * Lists saved texts from FileRepository in a RecyclerView and moves between a browse mode and a
 * select mode by swapping adapters. In browse mode a TextSavedAdapter reports rename requests and
 * entry into select mode. In select mode a TextSelectAdapter's check callbacks keep selectedCount
 * and the title in step. Delete asks for confirmation through DeleteConfirmDialog, removes every
 * selected file and reloads the list. Share joins the selected contents into one text file on
 * external storage and hands it to a chooser through a FileProvider URI. savedTexts is the list
 * behind the shown adapter, and every adapter swap except the return from select mode reloads it
 * first.
 */
package com.drarezo.voicetotext.view.activity;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.core.adapter.TextSavedAdapter;
import app.voice.core.adapter.TextSelectAdapter;
import app.dialog.DeleteConfirmDialog;
import app.dialog.RenameDialog;
import app.toast.CustomToast;
import app.voice.core.model.FileItem;
import app.voice.core.repository.FileRepository;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.drarezo.voicetotext.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextSavedActivity extends AppCompatActivity implements View.OnClickListener, TextSavedAdapter.Listener, TextSelectAdapter.Listener, RenameDialog.RenameListener, DeleteConfirmDialog.DeleteListener {
    public RecyclerView savedTextList;
    public ImageView backButton, deleteButton, shareButton, selectBackButton;
    public TextView titleText;
    public FileRepository textStorage;
    /**
     * Starts empty and is reassigned by each repository load. Reassigning it does not change what
     * is shown until a new adapter is built over it.
     */
    public List<FileItem> savedTexts = new ArrayList<>();

//    Những thuộc tính hỗ trợ trong quá trình lập trình,không liên quan đến layout
    public int selectedCount = 0;
    /**
     * Set only on entering select mode and rebuilt after each delete, so it is null until select
     * mode has been entered.
     */
    public TextSelectAdapter textSelectAdapter;
    public AdView adView ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Force left-to-right layout
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        setContentView(R.layout.activity_text_saved);
//set banner ad(addmod)
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent as soon as the view is found. The screen does not wait for it
        // to load.
        adView.loadAd(adRequest);
//- đón nhận sự kiện
//-- khai báo đối tượng: imv_BackTextSaved
        backButton = findViewById(R.id.imv_BackTextSaved);
//-- khai báo đối tượng: imv_DeleteTextSaved
        deleteButton = findViewById(R.id.imv_DeleteTextSaved);
//-- khai báo đối tượng: imv_ShareTextSaved
        shareButton = findViewById(R.id.imv_ShareTextSaved);
//-- khai báo đối tượng: txt_TitleTextSaved
        titleText = findViewById(R.id.txt_TitleTextSaved);
//-- khai báo đối tượng: rcv_TextSaved
        savedTextList = findViewById(R.id.rcv_TextSaved);
//-- khai báo đối tượng: imv_BackTextSavedChoose
        selectBackButton = findViewById(R.id.imv_BackTextSavedChoose);

        // Ẩn đi các nút mở rộng
        deleteButton.setVisibility(View.GONE);
        // Select-mode controls start hidden. onSelectModeEntered shows them, and the select-mode
        // back button hides them again.
        shareButton.setVisibility(View.GONE);
        selectBackButton.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        selectBackButton.setOnClickListener(this);

//cập nhật các file đã lưu
        textStorage = new FileRepository(this);
        // The browse list is filled once here. After this, it is only reloaded when the adapter is
        // swapped.
        savedTexts = textStorage.loadAll();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        savedTextList.setLayoutManager(layoutManager);

        TextSavedAdapter savedTextAdapter = new TextSavedAdapter(this, savedTexts);
        savedTextList.setAdapter(savedTextAdapter);
        savedTextAdapter.setListener(this);
    }

    @Override
    public void onSelectModeEntered() {
        backButton.setVisibility(View.GONE);
        selectBackButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        savedTexts.clear();
        savedTexts = textStorage.loadAll();
        textSelectAdapter = new TextSelectAdapter(this, savedTexts);
        savedTextList.setAdapter(textSelectAdapter);
        textSelectAdapter.setListener(this);
    }

    @Override
    public void onRenameRequested(String fileName) {
        //set dialog và truyền tham số
        RenameDialog renameDialog = new RenameDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the current name under the key NAMETEXTSAVED in its arguments.
        bundle.putString("NAMETEXTSAVED", fileName);
        renameDialog.setArguments(bundle);
        renameDialog.show(getSupportFragmentManager(), "DIALOG");
        // The listener is attached right after show. Fragment transactions committed by show run
        // later, so it is in place before the dialog can report back.
        renameDialog.setRenameListener(this);
    }


    @Override
    public void onRenamed(String name) {
        // Passes the name returned by the dialog to the repository's delete, then rebuilds the
        // browse list from a fresh load with a new adapter.
        textStorage.delete(name);
        savedTexts = textStorage.loadAll();
        TextSavedAdapter savedTextAdapter = new TextSavedAdapter(this, savedTexts);
        savedTextList.setAdapter(savedTextAdapter);
        savedTextAdapter.setListener(this);

    }

    @Override
    public void onClick(View view) {
//Khi đang chọn để xóa ấn nút back cũng như trước thì đang trở về trạng thái ban đầu,không phải xóa các phần tử đã chọn
        int i;
        // Starts false for the delete branch. The share branch sets it false again before its own
        // scan.
        Boolean anySelected = false;
        switch (view.getId()) {
            case R.id.imv_BackTextSaved: {
                onBackPressed();
                break;
            }
            case R.id.imv_BackTextSavedChoose: {


                // Returns to browse mode using the list already in memory, without reloading it.
                // The count, the title and the button visibility are reset to match the browse
                // screen.
                TextSavedAdapter savedTextAdapter = new TextSavedAdapter(this, savedTexts);
                savedTextList.setAdapter(savedTextAdapter);
                savedTextAdapter.setListener(this);

                //Cập nhật lại selectedCount
                selectedCount = 0;
                //Cập nhật lại tiêu đề
                titleText.setText(getResources().getString(R.string.text_saved));
                //Set visibility không cho chọn Button Delete và Share
                deleteButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                selectBackButton.setVisibility(View.GONE);

                backButton.setVisibility(View.VISIBLE);
                break;
            }

            // A tap with nothing selected does nothing. The confirmation dialog appears only when
            // at least one item's flag is set.
            case R.id.imv_DeleteTextSaved: {
                //Check xem có đang chọn đối tượng nào ko
                //Biến để check xem có đối tượng được chọn ko
                for (i = 0; i < savedTexts.size(); i++)
                    if (savedTexts.get(i).isSelected())
                        anySelected = true;
                //Trường hợp có đang chọn
                if (anySelected) {
                    //  hiện DeleteConfirmDialog lên...
                    DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog();

                    deleteConfirmDialog.show(getSupportFragmentManager(), "DIALOG");
                    // The listener is set after show, before the dialog's transaction runs, so
                    // onDeleteConfirmed can be reached when the user confirms.
                    deleteConfirmDialog.setDeleteListener(this);

                }
                break;
            }

            case R.id.imv_ShareTextSaved: {
                //Biến để check xem có đối tượng được chọn ko
                anySelected = false;
                // Each selected content is followed by a separator of newline, ten # signs and
                // newline. Selecting "a" and "b" gives a, the # line, b, then another # line, each
                // on its own line.
                String allTexts = "";
                //Lưu các text đươc chọn để share
                for (i = 0; i < savedTexts.size(); i++)
                    if (savedTexts.get(i).isSelected()) {
                        anySelected = true;
                        allTexts += savedTexts.get(i).getContent() + "\n##########\n";
                    }
                if (anySelected) {
                    try {
                        //Đường dẫn tới thư mục
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + getResources().getString(R.string.speechtexter);
                        //Tạo thư mục
                        new File(path).mkdirs();
                        //Đường dẫn tới file
                        File file = new File(path + File.separator + getResources().getString(R.string.speechtexter) + ".txt");
                        // A FileOutputStream opened without append truncates the file, so each
                        // share overwrites the previous export in the same place.
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // getBytes encodes with the platform's default charset.
                        fileOutputStream.write(allTexts.getBytes());
                        //Đóng file
                        fileOutputStream.close();
                        shareText(String.valueOf(file));
                    } catch (FileNotFoundException e) {
                        // FileNotFoundException is a subclass of IOException and is caught first.
                        // Both failures log the trace and show the same error toast.
                        e.printStackTrace();
                        CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.write_failed), Toast.LENGTH_LONG, CustomToast.ERROR);
                    } catch (IOException e) {
                        e.printStackTrace();
                        CustomToast.makeText(getApplicationContext(), getResources().getString(R.string.write_failed), Toast.LENGTH_LONG, CustomToast.ERROR);
                    }
                }
                break;
            }
        }
    }




    @Override
    public void onDeleteConfirmed() {
        // Deletes each selected item by its name. The list is not modified inside the loop, so
        // every index stays valid.
        for (int i = 0; i < savedTexts.size(); i++) {
            if (savedTexts.get(i).isSelected())
                textStorage.delete(savedTexts.get(i).getName());
        }


        // Nothing is selected after a delete, so the count and title reset while the screen stays
        // in select mode.
        selectedCount = 0;
        titleText.setText(getResources().getString(R.string.select));

        savedTexts.clear();
        savedTexts = textStorage.loadAll();
        textSelectAdapter = new TextSelectAdapter(this, savedTexts);
        savedTextList.setAdapter(textSelectAdapter);
        textSelectAdapter.setListener(this);
    }


    @Override
    public void onItemChecked(FileItem fileItem) {
        // Reads the item's current flag, so a check adds one and an uncheck subtracts one. For
        // example, checking two items then unchecking one leaves 1, and the title shows the select
        // string plus " 1".
        if (fileItem.isSelected()) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        if (selectedCount > 0)
            titleText.setText(getResources().getString(R.string.select)+" " + selectedCount);
        else
            titleText.setText(getResources().getString(R.string.select));
    }


    private void shareText(String path) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.speechtexter));
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // one of that provider's configured paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(TextSavedActivity.this, "com.drarezo.voicetotext.app", new File(path));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The wildcard type lets any app that accepts a send of a stream appear in the chooser.
        shareIntent.setType("*/*");
        startActivity(Intent.createChooser(shareIntent, ""));
    }

}
