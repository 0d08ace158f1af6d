/*
 * Keeps one SQLite connection for the user_details and notifications tables, and maps UserDetails
 * and NotificationDetails objects to rows and back. A caller builds it with a Context and must
 * call open() before any other method, because every query and write uses the database field that
 * open() sets; close() ends the connection. Inserts and updates copy each getter into a
 * ContentValues keyed by SQLiteHelper's column constants, which are static-imported. Reads walk a
 * Cursor and feed each column back through the setters, parsing numeric columns from text. Deletes
 * and updates pick rows by uid, username or id, or affect the whole table when no condition is
 * given.
 */
package com.db.nascorp.demo.MyDatabase;

import static com.db.nascorp.demo.MyDatabase.SQLiteHelper.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.db.nascorp.demo.MyDatabase.Entity.NotificationDetails;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;

import java.util.ArrayList;
import java.util.List;

public class MyDataSource {

    /**
     * Stays null until open() runs, so calling any data method first throws NullPointerException.
     */
    protected SQLiteDatabase database;
    /**
     * Owns the database file; close() goes through this helper, and open() must be called again
     * before further use.
     */
    private final SQLiteHelper mSqLiteHelper;

    public MyDataSource(Context context) {
        mSqLiteHelper = new SQLiteHelper(context);
    }

    /**
     * The first getWritableDatabase call creates the file or runs SQLiteHelper.onCreate or
     * onUpgrade, so schema changes take effect here; it can throw if the database cannot be
     * opened.
     */
    public void open() throws Exception {
        database = mSqLiteHelper.getWritableDatabase();
    }

    public void close() throws Exception {
        mSqLiteHelper.close();
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when SQLite rejects the row,
     * or 0 when building or inserting throws, since the exception is caught and only printed. The
     * id is not put, so the AUTOINCREMENT column assigns it.
     */
    public long insertUserDetailsData(UserDetails mFormDO)
    {
        long success = 0;
        try {
            ContentValues mValues = new ContentValues();
            mValues.put(SQLiteHelper.USERNAME, mFormDO.getUsername());
            mValues.put(SQLiteHelper.PASSWORD, mFormDO.getPassword());
            mValues.put(SQLiteHelper.NAME, mFormDO.getName());
            mValues.put(SQLiteHelper.IMAGE_URL, mFormDO.getImage_URL());
            mValues.put(SQLiteHelper.SID, mFormDO.getSid());
            mValues.put(SQLiteHelper.PID, mFormDO.getPid());
            mValues.put(SQLiteHelper.EID, mFormDO.getEid());
            mValues.put(SQLiteHelper.UID, mFormDO.getUid());
            mValues.put(SQLiteHelper.USER_TYPE, mFormDO.getUser_type());
            mValues.put(SQLiteHelper.IS_ACTIVE, mFormDO.getIs_active());
            mValues.put(SQLiteHelper.CREATED_ON, mFormDO.getCreated_on());
            mValues.put(SQLiteHelper.UPGRADE_ON, mFormDO.getUpgrade_on());
            mValues.put(SQLiteHelper.CLASS_SECTION, mFormDO.getClass_section());
            mValues.put(SQLiteHelper.POST, mFormDO.getPost());
            mValues.put(SQLiteHelper.LOGIN_IMAGE_URL, mFormDO.getLogin_image_url());
            mValues.put(SQLiteHelper.BASE_URL, mFormDO.getBase_url());
            mValues.put(SQLiteHelper.SCHOOL_NAME, mFormDO.getSchool_name());
            mValues.put(SQLiteHelper.TOWN, mFormDO.getTown());

            success = database.insert(SQLiteHelper.TABLE_NAME, null, mValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    //A) Get All Data from TABLE_NAME
    public List<UserDetails> getAllUserDetailsData() {
        // Returns every user_details row, or an empty list for an empty table. Each row becomes a
        // new UserDetails. Numeric columns are read as strings and parsed, so a NULL in id, sid,
        // pid, eid, uid or is_active makes parseInt throw NumberFormatException, which ends the
        // whole read.
        List<UserDetails> mFormList = new ArrayList<UserDetails>();
        UserDetails mFormDO = null;

        String Query = "select * from " + SQLiteHelper.TABLE_NAME;

        // The cursor starts before the first row, so moveToNext both advances it and ends the loop
        // by returning false after the last row.
        Cursor cursor = database.rawQuery(Query, null);
        while (cursor.moveToNext()) {
            mFormDO = new UserDetails();

            // identity column
            mFormDO.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ID))));
            mFormDO.setUsername(cursor.getString(cursor.getColumnIndex(USERNAME)));
            mFormDO.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
            mFormDO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
            mFormDO.setImage_URL(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
            mFormDO.setSid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SID))));
            mFormDO.setPid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(PID))));
            mFormDO.setEid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(EID))));
            mFormDO.setUid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(UID))));
            mFormDO.setUser_type(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
            mFormDO.setIs_active(Integer.parseInt(cursor.getString(cursor.getColumnIndex(IS_ACTIVE))));
            mFormDO.setCreated_on(cursor.getString(cursor.getColumnIndex(CREATED_ON)));
            mFormDO.setUpgrade_on(cursor.getString(cursor.getColumnIndex(UPGRADE_ON)));
            mFormDO.setClass_section(cursor.getString(cursor.getColumnIndex(CLASS_SECTION)));
            mFormDO.setPost(cursor.getString(cursor.getColumnIndex(POST)));
            mFormDO.setLogin_image_url(cursor.getString(cursor.getColumnIndex(LOGIN_IMAGE_URL)));
            mFormDO.setBase_url(cursor.getString(cursor.getColumnIndex(BASE_URL)));
            mFormDO.setSchool_name(cursor.getString(cursor.getColumnIndex(SCHOOL_NAME)));
            mFormDO.setTown(cursor.getString(cursor.getColumnIndex(TOWN)));

            mFormList.add(mFormDO);
        }
        return mFormList;
    }

    /**
     * Uses the same row mapping as getAllUserDetailsData, limited to rows with the given uid. For
     * uid 42 the query becomes "select * from user_details where uid =42". An unknown uid yields
     * an empty list.
     */
    public List<UserDetails> getAllUserDetailsDataByUID(int uid) {
        List<UserDetails> mFormList = new ArrayList<UserDetails>();
        UserDetails mFormDO = null;

        String Query = "select * from " + SQLiteHelper.TABLE_NAME + " where " + UID +" =" + uid;

        Cursor cursor = database.rawQuery(Query, null);
        while (cursor.moveToNext()) {
            mFormDO = new UserDetails();

            // identity column
            mFormDO.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ID))));
            mFormDO.setUsername(cursor.getString(cursor.getColumnIndex(USERNAME)));
            mFormDO.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
            mFormDO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
            mFormDO.setImage_URL(cursor.getString(cursor.getColumnIndex(IMAGE_URL)));
            mFormDO.setSid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(SID))));
            mFormDO.setPid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(PID))));
            mFormDO.setEid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(EID))));
            mFormDO.setUid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(UID))));
            mFormDO.setUser_type(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
            mFormDO.setIs_active(Integer.parseInt(cursor.getString(cursor.getColumnIndex(IS_ACTIVE))));
            mFormDO.setCreated_on(cursor.getString(cursor.getColumnIndex(CREATED_ON)));
            mFormDO.setUpgrade_on(cursor.getString(cursor.getColumnIndex(UPGRADE_ON)));
            mFormDO.setClass_section(cursor.getString(cursor.getColumnIndex(CLASS_SECTION)));
            mFormDO.setPost(cursor.getString(cursor.getColumnIndex(POST)));
            mFormDO.setLogin_image_url(cursor.getString(cursor.getColumnIndex(LOGIN_IMAGE_URL)));
            mFormDO.setBase_url(cursor.getString(cursor.getColumnIndex(BASE_URL)));
            mFormDO.setSchool_name(cursor.getString(cursor.getColumnIndex(SCHOOL_NAME)));
            mFormDO.setTown(cursor.getString(cursor.getColumnIndex(TOWN)));

            mFormList.add(mFormDO);
        }
        return mFormList;
    }

    /**
     * Fetches only the id column because only the row count matters. The username is passed as a
     * bound argument, not spliced into the SQL.
     */
    public boolean isUserExists(String username) {

        String columns[] = {ID};

        // This literal must stay equal to SQLiteHelper.USERNAME, since it is written out here
        // instead of using the constant.
        String WHERE = "Username= ?";

        String[] whereArgs = new String[]{username};

        Cursor cursor = database.query(SQLiteHelper.TABLE_NAME, columns, WHERE, whereArgs, null, null, null);

        boolean exists = (cursor.getCount() > 0);

        // The count is read before the cursor is closed, so the result survives the close.
        cursor.close();

        return exists;
    }

    /**
     * Removes every user_details row with this uid, which may be several, and discards the deleted
     * count. The text argument is compared against the INTEGER uid column, and SQLite's column
     * affinity converts it, so "42" matches 42.
     */
    public void deleteRowByUid(String uid) {
        database.delete(SQLiteHelper.TABLE_NAME, SQLiteHelper.UID + " = ?", new String[]{uid});
    }

    public void deleteRowByUsername(String username) {
        // delete returns the number of rows removed. Zero, as with an unknown username, takes the
        // failure branch. Only a debug log records the outcome; the caller gets nothing back.
        int success = database.delete(SQLiteHelper.TABLE_NAME, SQLiteHelper.USERNAME + " = ?", new String[]{username});
        if(success>0)
        {
            Log.d("DeleteByUserName","Success...............!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
        else
        {
            Log.d("DeleteByUserName","Failed...............!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
    }

    public void deleteTableUserDetails() {
        // A null where clause deletes all rows but keeps the table and its schema.
        database.delete(SQLiteHelper.TABLE_NAME, null, null);
    }

    /**
     * Overwrites every column except id and is_active in the rows whose uid matches the first
     * argument, and returns how many rows changed, 0 when none match. uid itself is rewritten from
     * mFormDO.getUid(), so the rows move to that uid if it differs from the argument.
     */
    public int mUpdateTableUserDetailsByUid(String uid, UserDetails mFormDO) {
        String[] whereArgs = {uid};

        String where = SQLiteHelper.UID + " = ?";

        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.USERNAME, mFormDO.getUsername());
        values.put(SQLiteHelper.PASSWORD, mFormDO.getPassword());
        values.put(SQLiteHelper.NAME, mFormDO.getName());
        values.put(SQLiteHelper.IMAGE_URL, mFormDO.getImage_URL());
        values.put(SQLiteHelper.SID, mFormDO.getSid());
        values.put(SQLiteHelper.PID, mFormDO.getPid());
        values.put(SQLiteHelper.EID, mFormDO.getEid());
        values.put(SQLiteHelper.UID, mFormDO.getUid());
        values.put(SQLiteHelper.USER_TYPE, mFormDO.getUser_type());
        values.put(SQLiteHelper.CREATED_ON, mFormDO.getCreated_on());
        values.put(SQLiteHelper.UPGRADE_ON, mFormDO.getUpgrade_on());
        values.put(SQLiteHelper.CLASS_SECTION, mFormDO.getClass_section());
        values.put(SQLiteHelper.POST, mFormDO.getPost());
        values.put(SQLiteHelper.LOGIN_IMAGE_URL, mFormDO.getLogin_image_url());
        values.put(SQLiteHelper.BASE_URL, mFormDO.getBase_url());
        values.put(SQLiteHelper.SCHOOL_NAME, mFormDO.getSchool_name());
        values.put(SQLiteHelper.TOWN, mFormDO.getTown());

        int res = database.update(SQLiteHelper.TABLE_NAME, values, where, whereArgs);
        return res;
    }


    /**
     * Changes only is_active on the matching rows and leaves the other columns as they are.
     * Returns the number of rows updated.
     */
    public int mUpdateIsActiveByUid(String uid, int is_active) {

        ContentValues cv = new ContentValues();
        cv.put(SQLiteHelper.IS_ACTIVE, is_active);

        String[] args = {uid};
        String where = SQLiteHelper.UID + " = ?";

        int res = database.update(SQLiteHelper.TABLE_NAME, cv, where, args);

        return res;
    }

    /**
     * With where and args null, the update applies to every user_details row, so each ends with
     * is_active 0. The returned count equals the number of rows in the table.
     */
    public int mUpdateIsActiveZero() {

        ContentValues cv = new ContentValues();
        cv.put(SQLiteHelper.IS_ACTIVE, 0);

        String[] args = null;
        String where = null;

        int res = database.update(SQLiteHelper.TABLE_NAME, cv, where, args);

        return res;
    }

    /**
     * Follows the same contract as insertUserDetailsData, but for the notifications table: it
     * returns the row id, -1 when SQLite rejects the row, or 0 after a caught exception. The
     * message object goes into the json_obj_data column.
     */
    public long insertNotificationsData(NotificationDetails mFormDO)
    {
        long success = 0;
        try {
            ContentValues mValues = new ContentValues();
            mValues.put(SQLiteHelper.UID, mFormDO.getUid());
            mValues.put(SQLiteHelper.TITLE, mFormDO.getTitle());
            mValues.put(SQLiteHelper.MESSAGE, mFormDO.getMessage());
            mValues.put(SQLiteHelper.TYPE, mFormDO.getType());
            mValues.put(SQLiteHelper.USERNAME, mFormDO.getUsername());
            mValues.put(SQLiteHelper.PASSWORD, mFormDO.getPassword());
            mValues.put(SQLiteHelper.NAME, mFormDO.getName());
            mValues.put(SQLiteHelper.USER_TYPE, mFormDO.getUser_type());
            mValues.put(SQLiteHelper.IS_ACTIVE, mFormDO.getIs_active());
            mValues.put(SQLiteHelper.CREATED_ON, mFormDO.getCreated_on());
            mValues.put(SQLiteHelper.UPGRADE_ON, mFormDO.getUpgrade_on());
            mValues.put(SQLiteHelper.JSON_OBJ_DATA, mFormDO.getMsgObj());

            success = database.insert(SQLiteHelper.TABLE_NAME_NOTIFICATION, null, mValues);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Returns every notification stored for one uid, with the uid written into the SQL as in
     * getAllUserDetailsDataByUID. The id, uid and is_active columns are parsed from text and throw
     * on NULL.
     */
    public List<NotificationDetails> getAllNotificationData(int Uid) {
        List<NotificationDetails> mFormList = new ArrayList<NotificationDetails>();
        NotificationDetails mFormDO = null;

        String Query = "select * from " + SQLiteHelper.TABLE_NAME_NOTIFICATION + " where " + UID +" =" + Uid;

        Cursor cursor = database.rawQuery(Query, null);
        while (cursor.moveToNext()) {
            mFormDO = new NotificationDetails();

            // identity column
            mFormDO.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ID))));
            mFormDO.setUid(Integer.parseInt(cursor.getString(cursor.getColumnIndex(UID))));
            mFormDO.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
            mFormDO.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
            mFormDO.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
            mFormDO.setUsername(cursor.getString(cursor.getColumnIndex(USERNAME)));
            mFormDO.setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)));
            mFormDO.setName(cursor.getString(cursor.getColumnIndex(NAME)));
            mFormDO.setUser_type(cursor.getString(cursor.getColumnIndex(USER_TYPE)));
            mFormDO.setIs_active(Integer.parseInt(cursor.getString(cursor.getColumnIndex(IS_ACTIVE))));
            mFormDO.setCreated_on(cursor.getString(cursor.getColumnIndex(CREATED_ON)));
            mFormDO.setUpgrade_on(cursor.getString(cursor.getColumnIndex(UPGRADE_ON)));
            mFormDO.setMsgObj(cursor.getString(cursor.getColumnIndex(JSON_OBJ_DATA)));

            mFormList.add(mFormDO);
        }
        return mFormList;
    }

    public void deleteNotificationBymNotificationID(String mNotificationID) {
        // id is the primary key of notifications, so at most one row is deleted; an unknown id
        // deletes nothing.
        database.delete(SQLiteHelper.TABLE_NAME_NOTIFICATION, SQLiteHelper.ID + " = ?", new String[]{mNotificationID});
    }

    public void deleteTableNotificationDetails() {
        // Empties the notifications table without dropping it.
        database.delete(SQLiteHelper.TABLE_NAME_NOTIFICATION, null, null);
    }

    public void deleteNotificationRowByUid(String uid) {
        // Removes all notifications for one uid and leaves that uid's user_details rows in place.
        database.delete(SQLiteHelper.TABLE_NAME_NOTIFICATION, SQLiteHelper.UID + " = ?", new String[]{uid});
    }

    // Marks the stored notifications of these users as read
    public void mUpdateIsActiveInNotificationDetailsData(List<String> uids) {
        // One ContentValues is built once and reused for every uid, since only is_active changes.
        ContentValues cv = new ContentValues();
        cv.put(SQLiteHelper.IS_ACTIVE, 0);
        // Each uid runs its own UPDATE. An empty list changes nothing, and a repeated uid just
        // sets 0 again. The updates run one after another outside any transaction, so a throw
        // partway through leaves the earlier uids already changed.
        for (String uid : uids) {
            database.update(SQLiteHelper.TABLE_NAME_NOTIFICATION, cv, SQLiteHelper.UID + " = ?", new String[]{uid});
        }
    }
}
