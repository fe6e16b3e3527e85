/*
 * Reads and updates the achievement table through a SQLiteDatabase obtained from
 * AppDatabaseHelper. open must run before any query or update, because the database field stays
 * null until then, and close releases it. Query methods return raw cursors, and readAchievements
 * turns such a cursor into Achievement objects through readAchievement, closing it afterwards.
 * Unlock state lives in the status column: markUnlocked sets 1 for one name, resetAll sets 0 on
 * every row, and countUnlocked counts the rows holding 1.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class AchievementDao {

    private SQLiteDatabase database;
    private AppDatabaseHelper helper;
    /**
     * Projection shared by the queries here; readAchievement looks each column up by name, so the
     * order of this array does not affect it.
     */
    private String[] columns = {"_id", "category", "name", "description", "status", "description", "percent"};

    public AchievementDao(Context context) {
        helper = new AppDatabaseHelper(context);
    }

    /**
     * Matches the category exactly through a bound argument; String.valueOf turns a null argument
     * into the text "null". The caller reads and closes the cursor.
     */
    public Cursor getByCategory(String category) {
        return database.query("achievement", columns, "category=?", new String[]{String.valueOf(category)}, null, null, null);
    }

    /**
     * Starts at the first row and adds one Achievement per row until the cursor is past the end.
     * On an empty cursor moveToFirst leaves it after the last row, so the list comes back empty.
     * The cursor is closed here, so the caller cannot reuse it.
     */
    public ArrayList readAchievements(Cursor cursor) {
        ArrayList recordList = new ArrayList();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Achievement record = readAchievement(cursor);
            recordList.add(record);
            cursor.moveToNext();
        }

        cursor.close();
        return recordList;
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public Cursor getByName(String name) {
        return database.query("achievement", columns, "name=?", new String[]{String.valueOf(name)}, null, null, null);
    }

    /**
     * The cursor must already sit on a valid row; _id is read with getInt and then widened to long
     * by setId.
     */
    public Achievement readAchievement(Cursor cursor) {
        Achievement achievement = new Achievement();
        achievement.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        achievement.setName(cursor.getString(cursor.getColumnIndex("name")));
        achievement.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        achievement.setCategory(cursor.getString(cursor.getColumnIndex("category")));
        achievement.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        achievement.setPercent(cursor.getDouble(cursor.getColumnIndex("percent")));
        return achievement;
    }

    public void close() {
        database.close();
    }

    public Cursor getFilteredAchievements() {

        // The excluded names are written inline as quoted literals rather than bound, which is why
        // the query below passes null selection arguments.
        String notAchievements = "name NOT IN (" +
                "\"health_ach_7_title\", " +
                "\"health_ach_8_title\", " +
                "\"health_ach_9_title\", " +
                "\"health_ach_10_title\", " +

                "\"smokefree_ach_9_title\", " +
                "\"smokefree_ach_10_title\", " +
                "\"smokefree_ach_11_title\", " +
                "\"smokefree_ach_12_title\", " +
                "\"smokefree_ach_13_title\", " +
                "\"smokefree_ach_14_title\", " +
                "\"smokefree_ach_15_title\", " +
                "\"smokefree_ach_16_title\", " +
                "\"smokefree_ach_17_title\", " +
                "\"smokefree_ach_18_title\", " +
                "\"smokefree_ach_19_title\", " +

                "\"resistance_ach_9_title\", " +
                "\"resistance_ach_10_title\", " +
                "\"resistance_ach_11_title\", " +
                "\"resistance_ach_12_title\", " +
                "\"resistance_ach_13_title\", " +
                "\"resistance_ach_14_title\", " +
                "\"resistance_ach_15_title\", " +
                "\"resistance_ach_16_title\", " +
                "\"resistance_ach_17_title\", " +
                "\"resistance_ach_18_title\", " +
                "\"resistance_ach_19_title\", " +
                "\"resistance_ach_20_title\", " +
                "\"resistance_ach_21_title\", " +
                "\"resistance_ach_22_title\", " +
                "\"resistance_ach_23_title\", " +
                "\"resistance_ach_24_title\", " +

                "\"savings_ach_7_title\", " +
                "\"savings_ach_8_title\", " +
                "\"savings_ach_9_title\", " +
                "\"savings_ach_10_title\", " +
                "\"savings_ach_11_title\", " +
                "\"savings_ach_12_title\") " +
                " ";

        return database.query("achievement", columns, notAchievements, null, null, null, null);
    }

    /**
     * Sets status to 1 on every row with exactly this name; a name that matches no row changes
     * nothing.
     */
    public void markUnlocked(String name) {

        ContentValues values = new ContentValues();
        values.put("status", 1);
        database.update("achievement", values,  "name=?", new String[]{String.valueOf(name)});

    }

     /**
      * With no WHERE clause, every achievement row goes back to status 0.
      */
     public void resetAll() {

        ContentValues values = new ContentValues();
        values.put("status", 0);
        database.update("achievement", values, null, null);

    }

    /**
     * Counts by loading every row and reading the cursor's size, then closes the cursor.
     */
    public int countAll(){
        String countQuery = "SELECT * FROM achievement";
        Cursor cursor = database.rawQuery(countQuery, new String[] {});
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    public int countUnlocked(){
        String countQuery = "SELECT * FROM achievement WHERE status = 1";
        Cursor cursor = database.rawQuery(countQuery, new String[] {});
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
