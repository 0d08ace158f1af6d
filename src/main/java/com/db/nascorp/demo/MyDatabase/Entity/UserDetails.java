/*
 * Holds one saved account as plain mutable fields, each behind a getter and setter that pass the
 * value through unchanged; no field is validated or derived, and only Java's default constructor
 * exists, so an instance starts with null strings and zero ints until its setters are called.
 */
package com.db.nascorp.demo.MyDatabase.Entity;

/** A saved account: one row of the user_details table. */
public class UserDetails {
    private int id;
    private String username;
    private String password;
    private String name;
    private String class_section;
    private String post;
    /**
     * Image addresses are kept as strings, so whether they load as URLs is only found out by the
     * code that uses them.
     */
    private String image_URL;
    /**
     * These four ints each default to 0 until set; the announcement screens read ids named sid,
     * pid, eid and uid from preferences with the same 0 default and treat a sid of 0 as absent.
     */
    private int sid;
    private int pid;
    private int uid;
    private int eid;
    private String user_type;
    private String login_image_url;
    /**
     * Kept per account as unchecked text, so each saved row can hold a different value.
     */
    private String base_url;
    private String school_name;
    private String town;
    /**
     * An int rather than a boolean; the class gives no meaning to any value.
     */
    private int is_active;
    /**
     * Both time fields are plain strings with no format enforced, so comparing them depends on the
     * text the writer stored.
     */
    private String created_on;
    private String upgrade_on;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getClass_section() {
        return class_section;
    }

    public void setClass_section(String class_section) {
        this.class_section = class_section;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getImage_URL() {
        return image_URL;
    }

    public void setImage_URL(String image_URL) {
        this.image_URL = image_URL;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getLogin_image_url() {
        return login_image_url;
    }

    public void setLogin_image_url(String login_image_url) {
        this.login_image_url = login_image_url;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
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
