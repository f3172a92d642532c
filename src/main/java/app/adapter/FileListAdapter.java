/*
 * Lists saved texts in a RecyclerView so one can be picked for export. A tap stores that row's
 * position in chosenPosition and redraws every row, so only the chosen row gets the accent
 * background. It then reports the tapped item to the FileSelectListener, which must be set before
 * the first tap.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.voicetotext.R;

import app.voice.core.model.FileItem;

import java.util.List;

/**
 * The saved texts to pick one from for export. The tapped row is marked as chosen and reported.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {
    public Context context;
    public List<FileItem> files;
    public FileSelectListener fileSelectListener;
    /**
     * Position of the chosen row; the starting value NO_POSITION (-1) matches no row, so nothing
     * is highlighted until the first tap.
     */
    public int chosenPosition = RecyclerView.NO_POSITION;

    public FileListAdapter(Context context, List<FileItem> files) {
        this.context = context;
        this.files = files;
    }

    public void setFileSelectListener(FileSelectListener fileSelectListener) {
        this.fileSelectListener = fileSelectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_saved, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final FileItem file = files.get(position);
        holder.nameText.setText(file.getName());
        holder.dateText.setText(file.getDate());
        // The colour is decided from chosenPosition on every bind, so a recycled view that once
        // held the chosen row is reset to transparent.
        holder.itemView.setBackgroundColor(position == chosenPosition
                ? context.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current position rather than the bound one.
                // notifyDataSetChanged then rebinds all rows, which clears the old highlight and
                // paints the new one.
                chosenPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                fileSelectListener.onFileSelected(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, dateText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_NameTextSaved);
            dateText = itemView.findViewById(R.id.txt_DateTextSaved);
            // The shared row layout has a rename icon; it is hidden here so these rows show only
            // the name and the date.
            itemView.findViewById(R.id.imv_RenameTextSaved).setVisibility(View.GONE);
        }
    }

    public interface FileSelectListener {
        void onFileSelected(FileItem fileItem);
    }
}
