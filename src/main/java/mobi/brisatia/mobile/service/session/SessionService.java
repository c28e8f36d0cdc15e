/*
 * Keeps a map of string keys to serializable values that outlives the process. The constructor
 * loads the whole map from a file in the app's files directory. Every save or remove writes the
 * whole map back at once, through a temporary file. All public methods lock the instance, so map
 * changes and the writes they trigger never interleave between threads, and read or write failures
 * are only logged.
 */
package mobi.brisatia.mobile.service.session;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Values kept across restarts: each change is written at once to a file in the app's files
 * directory, which a new instance reads back.
 */
public class SessionService {

    private static final String TAG = "SessionService";
    /**
     * write() uses this name plus ".tmp" in the same directory as its temporary file.
     */
    private static final String FILE_NAME = "session.dat";

    private final File mFile;
    /**
     * It is the exact object that gets serialized, so it must stay a HashMap for read() to cast it
     * back.
     */
    private final HashMap<String, Serializable> mValues;

    public SessionService(Context context) {
        mFile = new File(context.getFilesDir(), FILE_NAME);
        // A missing or unreadable file gives an empty map here, so callers should check
        // containsKey rather than expect earlier values.
        mValues = read(mFile);
    }

    public synchronized boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public synchronized Serializable getSerializable(String key) {
        return mValues.get(key);
    }

    public synchronized void saveSerializable(String key, Serializable value) {
        mValues.put(key, value);
        // The whole map is rewritten on the caller's thread while the lock is held. If the write
        // fails, the new value lives only in memory until the process ends.
        write();
    }

    public synchronized void remove(String key) {
        mValues.remove(key);
        write();
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Serializable> read(File file) {
        if (file.exists()) {
            FileInputStream fileIn = null;
            ObjectInputStream in = null;
            try {
                fileIn = new FileInputStream(file);
                in = new ObjectInputStream(fileIn);
                // A damaged file, a stored class that can no longer be loaded, or an object that
                // is not a HashMap all land in the catch, and the whole file is dropped for an
                // empty map.
                return (HashMap<String, Serializable>) in.readObject();
            } catch (Exception e) {
                Log.e(TAG, "read " + file, e);
            } finally {
                close(in);
                close(fileIn);
            }
        }
        return new HashMap<String, Serializable>();
    }

    private void write() {
        // Writing to the temporary file first means a failure partway leaves the previous file as
        // it was.
        File tmp = new File(mFile.getPath() + ".tmp");
        FileOutputStream fileOut = null;
        ObjectOutputStream out = null;
        try {
            fileOut = new FileOutputStream(tmp);
            out = new ObjectOutputStream(fileOut);
            out.writeObject(mValues);
            out.close();
            out = null;
            // If the rename fails, the old file stays and the next start reads the older values.
            if (!tmp.renameTo(mFile)) {
                Log.e(TAG, "write " + mFile + ": rename failed");
            }
        } catch (IOException e) {
            Log.e(TAG, "write " + mFile, e);
        } finally {
            close(out);
            close(fileOut);
        }
    }

    /**
     * Null is accepted because either stream may never have been opened.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
