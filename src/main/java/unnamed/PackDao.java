/*
 * Manages the pack table, where a use value of 1 marks a pack as active. insertPack and updatePack
 * both write use 1, and deactivateOthers clears it on every other row, so calling it with that
 * same id afterwards leaves exactly one active pack. open must be called first.
 * activateFirstPackName sets the first row the query returns to active and returns that pack's
 * name.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PackDao {

    private SQLiteDatabase database;
    private AppDatabaseHelper helper;
    private String[] columns = {"_id", "name", "nb", "price", "use"};

    public PackDao(Context context) {
        helper = new AppDatabaseHelper(context);
    }

    public Pack readPack(Cursor cursor) {
        Pack pack = new Pack();
        pack.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        pack.setName(cursor.getString(cursor.getColumnIndex("name")));
        pack.setNb(cursor.getInt(cursor.getColumnIndex("nb")));
        pack.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
        pack.setUse(cursor.getInt(cursor.getColumnIndex("use")));
        return pack;
    }

    /**
     * Inserts the row, then reads it back by the id SQLite returned, so the Pack that comes back
     * holds the stored values and its new id.
     */
    public Pack insertPack(String packName, int nb, double price) {

        ContentValues values = new ContentValues();
        values.put("name", packName);
        values.put("nb", nb);
        values.put("price", price);
        values.put("use", 1);
        long insertId = database.insert("pack", null, values);

        Cursor cursor = database.query("pack", columns, "_id = " + insertId, null, null, null, null);

        cursor.moveToFirst();

        Pack record = readPack(cursor);
        cursor.close();

        return record;
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    /**
     * Sets use to 0 on every row except packId; it does not set packId itself to 1.
     */
    public void deactivateOthers(long packId) {
        ContentValues valuesTwo = new ContentValues();
        valuesTwo.put("use", 0);
        database.update("pack", valuesTwo, "_id!=" + packId, null);
    }

    public void updatePack(Long packId, String name, int nb, double price) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("nb", nb);
        values.put("price", price);
        values.put("use", 1);
        database.update("pack", values, "_id=" + packId, null);
    }

    public void close() {
        database.close();
    }

    public void deletePack(long packId) {
        database.delete("pack", "_id = " + packId, null);
    }

    /**
     * The first row is read straight after moveToFirst, so at least one pack must exist; the use
     * values of the other packs stay as they were.
     */
    public String activateFirstPackName() {
        Cursor cursor = database.query("pack", columns, null, null, null, null, null);
        cursor.moveToFirst();

        ContentValues values = new ContentValues();
        values.put("use", 1);
        database.update("pack", values, "_id=" + cursor.getInt(cursor.getColumnIndex("_id")), null);

        String name = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        return name;
    }

    public List getAllPacks() {
        List packList = new ArrayList();

        Cursor cursor = database.query("pack", columns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Pack pack = readPack(cursor);
            packList.add(pack);
            cursor.moveToNext();
        }

        cursor.close();
        return packList;
    }

    /**
     * Counts by loading all rows and reading the cursor's size.
     */
    public int countPacks() {
        String countQuery = "SELECT * FROM pack";
        Cursor cursor = database.rawQuery(countQuery, new String[]{});
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    public Cursor getActivePacks() {
        // Returns every row whose use is 1; the caller closes the cursor.
        String sql = "SELECT * FROM pack WHERE use=1";
        return database.rawQuery(sql, new String[]{});
    }
}
