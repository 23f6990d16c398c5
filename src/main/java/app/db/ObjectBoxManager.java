/*
 * Sets up and hands out the process-wide ObjectBox store for the database code. init must run
 * first, typically from application startup. It deletes the files/objectbox directory once per
 * install, records that in a preference flag, then builds the store from ObjectBoxModels.
 * getBoxStore and getBox throw an exception until init has set the static field.
 */
package app.db;

import android.content.Context;

import app.db.entity.ObjectBoxModels;
import app.util.FileUtils;
import app.util.PrefsUtils;

import io.objectbox.BoxStore;

import java.io.File;

public class ObjectBoxManager {
    public static BoxStore boxStore;

    public static void init(Context context) {
        // Wipe the old database directory once, then remember that it was done
        if (!PrefsUtils.getBoolean(context, "is_delete", false)) {
            String dbName = "objectbox";
            String path = context.getFilesDir().getAbsolutePath() + "/" + dbName;
            File file = new File(path);
            FileUtils.delete(file);
            PrefsUtils.putBoolean(context, "is_delete", true);
        }
        io.objectbox.BoxStoreBuilder builder = ObjectBoxModels.builder();
        builder.androidContext(context);
        // The delete step comes before build, so on the first run the store opens in an emptied
        // directory.
        boxStore = builder.build();
    }

    public static BoxStore getBoxStore() {
        if (boxStore == null)
            throw new IllegalArgumentException("You must call init() method in application onCreate");
        return boxStore;
    }

    public static <T> io.objectbox.Box<T> getBox(Class<T> entityClass) {
        return getBoxStore().boxFor(entityClass);
    }
}
