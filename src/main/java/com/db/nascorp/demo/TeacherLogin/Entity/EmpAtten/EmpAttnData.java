/*
 * Gson-mapped, Serializable attendance data for one employee and one month. It holds the year and
 * month labels, a month id, a notPr flag, the day-by-day EmpAttendance list, and two lists of
 * AttendanceStatuses, one for leave types and one for attendance statuses. Each field is filled
 * from the JSON key in its annotation.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten;

import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EmpAttnData implements Serializable {

    @SerializedName("year")
    private String year;

    /**
     * Leave types reuse the AttendanceStatuses class, so the "leaveTypes" entries are mapped with
     * that class's fields.
     */
    @SerializedName("leaveTypes")
    private List<AttendanceStatuses> mLeaveTypesList;

    @SerializedName("attStatuses")
    private List<AttendanceStatuses> mAttendanceStatusesList;

    public List<AttendanceStatuses> getmAttendanceStatusesList() {
        return mAttendanceStatusesList;
    }

    public void setmAttendanceStatusesList(List<AttendanceStatuses> mAttendanceStatusesList) {
        this.mAttendanceStatusesList = mAttendanceStatusesList;
    }

    public List<AttendanceStatuses> getmLeaveTypesList() {
        return mLeaveTypesList;
    }

    public void setmLeaveTypesList(List<AttendanceStatuses> mLeaveTypesList) {
        this.mLeaveTypesList = mLeaveTypesList;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public Boolean getNotPr() {
        return notPr;
    }

    public void setNotPr(Boolean notPr) {
        this.notPr = notPr;
    }

    public Integer getMonthId() {
        return monthId;
    }

    public void setMonthId(Integer monthId) {
        this.monthId = monthId;
    }

    public List<EmpAttendance> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<EmpAttendance> attendance) {
        this.attendance = attendance;
    }

    @SerializedName("monthYear")
    private String monthYear;

    /**
     * A boxed Boolean, so it is null when "notPr" is absent, and testing it directly in a
     * condition would throw on unboxing.
     */
    @SerializedName("notPr")
    private Boolean notPr;

    /**
     * A boxed Integer, so an absent "monthId" gives null rather than 0.
     */
    @SerializedName("monthId")
    private Integer monthId;

    /**
     * Stays null if the reply has no "attendance" array; Gson does not replace it with an empty
     * list.
     */
    @SerializedName("attendance")
    private List<EmpAttendance> attendance;
}
