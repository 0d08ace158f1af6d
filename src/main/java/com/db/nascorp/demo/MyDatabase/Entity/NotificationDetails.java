/*
 * Holds one notification record as plain mutable fields, each with a getter and setter that store
 * and return the value unchanged; nothing is checked, converted or derived, so every value keeps
 * the form its writer gave it.
 */
package com.db.nascorp.demo.MyDatabase.Entity;

/** An unread notification: one row of the notifications table. */
public class NotificationDetails {
    /**
     * Like every int field here, this starts at 0 until its setter runs, so a fresh object cannot
     * be told from one whose id really is 0.
     */
    private int id;
    private int uid;
    private String username;
    private String password;
    private String name;
    private String title;
    private String message;
    private String type;
    private String user_type;
    private String msgObj;
    /**
     * An int, not a boolean; the class gives no meaning to any value, so the encoding is fixed by
     * the code that writes it.
     */
    private int is_active;
    /**
     * Both time fields are plain strings: no format is parsed or enforced, so sorting or comparing
     * them depends on the text the writer chose.
     */
    private String created_on;
    private String upgrade_on;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(String msgObj) {
        this.msgObj = msgObj;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getUpgrade_on() {
        return upgrade_on;
    }

    public void setUpgrade_on(String upgrade_on) {
        this.upgrade_on = upgrade_on;
    }
}
