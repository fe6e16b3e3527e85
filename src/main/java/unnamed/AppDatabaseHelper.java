/*
 * Creates and versions the app's SQLite database: SQLiteOpenHelper calls onCreate once when no
 * database file exists, and calls onUpgrade when the stored version is lower than the one passed
 * to the constructor. onCreate builds seven tables and two indexes. It then seeds the achievement,
 * supportmessage, supportbutton and level tables with rows whose text columns hold short key
 * strings such as health_ach_1_title. onUpgrade acts only on a move from version 1 to 2, where it
 * adds the ten level rows that a fresh install gets from onCreate. Both callbacks run inside a
 * transaction that the helper opens, so a failing statement leaves the file at its previous
 * version.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Declares no fields of its own. Each getWritableDatabase or getReadableDatabase call on an
 * instance opens the file and first runs onCreate or onUpgrade when the stored version requires
 * it.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
    public AppDatabaseHelper(Context context) {
        // Version 2 decides which callback runs. A file stamped 1 gets onUpgrade(db, 1, 2), while
        // a missing file gets onCreate and is then stamped 2. The null factory selects the default
        // cursor type. If this number is raised without a matching branch in onUpgrade, existing
        // files keep their old schema and rows but still receive the new version stamp.
        super(context, "breathnow", null, 2);
    }

    /**
     * Runs only when no database file exists, inside the helper's transaction, so if any statement
     * below throws, nothing is kept and the next open starts again from scratch. Each table is
     * created before the inserts that fill it; reversing that order makes those inserts fail.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each pack row stores a name, an nb count and a price for one pack, plus an INTEGER use
        // column. Consumption rows refer back to a pack through id_pack.
        db.execSQL("CREATE TABLE pack(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "name TEXT NOT NULL, nb INTEGER NOT NULL, price REAL NOT NULL, use INTEGER NOT NULL);");
        // Writes to sqlite_sequence, the internal table in which SQLite records the highest
        // AUTOINCREMENT _id handed out for each table, here the record for pack.
        db.execSQL("UPDATE SQLITE_SEQUENCE SET seq = 1 WHERE name =\"pack\"");
        // date is TEXT, so SQLite compares and indexes it as text, and date ranges work only with
        // a format whose text order matches time order. id_pack holds a pack _id but has no
        // FOREIGN KEY clause, so SQLite accepts values that match no pack row.
        db.execSQL("CREATE TABLE consumption(_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, " +
                "qty INTEGER NOT NULL, cost REAL NOT NULL, id_pack INTEGER NOT NULL);");
        // how_unlock is the only nullable column, and the seed inserts below leave it NULL. status
        // and percent are required, and every seeded row sets both to 0.
        db.execSQL("CREATE TABLE achievement(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, " +
                "description TEXT NOT NULL, category TEXT NOT NULL, how_unlock TEXT NULL, status INTEGER NOT NULL, percent REAL NOT NULL);");
        // Only category and message are required. The seed rows below set just those two, leaving
        // displayed, source, language, weight and author NULL.
        db.execSQL("CREATE TABLE supportmessage(_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL, " +
                "message TEXT NOT NULL, displayed INTEGER NULL, source TEXT NULL, language TEXT NULL, weight INTEGER NULL, author TEXT NULL);");
        db.execSQL("CREATE TABLE supportbutton(_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL, " +
                "label TEXT NOT NULL, displayed INTEGER NULL, source TEXT NULL, language TEXT NULL);");
        // Each row pairs a category with a text date. Nothing is seeded into this table here, so
        // it starts empty.
        db.execSQL("CREATE TABLE notsmoked(_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT NOT NULL, " +
                "date TEXT NOT NULL);");
        // All four columns are required, and the seeded rows below start with status 0.
        db.execSQL("CREATE TABLE level(_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, " +
                "description TEXT NOT NULL, status INTEGER NOT NULL);");

        // Index
        db.execSQL("CREATE INDEX consumption_date_idx ON consumption(date);");
        // Covers the category column of notsmoked, so lookups that filter notsmoked by category
        // can use it. The date index just above applies to consumption, and notsmoked's own date
        // column gets no index.
        db.execSQL("CREATE INDEX notsmoked_date_idx ON notsmoked(category);");


        // Seventy achievement rows follow, one statement each: 10 health, 12 savings, 5
        // consumption, 19 smokefree and 24 resistance. On a fresh table, AUTOINCREMENT hands out
        // _id 1, 2, 3 and so on in statement order, so health 1 to 7 get _id 1 to 7.
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_1_title','health_ach_1_desc','health', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_2_title','health_ach_2_desc','health', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_3_title','health_ach_3_desc','health', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_4_title','health_ach_4_desc','health', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_5_title','health_ach_5_desc','health', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_6_title','health_ach_6_desc','health', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_7_title','health_ach_7_desc','health', 0, 0);");
        // Because savings_ach_1 sits between health 7 and health 8, it gets _id 8 and health_ach_8
        // gets 9. Moving any line in this block shifts the _id of every row after it.
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_1_title','savings_ach_1_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_8_title','health_ach_8_desc','health', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_9_title','health_ach_9_desc','health', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('health_ach_10_title','health_ach_10_desc','health', 0, 0);");
        // Consumption 1 to 5 take _id 12 to 16, after health 8 to 10 took 9 to 11.
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('consumption_ach_1_title','consumption_ach_1_desc','consumption', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('consumption_ach_2_title','consumption_ach_2_desc','consumption', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('consumption_ach_3_title','consumption_ach_3_desc','consumption', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('consumption_ach_4_title','consumption_ach_4_desc','consumption', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('consumption_ach_5_title','consumption_ach_5_desc','consumption', 0, 0);");
        // Savings 2 to 12 take _id 17 to 27.
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_2_title','savings_ach_2_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_3_title','savings_ach_3_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_4_title','savings_ach_4_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_5_title','savings_ach_5_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_6_title','savings_ach_6_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_7_title','savings_ach_7_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_8_title','savings_ach_8_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_9_title','savings_ach_9_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_10_title','savings_ach_10_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_11_title','savings_ach_11_desc','savings', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('savings_ach_12_title','savings_ach_12_desc','savings', 0, 0);");
        // Smokefree 1 to 19 take _id 28 to 46.
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_1_title','smokefree_ach_1_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_2_title','smokefree_ach_2_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_3_title','smokefree_ach_3_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_4_title','smokefree_ach_4_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_5_title','smokefree_ach_5_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_6_title','smokefree_ach_6_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_7_title','smokefree_ach_7_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_8_title','smokefree_ach_8_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_9_title','smokefree_ach_9_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_10_title','smokefree_ach_10_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_11_title','smokefree_ach_11_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_12_title','smokefree_ach_12_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_13_title','smokefree_ach_13_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_14_title','smokefree_ach_14_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_15_title','smokefree_ach_15_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_16_title','smokefree_ach_16_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_17_title','smokefree_ach_17_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_18_title','smokefree_ach_18_desc','smokefree', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('smokefree_ach_19_title','smokefree_ach_19_desc','smokefree', 0, 0);");
        // Resistance 1 to 24 take _id 47 to 70, the last achievement row.
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_1_title','resistance_ach_1_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_2_title','resistance_ach_2_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_3_title','resistance_ach_3_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_4_title','resistance_ach_4_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_5_title','resistance_ach_5_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_6_title','resistance_ach_6_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_7_title','resistance_ach_7_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_8_title','resistance_ach_8_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_9_title','resistance_ach_9_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_10_title','resistance_ach_10_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_11_title','resistance_ach_11_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_12_title','resistance_ach_12_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_13_title','resistance_ach_13_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_14_title','resistance_ach_14_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_15_title','resistance_ach_15_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_16_title','resistance_ach_16_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_17_title','resistance_ach_17_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_18_title','resistance_ach_18_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_19_title','resistance_ach_19_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_20_title','resistance_ach_20_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_21_title','resistance_ach_21_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_22_title','resistance_ach_22_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_23_title','resistance_ach_23_desc','resistance', 0, 0);");
        db.execSQL("INSERT INTO achievement(name, description, category, status, percent) VALUES ('resistance_ach_24_title','resistance_ach_24_desc','resistance', 0, 0);");


        // Each of the four categories winning, stress, in_shape and resistance gets nine
        // supportmessage rows, 36 in all. Each category's rows get consecutive _id values: winning
        // 1 to 9, stress 10 to 18, in_shape 19 to 27 and resistance 28 to 36.
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_1');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_2');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_3');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_4');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_5');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_6');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_7');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_8');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('winning','winning_msg_9');");


        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_1');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_2');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_3');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_4');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_5');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_6');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_7');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_8');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('stress','stress_msg_9');");

        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_1');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_2');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_3');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_4');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_5');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_6');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_7');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_8');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('in_shape','in_shape_msg_9');");

        // resistance is also an achievement category. These rows live in supportmessage, however,
        // and no column links the two tables.
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_1');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_2');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_3');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_4');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_5');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_6');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_7');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_8');");
        db.execSQL("INSERT INTO supportmessage(category, message) VALUES ('resistance','resistance_msg_9');");



        // Each category gets four supportbutton rows, using the same four category strings as the
        // messages, 16 in all. The _id values run 1 to 16 in the same category order: winning 1 to
        // 4, stress 5 to 8, in_shape 9 to 12 and resistance 13 to 16.
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('winning','winning_btn_1');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('winning','winning_btn_2');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('winning','winning_btn_3');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('winning','winning_btn_4');");

        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('stress','stress_btn_1');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('stress','stress_btn_2');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('stress','stress_btn_3');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('stress','stress_btn_4');");

        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('in_shape','in_shape_btn_1');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('in_shape','in_shape_btn_2');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('in_shape','in_shape_btn_3');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('in_shape','in_shape_btn_4');");

        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('resistance','resistance_btn_1');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('resistance','resistance_btn_2');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('resistance','resistance_btn_3');");
        db.execSQL("INSERT INTO supportbutton(category, label) VALUES ('resistance','resistance_btn_4');");

        // Ten level rows are inserted, all with status 0, titles level_tile_1 to level_tile_10 and
        // descriptions level_desc_1 to level_desc_10, with _id 1 to 10 in that order. onUpgrade
        // repeats the same ten statements, so any change here needs the same change there to keep
        // fresh and upgraded files alike.
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_1','level_desc_1',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_2','level_desc_2',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_3','level_desc_3',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_4','level_desc_4',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_5','level_desc_5',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_6','level_desc_6',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_7','level_desc_7',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_8','level_desc_8',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_9','level_desc_9',0);");
        db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_10','level_desc_10',0);");
    }

    /**
     * Runs when an existing file's stored version is below 2. Whatever this method leaves in place
     * is what the file holds once it opens at version 2.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs at warning level on every call, before any version check. The statements below only
        // add rows and drop nothing.
        Log.w(AppDatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");

        // Only the exact pair 1 to 2 matches. Any other pair runs no statement, yet the helper
        // still stamps the file with the new version. The inserts need a level table already
        // present in the version 1 file, because none is created here; if it is missing, execSQL
        // throws and the transaction rolls back.
        if (oldVersion == 1 && newVersion == 2){
            // Gives upgraded files the same ten level rows, all with status 0, that onCreate
            // inserts. If the version 1 file already held level rows, these are added after them,
            // so a title can appear twice and the new _id values continue past those already used.
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_1','level_desc_1',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_2','level_desc_2',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_3','level_desc_3',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_4','level_desc_4',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_5','level_desc_5',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_6','level_desc_6',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_7','level_desc_7',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_8','level_desc_8',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_9','level_desc_9',0);");
            db.execSQL("INSERT INTO level(title, description, status) VALUES ('level_tile_10','level_desc_10',0);");
        }
    }
}
