/*
 * Picks one random support button of a given category from the supportbutton table, skipping one
 * id; open must come before the query.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SupportButtonDao {

    private SQLiteDatabase database;
    private AppDatabaseHelper helper;
    private String[] columns = {"_id", "category", "label"};

    public SupportButtonDao(Context context) {
        helper = new AppDatabaseHelper(context);
    }

    /**
     * Ordering by RANDOM() with limit 1 gives at most one row, or an empty cursor when the
     * category holds only the excluded id.
     */
    public Cursor getRandomButtonExcluding(String category, int excludedId) {
        return database.query("supportbutton", columns, "category=? AND _id!=\"" + excludedId + "\"",
                new String[]{String.valueOf(category)}, null, null,
                "RANDOM() limit 1");
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        database.close();
    }

}
