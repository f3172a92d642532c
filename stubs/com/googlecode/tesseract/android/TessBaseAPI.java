// Stand-in for tess-two's TessBaseAPI: tess-two's engine is native code that the Robolectric host
// cannot load, so this class hands the picture file to Debian's tesseract program (package
// tesseract-ocr) and returns the text it read.
package com.googlecode.tesseract.android;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TessBaseAPI {
    private String dataPath;
    private String language;
    private File image;

    /** Returns false when the tesseract program is missing or lacks the language's data. */
    public boolean init(String dataPath, String language) {
        this.dataPath = dataPath;
        this.language = language;
        List<String> command = command();
        command.add("--list-langs");
        String languages = run(command);
        return languages != null && languages.lines().anyMatch(language::equals);
    }

    public void setImage(File image) {
        this.image = image;
    }

    public String getUTF8Text() {
        List<String> command = command();
        command.add(image.getAbsolutePath());
        command.add("stdout");
        command.add("-l");
        command.add(language);
        String text = run(command);
        return text == null ? "" : text.trim();
    }

    public void end() {
        image = null;
    }

    /** tess-two reads the data from dataPath/tessdata; without that folder the program's own is used. */
    private List<String> command() {
        List<String> command = new ArrayList<>();
        command.add("tesseract");
        File tessdata = new File(dataPath, "tessdata");
        // Without tessdata, the program's own data is used here, whereas tess-two's init throws.
        if (tessdata.isDirectory()) {
            command.add("--tessdata-dir");
            command.add(tessdata.getAbsolutePath());
        }
        return command;
    }

    private static String run(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(out);
            }
            return process.waitFor() == 0 ? out.toString(StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
