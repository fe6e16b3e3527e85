/*
 * Stores and summarises consumption entries (pack id, date text, quantity, cost) in the
 * consumption table. After open, the add and delete methods change rows, and the query methods
 * return cursors that the caller turns into ConsumptionRecord lists with readRecords,
 * readDailyRecords or readTotalRecords, each of which closes its cursor. The reader must match the
 * query: readRecord expects full rows, readDailyRecord expects formatted_date, qty and cost, and
 * readTotalRecord expects the formatted_date, sum_qty and sum_cost aliases that the grouped
 * queries produce. Filters compare through SQLite's date() function, so stored dates must be in a
 * form it can parse.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ConsumptionDao {

    private SQLiteDatabase database;
    private AppDatabaseHelper helper;

    public ConsumptionDao(Context context) {
        helper = new AppDatabaseHelper(context);
    }

    /**
     * Lists the single entries of one calendar day, oldest first; dateDay is compared with
     * date(date), so it must be a YYYY-MM-DD string. Read the result with readDailyRecords.
     */
    public Cursor getRecordsByDate(String dateDay) {
        String query = "SELECT strftime('%Y-%m-%d %H:%M:%S',date) as formatted_date, qty, cost FROM consumption WHERE date(date)=? ORDER BY date";
        return database.rawQuery(query, new String[]{String.valueOf(dateDay)});
    }

    /**
     * BETWEEN includes both ends, so entries on the start day and on the end day are both summed.
     */
    public Cursor getTotalQtyBetween(String start, String end) {
        String query = "SELECT SUM(qty) AS sum_qty FROM consumption WHERE date(date) BETWEEN ? AND ?;";
        return database.rawQuery(query, new String[]{String.valueOf(start), String.valueOf(end)});
    }

    public ConsumptionRecord readDailyRecord(Cursor cursor) {

        ConsumptionRecord record = new ConsumptionRecord();

        int columnDateIndex = cursor.getColumnIndex("formatted_date");
        record.setDate(cursor.getString(columnDateIndex));

        int columnQtyIndex = cursor.getColumnIndex("qty");
        record.setQty(cursor.getInt(columnQtyIndex));

        int columnCostIndex = cursor.getColumnIndex("cost");
        record.setCost(cursor.getDouble(columnCostIndex));

        return record;
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void deleteRecord(long id) {
        // The id is joined into the WHERE text; an id with no row deletes nothing.
        database.delete("consumption", "_id = " + id, null);
    }

    /**
     * The date string is stored as given, and the date-filtered queries match it only if date()
     * can parse it.
     */
    public void addRecord(long packId, String recordDate, int qty, double cost) {

        ContentValues values = new ContentValues();
        values.put("id_pack", packId);
        values.put("date", recordDate);
        values.put("qty", qty);
        values.put("cost", cost);
        database.insert("consumption", null, values);
    }

    /**
     * One row per day inside the inclusive range: entries of 3 and 2 on the same day give sum_qty
     * 5, and a day without entries gives no row at all.
     */
    public Cursor getDailyTotalsBetween(String dateStart, String dateEnd) {
        String query = "SELECT strftime('%Y-%m-%d',date) as formatted_date, sum(qty) as sum_qty, sum(cost) as sum_cost FROM consumption WHERE date(date) BETWEEN ? AND ? GROUP BY formatted_date;";
        return database.rawQuery(query, new String[]{String.valueOf(dateStart), String.valueOf(dateEnd)});
    }

    public ConsumptionRecord readTotalRecord(Cursor cursor) {

        ConsumptionRecord recordGroupDot = new ConsumptionRecord();

        int columnDateIndex = cursor.getColumnIndex("formatted_date");
        recordGroupDot.setDate(cursor.getString(columnDateIndex));

        int columnQtySumIndex = cursor.getColumnIndex("sum_qty");
        recordGroupDot.setQty(cursor.getInt(columnQtySumIndex));

        int columnCostSumIndex = cursor.getColumnIndex("sum_cost");
        recordGroupDot.setCost(cursor.getDouble(columnCostSumIndex));

        return recordGroupDot;
    }

    public void close() {
        database.close();
    }

    /**
     * Counts the distinct days that have at least one entry, as the number of grouped rows.
     */
    public long countDays() {
        String countQuery = "SELECT strftime('%Y-%m-%d',date) as formatted_date FROM consumption GROUP BY formatted_date ";
        Cursor cursor = database.rawQuery(countQuery, new String[]{});
        long count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Reads a full table row as getAllRecords returns it; unlike readDailyRecord it also sets id
     * and pack id, and date holds the stored text without reformatting.
     */
    public ConsumptionRecord readRecord(Cursor cursor) {

        ConsumptionRecord record = new ConsumptionRecord();

        int columnIndex = cursor.getColumnIndex("_id");
        record.setId(cursor.getLong(columnIndex));

        columnIndex = cursor.getColumnIndex("date");
        record.setDate(cursor.getString(columnIndex));

        columnIndex = cursor.getColumnIndex("qty");
        record.setQty(cursor.getInt(columnIndex));

        columnIndex = cursor.getColumnIndex("cost");
        record.setCost(cursor.getDouble(columnIndex));

        columnIndex = cursor.getColumnIndex("id_pack");
        record.setPackId(cursor.getLong(columnIndex));

        return record;
    }

    /**
     * Same as getDailyTotalsBetween but grouped by year and month, so a range spanning two months
     * yields at most two rows.
     */
    public Cursor getMonthlyTotalsBetween(String dateStart, String dateEnd) {
        String query = "SELECT strftime('%Y-%m',date) as formatted_date, sum(qty) as sum_qty, sum(cost) as sum_cost FROM consumption WHERE date(date) BETWEEN ? AND ? GROUP BY formatted_date;";
        return database.rawQuery(query, new String[]{String.valueOf(dateStart), String.valueOf(dateEnd)});
    }

    /**
     * Groups by two-digit hour of day, so entries at the same hour on different days inside the
     * range add together.
     */
    public Cursor getHourlyTotalsBetween(String dateStart, String dateEnd) {
        String query = "SELECT strftime('%H',date) as formatted_date, sum(qty) as sum_qty, sum(cost) as sum_cost FROM consumption WHERE date(date) BETWEEN ? AND ? GROUP BY formatted_date;";
        return database.rawQuery(query, new String[]{String.valueOf(dateStart), String.valueOf(dateEnd)});
    }

    /**
     * The loop runs only when moveToFirst succeeds; the cursor is closed either way.
     */
    public ArrayList readDailyRecords(Cursor cursor) {

        ArrayList recordList = new ArrayList();

        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {

                ConsumptionRecord record = readDailyRecord(cursor);

                recordList.add(record);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return recordList;
    }

    /**
     * Index 0 holds SUM(qty) and index 1 holds SUM(cost); both stay 0 if no row comes back.
     */
    public double[] getTotalQtyAndCost() {
        double[] result = new double[2];

        Cursor cursor = database.rawQuery("SELECT SUM(qty), SUM(cost)" + "FROM consumption", new String[]{});
        if (cursor.moveToFirst()) {
            result[0] = cursor.getDouble(0);
            result[1] = cursor.getDouble(1);

        }
        cursor.close();

        return result;
    }

    public Cursor queryLatestDate() {
        // Finds the newest entry by sorting the date text, so this matches time order only while
        // the stored format sorts chronologically.
        String sql = "SELECT date FROM consumption ORDER BY date DESC LIMIT 1";
        return database.rawQuery(sql, new String[]{});
    }

    /**
     * strftime('%w') yields the weekday from 0 for Sunday to 6 for Saturday, so at most seven rows
     * come back.
     */
    public Cursor getWeekdayTotalsBetween(String dateStart, String dateEnd) {
        String query = "SELECT strftime('%w',date) as formatted_date, sum(qty) as sum_qty, sum(cost) as sum_cost FROM consumption WHERE date(date) BETWEEN ? AND ? GROUP BY formatted_date;";
        return database.rawQuery(query, new String[]{String.valueOf(dateStart), String.valueOf(dateEnd)});
    }

    public ArrayList readTotalRecords(Cursor cursor) {

        ArrayList recordList = new ArrayList();

        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {

                ConsumptionRecord record = readTotalRecord(cursor);

                recordList.add(record);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return recordList;
    }

    public String getEarliestDate() {
        // Returns the oldest stored date text, or an empty string when the table holds no rows.
        String result = new String();

        String sql = "SELECT date FROM consumption ORDER BY date ASC LIMIT 1";
        Cursor cursor = database.rawQuery(sql, new String[]{});
        if (cursor.moveToFirst()) {
            result = cursor.getString(0);

        }
        cursor.close();

        return result;
    }

    public ArrayList readRecords(Cursor cursor) {

        ArrayList recordList = new ArrayList();

        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {

                ConsumptionRecord record = readRecord(cursor);

                recordList.add(record);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return recordList;
    }

    /**
     * One row per day across the whole table, newest day first, in the shape readTotalRecords
     * expects.
     */
    public Cursor getDailyTotalsDescending() {
        String query = "SELECT strftime('%Y-%m-%d',date) as formatted_date, sum(qty) as sum_qty, sum(cost) as sum_cost "
                + " FROM consumption GROUP BY formatted_date "
                + " ORDER BY date DESC";
        return database.rawQuery(query, new String[]{});
    }

    public Cursor getAllRecords() {
        String query = "SELECT * FROM consumption ORDER BY date DESC";
        return database.rawQuery(query, new String[]{});
    }

    public Cursor getHourlyTotals()
    {
        // Hour-of-day totals over every entry, with no date filter.
        String query = "SELECT strftime('%H',date) as formatted_date, sum(qty) as sum_qty, sum(cost) as sum_cost FROM consumption GROUP BY formatted_date;";
        return database.rawQuery(query, new String[]{} );
    }

    public Cursor getDailyTotals()
    {
        String query = "SELECT strftime('%Y-%m-%d',date) as formatted_date, sum(qty) as sum_qty, sum(cost) as sum_cost FROM consumption GROUP BY formatted_date;";
        return database.rawQuery(query, new String[]{} );
    }

    public void deleteAll()
    {
        // With no WHERE clause, this removes every consumption row.
        database.delete("consumption", null, null);
    }
}
