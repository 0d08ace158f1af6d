/*
 * Defines the schema of the two tables that MyDataSource reads and writes, and creates or migrates
 * it when the database is first opened. The table and column names are public constants that
 * MyDataSource static-imports, so renaming one here changes every query that uses it.
 * SQLiteOpenHelper compares DATABASE_Version with the version stored in the file, then calls
 * onCreate for a new file or onUpgrade for an older one. Every schema statement runs inside a try
 * block that prints and swallows failures, so errors such as an existing table or column do not
 * stop the database from opening.
 */
package com.db.nascorp.demo.MyDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ncp_android.db";
    /**
     * Raising this number makes the next open of an existing file call onUpgrade with the file's
     * stored version as oldVersion.
     */
    private static final int DATABASE_Version = 4;

    private Context context;

    public static final String TABLE_NAME = "user_details";
    public static final String TABLE_NAME_NOTIFICATION = "notifications";


    //public common column names
    public static final String ID = "id";
    /**
     * These names are shared: USERNAME, PASSWORD, NAME, UID, USER_TYPE, IS_ACTIVE, CREATED_ON and
     * UPGRADE_ON appear in both tables.
     */
    public static final String USERNAME = "Username";
    public static final String PASSWORD = "Password";
    public static final String NAME = "Name";
    public static final String IMAGE_URL = "Image_URL";
    public static final String SID = "sid";
    public static final String PID = "pid";
    public static final String UID = "uid";
    public static final String EID = "eid";
    public static final String USER_TYPE = "user_type";
    public static final String IS_ACTIVE = "is_active";
    public static final String CREATED_ON = "created_on";
    public static final String UPGRADE_ON = "Upgrade_on";
    public static final String CLASS_SECTION="class_section";
    public static final String POST="post";
    public static final String LOGIN_IMAGE_URL="login_image_url";
    public static final String BASE_URL="base_url";
    public static final String SCHOOL_NAME="school_name";
    public static final String TOWN="town";

    // Notification column names
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String TYPE = "type";
    public static final String JSON_OBJ_DATA = "json_obj_data";


    /**
     * A fresh install gets all columns at once, including login_image_url, base_url, school_name
     * and town, which onUpgrade adds to older files. Because id is AUTOINCREMENT, inserts leave it
     * out.
     */
    private static final String CREATE_TABLE_USER_DETAILS = "CREATE TABLE " + TABLE_NAME
            + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            USERNAME + " TEXT" + " ," + PASSWORD + " TEXT" + " ," + NAME + " TEXT" + " ,"
            + CLASS_SECTION + " TEXT" + " ,"  + POST + " TEXT" + " ,"+ IMAGE_URL + " TEXT" +" ,"
            + SID + " INTEGER" +" ," + PID + " INTEGER" + " ,"+ UID + " INTEGER" + " ,"
            + EID + " INTEGER" + " ,"
            + USER_TYPE + " TEXT" + " ,"+ LOGIN_IMAGE_URL + " TEXT" +" ,"+ BASE_URL + " TEXT" + " ,"
            + SCHOOL_NAME + " TEXT" + " ,"+ TOWN + " TEXT" + " ,"+ IS_ACTIVE + " INTEGER" + " ,"
            + CREATED_ON + " TEXT" + " ,"
            + UPGRADE_ON + " TEXT" + ");";

    /**
     * json_obj_data is part of the fresh table and is also added by onUpgrade to files created
     * without it.
     */
    private static final String CREATE_TABLE_NOTIFICATION = "CREATE TABLE " + TABLE_NAME_NOTIFICATION
            + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            UID + " INTEGER" + " ," + USERNAME + " TEXT" + " ," + PASSWORD + " TEXT" + " ," + NAME + " TEXT" + " ,"
            + TITLE + " TEXT" + " ," + MESSAGE + " TEXT" + " ," + TYPE + " TEXT" + " ," + USER_TYPE + " TEXT" + " ," + JSON_OBJ_DATA + " TEXT" + " ," + IS_ACTIVE + " INTEGER" + " ,"
            + CREATED_ON + " TEXT" + " ,"
            + UPGRADE_ON + " TEXT" + ");";

    public SQLiteHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_Version);
        context = ctx;
    }

    /**
     * Runs only when the file has no schema yet. Both CREATE statements share one try block, so if
     * the first throws, the second is skipped and the error is only printed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE_USER_DETAILS);
            db.execSQL(CREATE_TABLE_NOTIFICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on every version increase and repeats the whole migration whatever the old version was.
     * CREATE TABLE throws when the table already exists, and the error is caught. Each ALTER
     * either adds its column or throws a duplicate-column error that is caught. For example, a
     * file at version 3 that already has town gets its town ALTER rejected while the other steps
     * still run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            try {
                db.execSQL(CREATE_TABLE_USER_DETAILS);
                db.execSQL(CREATE_TABLE_NOTIFICATION);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Each ALTER sits in its own try block, so an existing column does not stop the
            // following columns from being added.
            try {
                final String ALTER_TBL= "ALTER TABLE "+ TABLE_NAME + " ADD COLUMN " + LOGIN_IMAGE_URL + " TEXT;";
                db.execSQL(ALTER_TBL);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                final String ALTER_TBL= "ALTER TABLE "+ TABLE_NAME + " ADD COLUMN " + BASE_URL + " TEXT;";
                db.execSQL(ALTER_TBL);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                final String ALTER_TBL= "ALTER TABLE "+ TABLE_NAME + " ADD COLUMN " + SCHOOL_NAME + " TEXT;";
                db.execSQL(ALTER_TBL);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                final String ALTER_TBL= "ALTER TABLE "+ TABLE_NAME + " ADD COLUMN " + TOWN + " TEXT;";
                db.execSQL(ALTER_TBL);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                final String ALTER_TBL= "ALTER TABLE "+ TABLE_NAME_NOTIFICATION + " ADD COLUMN " + JSON_OBJ_DATA + " TEXT;";
                db.execSQL(ALTER_TBL);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
