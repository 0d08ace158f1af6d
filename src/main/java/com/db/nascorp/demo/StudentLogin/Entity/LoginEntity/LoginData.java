/*
 * Holds the whole login response as Gson maps it from JSON keys: user and session objects, the
 * strings iosVer and andVer, several boolean flags, and a help document. It also carries lists of
 * sections, classes, departments, teachers, employees, leave types, attendance statuses, banners,
 * ribbons and icons. Every member is a plain field behind a getter and setter with no logic, so
 * nothing is checked or derived here. Absent keys leave objects, arrays and lists null and
 * booleans false. Several lists share one element type, so only the JSON key tells them apart.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalanceData;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginData implements Serializable {

    @SerializedName("showHide")
    private ShowHide showHide;

    /**
     * Primitive boolean flags cannot be null, so a missing key and an explicit false read the
     * same, and callers cannot tell them apart.
     */
    @SerializedName("showPdAtt")
    private boolean showPdAtt;
    @SerializedName("strongPwd")
    private boolean strongPwd;

    /**
     * leaveDayTypes and leaveTypes share LeaveBalanceData as their element type, and Gson fills
     * each one only from its own key.
     */
    @SerializedName("leaveDayTypes")
    private List<LeaveBalanceData> leaveDayTypes;

    @SerializedName("leaveTypes")
    private List<LeaveBalanceData> leaveTypes;
    @SerializedName("commSections")
    private List<AllSections> commSections;

    @SerializedName("comTeachers")
    private List<Teachers> comTeachers;

    @SerializedName("iosVer")
    private String iosVer;
    /**
     * Reads the "clrs" key as a string array, so the JSON must hold an array of strings there; a
     * missing key leaves it null.
     */
    @SerializedName("clrs")
    private String[]clrs;
    @SerializedName("departments")
    private List<AllSections> departments;
    @SerializedName("allSections")
    private List<AllSections> allSections;
    @SerializedName("session")
    private Session session;
    @SerializedName("user")
    private User user;
    @SerializedName("dIcons")
    private List<DesktopIcon>dIcons;

    @SerializedName("banners")
    private List<Banners>banners;

    @SerializedName("helpDoc")
    private HelpDoc helpDoc;

    /**
     * The fully qualified type fixes the element class to the Employee in this LoginEntity
     * package, not any other class with that simple name.
     */
    @SerializedName("employees")
    private List<com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee>employees;

    @SerializedName("attendanceStatuses")
    private List<AttendanceStatuses>attendanceStatuses;



    /**
     * commClasses reuses AttendanceStatuses as its element type, so each entry is read with that
     * class's fields only, and JSON keys it lacks are ignored by Gson.
     */
    @SerializedName("commClasses")
    private List<AttendanceStatuses>commClasses;

    @SerializedName("ribbons")
    private List<Ribbons>ribbons;

    @SerializedName("showPwdChange")
    private boolean showPwdChange;

    @SerializedName("allClasses")
    private List<AllSections>allClasses;

    @SerializedName("andVer")
    private String andVer;

    public boolean isShowPwdChange() {
        return showPwdChange;
    }

    public void setShowPwdChange(boolean showPwdChange) {
        this.showPwdChange = showPwdChange;
    }

    public boolean isStrongPwd() {
        return strongPwd;
    }

    public void setStrongPwd(boolean strongPwd) {
        this.strongPwd = strongPwd;
    }

    public ShowHide getShowHide() {
        return showHide;
    }

    public void setShowHide(ShowHide showHide) {
        this.showHide = showHide;
    }

    public List<AllSections> getAllClasses() {
        return allClasses;
    }

    public void setAllClasses(List<AllSections> allClasses) {
        this.allClasses = allClasses;
    }

    public boolean isShowPdAtt() {
        return showPdAtt;
    }

    public void setShowPdAtt(boolean showPdAtt) {
        this.showPdAtt = showPdAtt;
    }

    public List<AllSections> getDepartments() {
        return departments;
    }

    public void setDepartments(List<AllSections> departments) {
        this.departments = departments;
    }

    public HelpDoc getHelpDoc() {
        return helpDoc;
    }

    public void setHelpDoc(HelpDoc helpDoc) {
        this.helpDoc = helpDoc;
    }

    public List<Ribbons> getRibbons() {
        return ribbons;
    }

    public void setRibbons(List<Ribbons> ribbons) {
        this.ribbons = ribbons;
    }

    public List<Banners> getBanners() {
        return banners;
    }

    public void setBanners(List<Banners> banners) {
        this.banners = banners;
    }

    public List<AllSections> getCommSections() {
        return commSections;
    }

    public void setCommSections(List<AllSections> commSections) {
        this.commSections = commSections;
    }

    public List<LeaveBalanceData> getLeaveDayTypes() {
        return leaveDayTypes;
    }

    public void setLeaveDayTypes(List<LeaveBalanceData> leaveDayTypes) {
        this.leaveDayTypes = leaveDayTypes;
    }

    public List<LeaveBalanceData> getLeaveTypes() {
        return leaveTypes;
    }

    public void setLeaveTypes(List<LeaveBalanceData> leaveTypes) {
        this.leaveTypes = leaveTypes;
    }

    public List<com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(List<com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee> employees) {
        this.employees = employees;
    }

    public List<AttendanceStatuses> getCommClasses() {
        return commClasses;
    }

    public void setCommClasses(List<AttendanceStatuses> commClasses) {
        this.commClasses = commClasses;
    }

    public List<AttendanceStatuses> getAttendanceStatuses() {
        return attendanceStatuses;
    }

    public void setAttendanceStatuses(List<AttendanceStatuses> attendanceStatuses) {
        this.attendanceStatuses = attendanceStatuses;
    }

    public List<AllSections> getAllSections() {
        return allSections;
    }

    public void setAllSections(List<AllSections> allSections) {
        this.allSections = allSections;
    }

    public List<Teachers> getComTeachers() {
        return comTeachers;
    }

    public void setComTeachers(List<Teachers> comTeachers) {
        this.comTeachers = comTeachers;
    }

    /**
     * Returns the stored array itself, so writing into it changes what later getClrs calls return.
     */
    public String[] getClrs() {
        return clrs;
    }

    public void setClrs(String[] clrs) {
        this.clrs = clrs;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public String getIosVer() {
        return iosVer;
    }

    public void setIosVer(String iosVer) {
        this.iosVer = iosVer;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getAndVer() {
        return andVer;
    }

    public void setAndVer(String andVer) {
        this.andVer = andVer;
    }

    /**
     * Gson reads and writes fields directly by reflection, so the lowercase d in these accessor
     * names has no effect on parsing.
     */
    public List<DesktopIcon> getdIcons() {
        return dIcons;
    }

    public void setdIcons(List<DesktopIcon> dIcons) {
        this.dIcons = dIcons;
    }
}
