package me.mint.data.core;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Records the app's log lines in one file per day ("yyyy-MM-dd.log") in the "logs" folder of the
 * app's files directory. Lines are appended on a single background thread, in the order they were
 * logged. Files not written to for seven days count as old.
 */
public class LogRecorder {

    private static final long MAX_LOG_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);

    private final File logDir;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    // Used only on the writer thread, because SimpleDateFormat is not thread-safe.
    private final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SimpleDateFormat lineTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public LogRecorder(Application app) {
        logDir = new File(app.getFilesDir(), "logs");
    }

    /**
     * Deletes the log files last written more than seven days ago. Does nothing while the folder
     * does not exist yet.
     */
    public void clearOldLogs() {
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - MAX_LOG_AGE_MILLIS;
        for (File file : files) {
            if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    /**
     * A Timber tree that hands every line it receives to this recorder. Timber has already added
     * the stack trace of a logged throwable to the message.
     */
    public Timber.Tree createTree() {
        return new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                final long time = System.currentTimeMillis();
                writer.execute(() -> append(time, priority, tag, message));
            }
        };
    }

    private void append(long time, int priority, String tag, String message) {
        Date date = new Date(time);
        String line = lineTimeFormat.format(date) + " " + priorityLetter(priority)
                + (tag != null ? "/" + tag : "") + ": " + message + "\n";
        logDir.mkdirs();
        File file = new File(logDir, fileNameFormat.format(date) + ".log");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            out.write(line);
        } catch (IOException e) {
            // A line that cannot be written is dropped; logging the failure would come back here.
        }
    }

    private static String priorityLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "A";
        }
    }
}
