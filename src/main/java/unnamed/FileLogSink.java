package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines as CSV rows (time, level, tag, message) to logs_0.csv, logs_1.csv and so on
 * in the LogDispatcher's log path, moving to the next file once one reaches MAX_FILE_SIZE. It
 * writes to the first file that is missing or not yet full, so after LogUtils.exportLogs deleted
 * the files, writing starts again at logs_0.csv.
 */
public class FileLogSink implements LogSink {

    private static final long MAX_FILE_SIZE = 1024 * 1024;
    private static final String LEVELS = "??VDIWEA";

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private File currentFile;

    @Override
    public synchronized void log(int priority, String tag, String message) {
        String dir = LogDispatcher.getLogPath();
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        if (currentFile == null || !currentFile.exists() || currentFile.length() >= MAX_FILE_SIZE
                || !dir.equals(currentFile.getParent())) {
            currentFile = nextFile(dir);
        }
        Writer writer = null;
        try {
            writer = new FileWriter(currentFile, true);
            writer.write(timeFormat.format(new Date()) + ','
                    + (priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?') + ','
                    + quote(tag) + ',' + quote(message) + '\n');
        } catch (IOException e) {
            Log.w("FileLogSink", "cannot write " + currentFile, e);
        } finally {
            KeyboardUtils.closeQuietly(writer);
        }
    }

    private static File nextFile(String dir) {
        new File(dir).mkdirs();
        int n = 0;
        File file = new File(dir, String.format("%s_%s.csv", "logs", n));
        while (file.exists() && file.length() >= MAX_FILE_SIZE) {
            n++;
            file = new File(dir, String.format("%s_%s.csv", "logs", n));
        }
        return file;
    }

    private static String quote(String value) {
        return '"' + String.valueOf(value).replace("\"", "\"\"") + '"';
    }
}
