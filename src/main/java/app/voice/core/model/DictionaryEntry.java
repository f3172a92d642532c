package app.voice.core.model;

/**
 * A dictation dictionary entry: a spoken word and the text written in its place.
 */
public class DictionaryEntry {
    public String word;
    /**
     * The replacement can be empty, because DictionaryActivity stores it without checking it.
     */
    public String replacement;

    public DictionaryEntry(String word, String replacement) {
        this.word = word;
        this.replacement = replacement;
    }

    public String getWord() {
        return word;
    }

    public String getReplacement() {
        return replacement;
    }
}
