/*
 * Binds each FileItem to a check box labelled with its name, plus a date text. On every bind the
 * check state comes from the item's selected flag. A click writes the box's new state back to the
 * item and then calls onItemChecked, so the items themselves hold the selection. The listener must
 * be set before any box is clicked.
 */
package app.voice.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.voicetotext.R;

import app.voice.core.model.FileItem;

import java.util.List;

/**
 * Select mode of the saved-text list: a check box a row. Checking one sets the item's selected
 * flag and then reports the item.
 */
public class TextSelectAdapter extends RecyclerView.Adapter<TextSelectAdapter.ViewHolder> {
    public Context context;
    public List<FileItem> files;
    public Listener listener;

    public TextSelectAdapter(Context context, List<FileItem> files) {
        this.context = context;
        this.files = files;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final FileItem file = files.get(position);
        holder.checkBox.setText(file.getName());
        // Setting the check from the model on every bind keeps a recycled row from showing another
        // item's state.
        holder.checkBox.setChecked(file.isSelected());
        holder.dateText.setText(file.getDate());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // is the new state.
                file.setSelected(holder.checkBox.isChecked());
                // Called after the flag is set, so the listener sees the updated item.
                listener.onItemChecked(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView dateText;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.chk_TextSelect);
            dateText = itemView.findViewById(R.id.txt_DateTextSelect);
        }
    }

    public interface Listener {
        void onItemChecked(FileItem fileItem);
    }
}
