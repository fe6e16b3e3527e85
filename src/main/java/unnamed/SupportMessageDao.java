/*
 * Picks one random row of the supportmessage table from any category whose _id differs from
 * excludedId, or gives an empty cursor when no such row exists; open must come first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SupportMessageDao {

    private SQLiteDatabase database;
    private AppDatabaseHelper helper;
    private String[] columns = {"_id", "category", "message"};

    public SupportMessageDao(Context context) {
        helper = new AppDatabaseHelper(context);
    }

    public Cursor getRandomMessageExcluding(int excludedId) {
        return database.query("supportmessage", columns, "_id!=\"" + excludedId + "\"", null, null, null, "RANDOM() limit 1");
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        database.close();

    }

}
