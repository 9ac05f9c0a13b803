/*
 * Stores objects with Java serialization in the app's private files folder. writeObjectToFile
 * serializes an object into a named file, readObjectFromFile reads it back, and deleteObjectFile
 * removes the file. A stored class must still be compatible with its serialized form when it is
 * read, or reading throws.
 */
package com.myapp.base.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files of the app's private files folder, one file per name.
 */
public class DataStorageUtils {

    private Context mContext;

    public DataStorageUtils(Context context) {
        mContext = context;
    }

    /**
     * @return the object stored under fileName, or null when no such file exists
     */
    public Object readObjectFromFile(String fileName) throws IOException, ClassNotFoundException {
        File file = mContext.getFileStreamPath(fileName);
        // Checked first so that a missing file returns null instead of making openFileInput throw
        // FileNotFoundException.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream is = new ObjectInputStream(mContext.openFileInput(fileName));
        try {
            // The finally block closes the stream even when readObject throws. The caller casts
            // the returned Object.
            return is.readObject();
        } finally {
            is.close();
        }
    }

    /**
     * Replaces the file stored under fileName with the given object.
     */
    public void writeObjectToFile(Context context, String fileName, Object object) throws IOException {
        // Uses the Context passed in, not the one kept by the constructor. MODE_PRIVATE truncates
        // an existing file of that name before the object is written.
        ObjectOutputStream os = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
        try {
            os.writeObject(object);
        } finally {
            os.close();
        }
    }

    public void deleteObjectFile(String fileName) {
        // The boolean returned by deleteFile is ignored, so deleting a name that has no file does
        // nothing.
        mContext.deleteFile(fileName);
    }
}
