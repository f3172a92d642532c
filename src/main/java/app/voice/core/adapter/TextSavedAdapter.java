/*
 * Binds each saved FileItem to a row showing its name and date, and attaches three handlers. A tap
 * starts MainActivity with the text's content and name as extras. A long press calls
 * onSelectModeEntered, and the rename icon calls onRenameRequested with the file name. The adapter
 * only reports these events, and the listener must be set before a long press or a rename tap.
 */
package app.voice.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.voicetotext.R;
import com.drarezo.voicetotext.view.activity.MainActivity;

import app.voice.core.model.FileItem;

import java.util.List;

/**
 * Browse mode of the saved-text list. A tap opens the text on the main screen, a long press
 * enters select mode and the rename icon asks for a new name.
 */
public class TextSavedAdapter extends RecyclerView.Adapter<TextSavedAdapter.ViewHolder> {
    public Context context;
    public List<FileItem> files;
    /**
     * One listener serves every row, for both the long-press event and the rename event.
     */
    public Listener listener;

    public TextSavedAdapter(Context context, List<FileItem> files) {
        this.context = context;
        this.files = files;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_saved, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is captured on each bind, so every rebind replaces the handlers with ones tied
        // to the row's current item.
        final FileItem file = files.get(position);
        holder.nameText.setText(file.getName());
        holder.dateText.setText(file.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.onCreate puts these extras into the editor and the name field.
                Intent intent = new Intent(context, MainActivity.class);
                // The name is passed with its ".txt" extension, exactly as stored in FileItem.
                intent.putExtra("MYTEXT", file.getContent());
                intent.putExtra("NAMETEXTSAVED", file.getName());
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onSelectModeEntered();
                // Returning true consumes the long press, so the ordinary click handler does not
                // also fire.
                return true;
            }
        });
        holder.renameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon has its own click listener, so a tap on it is handled here and does not
                // also open the text.
                listener.onRenameRequested(file.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, dateText;
        public ImageView renameButton;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_NameTextSaved);
            dateText = itemView.findViewById(R.id.txt_DateTextSaved);
            renameButton = itemView.findViewById(R.id.imv_RenameTextSaved);
        }
    }

    public interface Listener {
        void onSelectModeEntered();

        void onRenameRequested(String name);
    }
}
