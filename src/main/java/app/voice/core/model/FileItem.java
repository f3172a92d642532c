package app.voice.core.model;

/**
 * A saved text: its content, its file name (with the ".txt" extension) and the date it was saved.
 * The selected flag is used only by the select mode of the saved-text list.
 */
public class FileItem {
    public String content;
    public String name;
    public String date;
    /**
     * The selected flag starts false and is not stored in the database, so every loaded item
     * begins unselected.
     */
    public boolean selected;

    public FileItem(String content, String name, String date) {
        this.content = content;
        this.name = name;
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
