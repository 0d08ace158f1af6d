/*
 * Static ArrayLists that any screen reads and writes directly, with no accessors, locking or
 * reset. They start empty and last as long as the process, so contents from an earlier login stay
 * until someone clears or replaces them. Several lists share one model type: AttendanceStatuses
 * serves the status, class and type lists, and AllSections serves mGlobalListOfDetp and the
 * section lists. The ForEmpLogin lists are kept apart from the plain ones.
 */
package com.db.nascorp.demo.Utils;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Session;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Teachers;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalanceData;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Subjects;

import java.util.ArrayList;

// The logged-in user's lists from the login response, filled by the dashboard for the other screens
public class Globalized {
    public static ArrayList<DesktopIcon> mGlobalListOfDashboard = new ArrayList<>();
    public static ArrayList<Teachers> mGlobalListOfTeachers = new ArrayList<>();
    public static ArrayList<AllSections> mGlobalListOfDetp = new ArrayList<>();
    public static ArrayList<AttendanceStatuses> mGlobalListOfAttendanceStatus = new ArrayList<>();
    public static ArrayList<AttendanceStatuses> mGlobalListOfClass = new ArrayList<>();
    public static ArrayList<AllSections> mGlobalListOfSection = new ArrayList<>();
    public static ArrayList<Subjects> mGlobalListOfSubject = new ArrayList<>();
    public static ArrayList<AttendanceStatuses> mGlobalListOfType = new ArrayList<>();
    public static ArrayList<Employee> mGlobleListOfEmployees = new ArrayList<>();
    public static ArrayList<Session> mGlobleListOfSession = new ArrayList<>();
    /**
     * Leave types and leave day types both use LeaveBalanceData, the same model
     * AdapterForLeaveBalance displays.
     */
    public static ArrayList<LeaveBalanceData> mGlobleListOfLeaveType = new ArrayList<>();
    public static ArrayList<LeaveBalanceData> mGlobleListOfLeaveDayType = new ArrayList<>();
    public static ArrayList<AttendanceStatuses> mGlobalListOfClassForEmpLogin = new ArrayList<>();
    public static ArrayList<AllSections> mGlobalListOfAllClassForEmpLogin = new ArrayList<>();
    public static ArrayList<AllSections> mGlobalListOfAllSectionForEmpLogin = new ArrayList<>();
    public static ArrayList<AllSections> mGlobalListOfSectionForEmpLogin = new ArrayList<>();
}
