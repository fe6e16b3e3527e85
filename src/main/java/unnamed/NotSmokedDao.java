/*
 * Writes rows to the notsmoked table, each holding a category and date text, and reports how many
 * rows each category has. open must run before addNotSmoked, getCountsByCategory or deleteAll, and
 * close goes through the helper rather than the database field.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NotSmokedDao {

    private SQLiteDatabase database;
    private AppDatabaseHelper helper;
    private String[] columns = {"_id", "category", "date"};

    public NotSmokedDao(Context context) {
        helper = new AppDatabaseHelper(context);
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void addNotSmoked(String category, String date) {
        ContentValues values = new ContentValues();
        values.put("category", category);
        values.put("date", date);
        database.insert("notsmoked", null, values);
    }

    public void close() {
        helper.close();
    }

    public Cursor getCountsByCategory() {
        // Returns one row per distinct category with its count in the second column; that column
        // has no alias, so read it by index.
        String sql = "SELECT category, COUNT(category) FROM notsmoked" + " GROUP BY category";
        return database.rawQuery(sql, new String[] {});
    }

    public void deleteAll()
    {
        database.delete("notsmoked", null,  null);
    }

}
