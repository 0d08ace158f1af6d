/*
 * Binds dashboard tiles for the student, teacher, admin and visitor roles, one tile per
 * DesktopIcon, and turns a tap on a tile into navigation. onBindViewHolder sets each tile's label
 * from the item name and picks an icon by matching the item code inside that role's switch. It
 * then attaches a click listener that matches the same code again to choose the target Activity,
 * its extras and whether the hosting Activity finishes. Three codes, tchAttn, tchTptAtt and
 * admAttn, first ask for a date. They pass it to private helpers that read stored login values
 * from the LoginDetails preferences and call the after-login Retrofit API. A helper opens its
 * result screen only when the reply has status 1 and a non-empty payload.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAdmissionChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmAllStaffActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpAttnSummaryActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpRemarksActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmFeeActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmLessonPlanClassWiseActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentAttenChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentInfoChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmTrackActivity;
import com.db.nascorp.demo.AdminLogin.Activities.Chat.CommunicationAllActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingActivity;
import com.db.nascorp.demo.AdminLogin.Activities.LoginInfoChartActivity;
import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StuAtten;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ApplyLeaveListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.AttendanceActivity;
import com.db.nascorp.demo.StudentLogin.Activities.CalendarActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ImageGalleryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineClassScheduleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineExamActivity;
import com.db.nascorp.demo.StudentLogin.Activities.PayOnlineActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ProfileActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuInventorySaleActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuMyDocumentsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StuNewsLatterActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentCircularsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentDownloadsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentFeeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentRemarksActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentResultActivity;
import com.db.nascorp.demo.StudentLogin.Activities.TPT_AttendanceActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionRegistrationListActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAttendanceClassSectionActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchBirthdayActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCreateAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeAttnActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeCalendarActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageShowActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchLessonPlanActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchProfileActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchRemarksActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTptAttenActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.MarkPeriodAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.StuSection;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicle;
import com.db.nascorp.demo.VisitorLogin.Activities.AddNewVisitorActivity;
import com.db.nascorp.demo.VisitorLogin.Activities.VisitorListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All adapter state is fixed at construction: the context, item list, role string and login object
 * are final and never reassigned, so switching role means building a new adapter. The context also
 * acts as the screen that most taps close, through a cast to Activity, so it must be an Activity
 * instance.
 */
public class AdapterForDashboard extends RecyclerView.Adapter<AdapterForDashboard.MyViewHolder> {

    /**
     * Used for drawables, resources, shared preferences, toasts, dialogs and starting activities.
     * Most click paths cast it to Activity to call finish(), and those casts run inside the click
     * lambda, so they are not covered by the try in onBindViewHolder.
     */
    private final Context mContext;
    /**
     * Holds the reference the caller passed, not a copy; getItemCount reads its size and every
     * bind and every tap reads entries by index, so the caller must keep it in step with the
     * adapter's notify calls.
     */
    private final List<DesktopIcon> mListOfDashboard;
    /**
     * Compared case-insensitively against student, teacher, admin and visitor. Any other value, or
     * null or empty, still gets the label set, but no icon is chosen and taps fall through every
     * branch and do nothing.
     */
    private final String mUserType;
    /**
     * Sent whole as the LoginDetailsObj extra to profile, attendance and student-list screens, and
     * drilled into for the student leave tile, which checks its nested data, user and profile
     * before use.
     */
    private final LoginDetails mLoginDetails;

    /**
     * Caches the three views of one tile so binding does not repeat findViewById: the card
     * receives clicks, the image shows the role-specific icon and the text shows the item name.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final CardView cv_dashboard;
        private final ImageView iv_dashboard;
        private final TextView tv_dashboard;

        public MyViewHolder(View view) {
            super(view);

            // These ids are looked up once per inflated view and must exist in
            // layout_for_dashboard for binding to set text, image and click listener.
            cv_dashboard = view.findViewById(R.id.cv_dashboard);
            iv_dashboard = view.findViewById(R.id.iv_dashboard);
            tv_dashboard = view.findViewById(R.id.tv_dashboard);
        }
    }

    /**
     * Stores the four references as given, without validation; the null and empty checks on list,
     * names, codes and role happen later, during binding and on each tap.
     */
    public AdapterForDashboard(Context context, LoginDetails mLoginDetails, List<DesktopIcon> listOfDashboard, String userType) {
        mContext = context;
        mListOfDashboard = listOfDashboard;
        this.mLoginDetails = mLoginDetails;
        mUserType = userType;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item itself, while
        // passing the parent still lets the layout's own size parameters apply. viewType is
        // ignored, so every tile shares one layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_dashboard, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Binds one tile in two stages: the label and icon are set now, and a click listener is
     * attached that re-reads the item's code when tapped. Both stages are skipped for an item with
     * a null or empty name or code, so a recycled holder bound to such an item keeps the label,
     * icon and listener of the item it last showed.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // This try covers only the work done during binding; the click lambda runs later when the
        // view dispatches a tap, so anything thrown on tap is not caught here.
        try {
            // Checks the list before indexing; with an empty list getItemCount returns zero, so
            // this method is not reached for an empty list during normal layout.
            if (mListOfDashboard != null && mListOfDashboard.size() > 0) {
                // Name and code must both be non-null and non-empty. The code drives both the icon
                // switch and the click matching, and a Java switch on a null String throws
                // NullPointerException, so this check also guards the switches below.
                if (mListOfDashboard.get(position).getName() != null && !mListOfDashboard.get(position).getName().equalsIgnoreCase("") &&
                        mListOfDashboard.get(position).getCode() != null && !mListOfDashboard.get(position).getCode().equalsIgnoreCase("")) {

                    // The label is the item name exactly as received, with no lookup, translation
                    // or trimming.
                    holder.tv_dashboard.setText(mListOfDashboard.get(position).getName());

                    // Each known role has its own switch with its own code set, so one code can be
                    // valid for some roles and not others; imgGall appears for student, teacher
                    // and admin, conWvrStu for teacher and admin.
                    if (mUserType != null && !mUserType.equalsIgnoreCase("")) {
                        if (mUserType.equalsIgnoreCase("student")) {
                            // A String switch matches exactly, including case, whereas the click
                            // listener uses equalsIgnoreCase. A code arriving as STUATTN would
                            // therefore show the default profile icon here yet still open
                            // attendance when tapped.
                            switch (mListOfDashboard.get(position).getCode()) {
                                case "stuAttn":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.attendance));
                                    break;
                                case "stuHW":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.homework));
                                    break;
                                case "stuCrl":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circulars));
                                    break;
                                case "stuRem":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.remarks));
                                    break;
                                case "stuCal":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.calendara));
                                    break;
                                case "stuFee":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.fee));
                                    break;
                                case "stuLib":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.library));
                                    break;
                                case "stuRes":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.result));
                                    break;
                                case "stuCom":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.communication));
                                    break;
                                case "stuApL":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.leave));
                                    break;
                                case "stuDwl":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.download));
                                    break;
                                case "stuPOnl":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pay));
                                    break;
                                case "stuSchNws":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.announcements));
                                    break;
                                case "imgGall":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.gallery));
                                    break;
                                case "stuTrack":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.trackimage));
                                    break;
                                case "stuTptAtt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.att));
                                    break;
                                case "stuOnEx":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.online));
                                    break;
                                case "stuGrpCom":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.group));
                                    break;
                                case "stuClsBrd":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.broadcast));
                                    break;
                                case "stuNotify":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ringing));
                                    break;
                                case "stuTT":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.timetable));
                                    break;
                                case "stuNF":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.news));
                                    break;
                                case "stuDoc":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.my_doc));
                                    break;
                                case "stuInv":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.inventory));
                                    break;
                                // stuPro shares the default branch, so the profile tile and every
                                // unrecognised student code both show profilee. A new student code
                                // needs its own case above, or its tile will look like the profile
                                // tile.
                                case "stuPro":
                                default:
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.profilee));
                            }

                        } else if (mUserType.equalsIgnoreCase("teacher")) {
                            // Several teacher codes share drawables: tchSelfLv and tchStLv both
                            // show leave, and tchRem and staffRem both show remarks, so only the
                            // text label tells those tiles apart.
                            switch (mListOfDashboard.get(position).getCode()) {
                                case "tchAttn":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.attendance));
                                    break;
                                case "tchStu":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.students));
                                    break;
                                case "tchHW":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.homework));
                                    break;
                                case "tchCrl":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circulars));
                                    break;
                                case "tchRem":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.remarks));
                                    break;
                                case "tchCal":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.calendara));
                                    break;
                                case "tchBth":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.birthday));
                                    break;
                                case "tchCom":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.communication));
                                    break;
                                case "tchSelfLv":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.leave));
                                    break;
                                case "tchStLv":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.leave));
                                    break;
                                case "tchSchNws":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.announcements));
                                    break;
                                case "imgGall":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.gallery));
                                    break;
                                case "tchLib":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.library));
                                    break;
                                case "tchTT":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.timetable));
                                    break;
                                case "tchNotify":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ringing));
                                    break;
                                case "tchTptAtt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.att));
                                    break;
                                case "tchGrpCom":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.group));
                                    break;
                                case "tchClsBrd":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.broadcast));
                                    break;
                                case "tchExam":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.exam));
                                    break;
                                case "conWvrStu":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.con_waiver));
                                    break;
                                case "empPayRoll":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.salary));
                                    break;
                                case "empMeet":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.emp_meeting));
                                    break;
                                case "regAdm":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.admission_reg));
                                    break;
                                case "empNF":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.news));
                                    break;
                                case "staffRem":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.remarks));
                                    break;
                                case "empLP":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.lesson));
                                    break;
                                case "tchTrack":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.trackimage));
                                    break;
                                // As for students, tchPro and any unmatched teacher code fall
                                // through to the profile icon.
                                case "tchPro":
                                default:
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.profilee));
                            }

                        } else if (mUserType.equalsIgnoreCase("admin")) {
                            // Admin has no profile case, so any admin code not listed, including
                            // any profile-style code, gets profilee from default. admSchMl and
                            // admGrpCom both show the group drawable.
                            switch (mListOfDashboard.get(position).getCode()) {
                                case "admStu":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.students));
                                    break;
                                case "admFee":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.fee));
                                    break;
                                case "admLog":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.login_info_adm));
                                    break;
                                case "admAttn":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.attendance));
                                    break;
                                case "admCal":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.calendara));
                                    break;
                                case "admCrl":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.circulars));
                                    break;
                                case "admSchNws":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.announcements));
                                    break;
                                case "admRem":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.remarks));
                                    break;
                                case "admHW":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.homework));
                                    break;
                                case "admStfDt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.staff_details_adm));
                                    break;
                                case "admCom":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.communication));
                                    break;
                                case "admSchMl":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.group));
                                    break;
                                case "admLib":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.library));
                                    break;
                                case "admStuDt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.student_details));
                                    break;
                                case "imgGall":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.gallery));
                                    break;
                                case "admSelfLv":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.leave));
                                    break;
                                case "admTrack":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.trackimage));
                                    break;
                                case "admGrpCom":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.group));
                                    break;
                                case "admClsBrd":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.broadcast));
                                    break;
                                case "admTptAtt":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.att));
                                    break;
                                case "admNotify":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ringing));
                                    break;
                                case "admTT":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.timetable));
                                    break;
                                case "admExam":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.exam));
                                    break;
                                case "conWvrStu":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.con_waiver));
                                    break;
                                case "empPayRoll":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.salary));
                                    break;
                                case "empMeet":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.emp_meeting));
                                    break;
                                case "regAdm":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.admission_reg));
                                    break;
                                case "admNF":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.news));
                                    break;
                                case "staffRem":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.remarks));
                                    break;
                                case "admLP":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.lesson));
                                    break;
                                case "admAdm":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.admission_adm));
                                    break;
                                default:
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.profilee));
                            }

                        }
                        else if (mUserType.equalsIgnoreCase("visitor")) {
                            // The visitor default repeats the list icon, so an unknown visitor
                            // code looks like the visitor list tile; on tap only vstList and
                            // vstAdd do anything.
                            switch (mListOfDashboard.get(position).getCode()) {
                                case "vstList":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_visitor_list));
                                    break;
                                case "vstAdd":
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_add_visitor));
                                    break;
                                default:
                                    holder.iv_dashboard.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_visitor_list));
                            }

                        }
                    }


                    // The lambda captures the position given at bind time and reads the list again
                    // when tapped, so the target is chosen from whichever item is at that index at
                    // click time, not from the holder's current adapter position.
                    holder.cv_dashboard.setOnClickListener(view -> {
                        // Roles are tested in the same order as for icons; a tile whose role
                        // string is unknown, null or empty falls through every branch, and the tap
                        // does nothing.
                        if (mUserType != null && !mUserType.equalsIgnoreCase("")) {
                            if (mUserType.equalsIgnoreCase("student")) {
                                // Within a role, codes are matched by an if-else chain using
                                // equalsIgnoreCase, so the first match wins. A code not in the
                                // chain makes the tap a silent no-op rather than an error.
                                if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuPro")) {
                                    Intent intent = new Intent(mContext, ProfileActivity.class);
                                    // Student profile and attendance receive the whole login
                                    // object under LoginDetailsObj; most other student screens get
                                    // no extra, or only the role flag.
                                    intent.putExtra("LoginDetailsObj", mLoginDetails);
                                    // Finishing after startActivity removes the dashboard from the
                                    // back stack, so pressing back on the opened screen does not
                                    // land here unless that screen starts the dashboard again.
                                    // Every student tile that launches follows this
                                    // launch-then-finish order.
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuAttn")) {
                                    Intent intent = new Intent(mContext, AttendanceActivity.class);
                                    intent.putExtra("LoginDetailsObj", mLoginDetails);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuHW")) {
                                    Intent intent = new Intent(mContext, StudentHomeworkActivity.class);
                                    // Screens shared across roles read mFromStudentOrTeacher:
                                    // student tiles send 1, teacher tiles 2, and admin tiles
                                    // either 3 or 2, so one Activity class can tell which role
                                    // opened it.
                                    intent.putExtra("mFromStudentOrTeacher",1);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCrl")) {
                                    Intent intent = new Intent(mContext, StudentCircularsActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuRem")) {
                                    Intent intent = new Intent(mContext, StudentRemarksActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCal")) {
                                    Intent intent = new Intent(mContext, CalendarActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuFee")) {
                                    Intent intent = new Intent(mContext, StudentFeeActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuLib")) {
                                    Intent intent = new Intent(mContext, LibraryActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",1);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuRes")) {
                                    Intent intent = new Intent(mContext, StudentResultActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCom")) {
                                    Intent intent = new Intent(mContext, StudentChatActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuApL")) {
                                    // The leave tile launches only when data, user and profile are
                                    // all non-null; if any is missing the tap does nothing, shows
                                    // no toast and leaves the dashboard open.
                                    if (mLoginDetails.getData() != null) {
                                        if (mLoginDetails.getData().getUser() != null) {
                                            if (mLoginDetails.getData().getUser().getProfile() != null) {
                                                Intent intent = new Intent(mContext, ApplyLeaveListActivity.class);
                                                // Only the profile part of the login object is sent,
                                                // under the key LoginDetailsProfile, unlike the
                                                // whole-object key LoginDetailsObj used for profile
                                                // and attendance.
                                                intent.putExtra("LoginDetailsProfile", mLoginDetails.getData().getUser().getProfile());
                                                mContext.startActivity(intent);
                                                ((Activity) mContext).finish();
                                            }
                                        }
                                    }
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuDwl")) {
                                    Intent intent = new Intent(mContext, StudentDownloadsActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuPOnl")) {
                                    Intent intent = new Intent(mContext, PayOnlineActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuSchNws")) {
                                    Intent intent = new Intent(mContext, AnnouncementsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher", 1);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) {
                                    Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTrack")) {
                                    // The tracking tile checks connectivity before opening the map
                                    // screen; when offline it shows a toast and stays on the
                                    // dashboard. Most other tiles open their screens with no such
                                    // check.
                                    if (AndroidUtils.isInternetConnected(mContext)) {
                                        Intent intent = new Intent(mContext, GoogleMapsActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else {
                                        // The message text comes from the no_internet_connection
                                        // string resource, while the network helpers below use the
                                        // dataConnectionNO resource for the same offline case.
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                    }
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTptAtt")) {
                                    Intent intent = new Intent(mContext, TPT_AttendanceActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuOnEx")) {
                                    Intent intent = new Intent(mContext, OnlineExamActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuGrpCom")) {
                                    Intent intent = new Intent(mContext, GroupCommunicationActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",1);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuClsBrd")) {
                                    Intent intent = new Intent(mContext, ClassBrodcastsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",1);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuNotify")) {
                                    Intent intent = new Intent(mContext, AllNotificationsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",1);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTT")) {
                                    // stuTT, tchTT and admTT all open the same
                                    // OnlineClassScheduleActivity without any role extra, so that
                                    // screen cannot tell the three roles apart from the intent.
                                    Intent intent = new Intent(mContext, OnlineClassScheduleActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuNF")) {
                                    // stuNF, empNF and admNF all open StuNewsLatterActivity, again
                                    // with no role extra.
                                    Intent intent = new Intent(mContext, StuNewsLatterActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuDoc")) {
                                    Intent intent = new Intent(mContext, StuMyDocumentsActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuInv")) {
                                    Intent intent = new Intent(mContext, StuInventorySaleActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }

                            } else if (mUserType.equalsIgnoreCase("teacher")) {
                                // tchPro launches its screen without finishing, so back from the
                                // teacher profile returns to this dashboard, unlike most teacher
                                // tiles.
                                if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchPro")) {
                                    Intent intent = new Intent(mContext, TchProfileActivity.class);
                                    intent.putExtra("LoginDetailsObj", mLoginDetails);
                                    mContext.startActivity(intent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchStu")) {
                                    // Teachers' student list receives the login object; the admin
                                    // student-details tile opens the same class with no extras.
                                    Intent intent = new Intent(mContext, TchMyStudentActivity.class);
                                    intent.putExtra("LoginDetailsObj", mLoginDetails);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchBth")) {
                                    Intent intent = new Intent(mContext, TchBirthdayActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchAttn")) {
                                    // Teacher attendance opens a chooser dialog instead of a
                                    // screen. This try covers only building and showing the
                                    // dialog; the button lambdas and date callbacks run later,
                                    // outside it.
                                    try {
                                        // isPeriodWiseAtten is read fresh from preferences on
                                        // every tap, defaulting to false, so the period button
                                        // shows only when true has been stored under that key.
                                        SharedPreferences sharedPreferenceLogin = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                                        boolean mIsPeriodWise = sharedPreferenceLogin.getBoolean("isPeriodWiseAtten",false);
                                        final Dialog dialog = new Dialog(mContext);
                                        dialog.setContentView(R.layout.layout_teachers_attendance);
                                        Button btn_mark_attendance = dialog.findViewById(R.id.btn_mark_Attendance);
                                        Button btn_update_attendance = dialog.findViewById(R.id.btn_update_attendance);
                                        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                                        Button btn_period_attendance = dialog.findViewById(R.id.btn_period_attendance);

                                        // GONE removes the button from the layout instead of
                                        // leaving a gap; its listener is still attached below but
                                        // cannot be reached while hidden.
                                        if(!mIsPeriodWise){
                                            btn_period_attendance.setVisibility(View.GONE);
                                        }

                                        // Cancel only dismisses; nothing else changes and the
                                        // dashboard stays as it was.
                                        btn_cancel.setOnClickListener(view13 -> dialog.dismiss());

                                        // Each action dismisses the chooser before starting its
                                        // own flow, so the dialog never stays open behind the next
                                        // screen or picker. Mark attendance goes straight to the
                                        // create screen with the login object and leaves the
                                        // dashboard running beneath it.
                                        btn_mark_attendance.setOnClickListener(view12 -> {
                                            dialog.dismiss();
                                            Intent intent = new Intent(mContext, TchCreateAttendanceActivity.class);
                                            intent.putExtra("LoginDetailsObj", mLoginDetails);
                                            mContext.startActivity(intent);
                                        });

                                        // Update attendance needs a date before any request: the
                                        // picker opens on the current day, and the chosen day is
                                        // turned into text and passed to the class-section lookup.
                                        btn_update_attendance.setOnClickListener(view1 -> {
                                            dialog.dismiss();
                                            // Calendar.getInstance uses the device's default time
                                            // zone and locale, so the picker's starting day is the
                                            // local current day; these values only preselect and
                                            // can be changed.
                                            final Calendar cal = Calendar.getInstance();
                                            int mYear = cal.get(Calendar.YEAR);
                                            int mMonth = cal.get(Calendar.MONTH);
                                            int mDay = cal.get(Calendar.DAY_OF_MONTH);
                                            // DatePickerDialog reports a zero-based month, hence
                                            // the +1. The text uses slashes and no zero padding:
                                            // dayOfMonth 7 and mNewMonth 0 become 7/1/ followed by
                                            // the four-digit year.
                                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view14, year, mNewMonth, dayOfMonth) ->
                                                    mGetClassSectionBox(dayOfMonth + "/" + (mNewMonth + 1) + "/" + year), mYear, mMonth, mDay);
                                            datePickerDialog.show();
                                        });
                                        // Period attendance repeats the dismiss, pick and format
                                        // steps of update attendance but calls the period lookup;
                                        // both send the same d/M/year slash format.
                                        btn_period_attendance.setOnClickListener(view1 -> {
                                            dialog.dismiss();
                                            final Calendar cal = Calendar.getInstance();
                                            int mYear = cal.get(Calendar.YEAR);
                                            int mMonth = cal.get(Calendar.MONTH);
                                            int mDay = cal.get(Calendar.DAY_OF_MONTH);
                                            // Same formatting as the update path: dayOfMonth 15
                                            // with mNewMonth 11 becomes 15/12/ followed by the
                                            // year.
                                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view14, year, mNewMonth, dayOfMonth) ->
                                                    mGetClassPeriodBox(dayOfMonth + "/" + (mNewMonth + 1) + "/" + year), mYear, mMonth, mDay);
                                            datePickerDialog.show();
                                        });

                                        // Shown only after the visibility change and all listeners
                                        // are set, so the dialog never appears in a
                                        // half-configured state.
                                        dialog.show();
                                    } catch (Exception e) {
                                        // An exception while building the dialog is only logged;
                                        // the user sees nothing and stays on the dashboard.
                                        e.printStackTrace();
                                    }
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchHW")) {
                                    Intent intent = new Intent(mContext, TchHomeWorkActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchCrl")) {
                                    Intent intent = new Intent(mContext, TchCircularActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchRem")) {
                                    Intent intent = new Intent(mContext, TchRemarksActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchCal")) {
                                    Intent intent = new Intent(mContext, TchEmployeeCalendarActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchCom")) {
                                    Intent intent = new Intent(mContext, TchChatActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchStLv")) {
                                    Intent intent = new Intent(mContext, TchStudentLeavesActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchLib")) {
                                    Intent intent = new Intent(mContext, LibraryActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchSchNws")) {
                                    Intent intent = new Intent(mContext, AnnouncementsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher", 2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) {
                                    Intent intent = new Intent(mContext, TchImageShowActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchSelfLv")) {
                                    Intent intent = new Intent(mContext, TchSelfLeaveActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchTptAtt")) {
                                    // Transport attendance skips any chooser: the tap opens a date
                                    // picker on the current day directly.
                                    final Calendar cal = Calendar.getInstance();
                                    int mYear = cal.get(Calendar.YEAR);
                                    int mMonth = cal.get(Calendar.MONTH);
                                    int mDay = cal.get(Calendar.DAY_OF_MONTH);
                                    // This path formats with hyphens instead of slashes, so
                                    // dayOfMonth 7 and mNewMonth 0 give 7-1- followed by the year,
                                    // passed unchanged to mGetRouteTptAtten.
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view15, year, mNewMonth, dayOfMonth) ->
                                        mGetRouteTptAtten(dayOfMonth + "-" + (mNewMonth + 1) + "-" + year), mYear, mMonth, mDay);
                                    datePickerDialog.show();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchGrpCom")) {
                                    Intent intent = new Intent(mContext, GroupCommunicationActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchClsBrd")) {
                                    Intent intent = new Intent(mContext, ClassBrodcastsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchNotify")) {
                                    Intent intent = new Intent(mContext, AllNotificationsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchTT")) {
                                    Intent intent = new Intent(mContext, OnlineClassScheduleActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchExam")) {
                                    Intent intent = new Intent(mContext, TchAssessmentActivitiesActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("conWvrStu")) {
                                    Intent intent = new Intent(mContext, ConcessionWaiverListActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empPayRoll")) {
                                    // The teacher version of empPayRoll opens the employee
                                    // attendance screen with role 2, while the admin version of
                                    // the same code opens the attendance summary screen.
                                    Intent intent = new Intent(mContext, TchEmployeeAttnActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empMeet")) {
                                    Intent intent = new Intent(mContext, EmpMeetingActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("regAdm")) {
                                    Intent intent = new Intent(mContext, TchAdmissionRegistrationListActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empNF")) {
                                    // Teachers reach the newsletter screen through empNF, a code
                                    // shared with no other role in this adapter.
                                    Intent intent = new Intent(mContext, StuNewsLatterActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("staffRem")) {
                                    // staffRem opens the admin employee remarks screen for both
                                    // teachers and admins.
                                    Intent intent = new Intent(mContext, AdmEmpRemarksActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empLP")) {
                                    Intent intent = new Intent(mContext, TchLessonPlanActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchTrack")) {
                                    // tchTrack opens the same map screen as stuTrack with the same
                                    // offline guard; admTrack opens a separate admin tracking
                                    // screen without checking connectivity.
                                    if (AndroidUtils.isInternetConnected(mContext)) {
                                        Intent intent = new Intent(mContext, GoogleMapsActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }
                                    else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                    }

                                }
                            } else if (mUserType.equalsIgnoreCase("admin")) {
                                // Admin tiles use two launch styles: most finish the dashboard,
                                // but admSchNws, admHW, admLib, admGrpCom, admClsBrd and admTT
                                // only start the new screen and leave the dashboard beneath it.
                                if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admAdm")) {
                                    Intent intent = new Intent(mContext, AdmAdmissionChartActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admStu")) {
                                    Intent intent = new Intent(mContext, AdmStudentInfoChartActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admFee")) {
                                    Intent intent = new Intent(mContext, AdmFeeActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admLog")) {
                                    Intent intent = new Intent(mContext, LoginInfoChartActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admAttn")) {
                                    // Admin attendance asks for a date first and sends it in
                                    // hyphen form, so 7 with zero-based month 0 becomes 7-1-
                                    // followed by the year.
                                    final Calendar cal = Calendar.getInstance();
                                    int mYear = cal.get(Calendar.YEAR);
                                    int mMonth = cal.get(Calendar.MONTH);
                                    int mDay = cal.get(Calendar.DAY_OF_MONTH);
                                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (view16, year, mNewMonth, dayOfMonth) ->
                                        mGetAdminAttendance(dayOfMonth + "-" + (mNewMonth + 1) + "-" + year), mYear, mMonth, mDay);
                                    datePickerDialog.show();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCal")) {
                                    // Admins and teachers share the employee calendar screen, with
                                    // no role extra to tell them apart.
                                    Intent intent = new Intent(mContext, TchEmployeeCalendarActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCrl")) {
                                    // Admin circulars reuse the teacher circular screen but send
                                    // role 3 instead of 2.
                                    Intent intent = new Intent(mContext, TchCircularActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",3);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSchNws")) {
                                    // Admin announcements send role 3 and, unlike the student and
                                    // teacher announcement tiles, do not finish the dashboard.
                                    Intent intent = new Intent(mContext, AnnouncementsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher", 3);
                                    mContext.startActivity(intent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admRem")) {
                                    Intent intent = new Intent(mContext, TchRemarksActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admHW")) {
                                    // Admin homework opens the student homework screen with role
                                    // 3, so that screen must handle 1 and 3 from the two roles
                                    // that reach it here.
                                    Intent intent = new Intent(mContext, StudentHomeworkActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",3);
                                    mContext.startActivity(intent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admStfDt")) {
                                    Intent intent = new Intent(mContext, AdmAllStaffActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCom")) {
                                    // Admin communication opens the teacher chat screen and sends
                                    // role value 2, the same value teacher tiles send.
                                    Intent intent = new Intent(mContext, TchChatActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",2);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSchMl")) {
                                    Intent intent = new Intent(mContext, CommunicationAllActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admLib")) {
                                    // Admin library likewise sends 2, the teacher value, and does
                                    // not finish the dashboard.
                                    Intent intent = new Intent(mContext, LibraryActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",2);
                                    mContext.startActivity(intent);
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admStuDt")) {
                                    // Admin student details reuse the teacher student-list screen
                                    // but send no LoginDetailsObj extra.
                                    Intent intent = new Intent(mContext, TchMyStudentActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSelfLv")) {
                                    Intent intent = new Intent(mContext, TchSelfLeaveActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) {
                                    // imgGall for admins opens the same image screen as for
                                    // teachers, while students get ImageGalleryActivity.
                                    Intent intent = new Intent(mContext, TchImageShowActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTrack")) {
                                    // Admin tracking opens its own screen without the connectivity
                                    // check used for student and teacher tracking.
                                    Intent intent = new Intent(mContext, AdmTrackActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admGrpCom")) {
                                    // Group communication and class broadcasts for admins send
                                    // role 3 and keep the dashboard open.
                                    Intent intent = new Intent(mContext, GroupCommunicationActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",3);
                                    mContext.startActivity(intent);
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admClsBrd")) {
                                    Intent intent = new Intent(mContext, ClassBrodcastsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",3);
                                    mContext.startActivity(intent);
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTptAtt")) {
                                    // transport attendance has no action for admins
                                }else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admNotify")) {
                                    // Admin notifications send role 3 and, unlike the neighbouring
                                    // group and broadcast tiles, finish the dashboard.
                                    Intent intent = new Intent(mContext, AllNotificationsActivity.class);
                                    intent.putExtra("mFromStudentOrTeacher",3);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTT")) {
                                    Intent intent = new Intent(mContext, OnlineClassScheduleActivity.class);
                                    mContext.startActivity(intent);
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admExam")) {
                                    Intent intent = new Intent(mContext, TchAssessmentActivitiesActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("conWvrStu")) {
                                    // conWvrStu opens the same concession list for admins as for
                                    // teachers, with no role extra.
                                    Intent intent = new Intent(mContext, ConcessionWaiverListActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empPayRoll")) {
                                    // The admin empPayRoll tile goes to the attendance summary
                                    // screen, not the employee attendance screen teachers reach
                                    // with the same code.
                                    Intent intent = new Intent(mContext, AdmEmpAttnSummaryActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("empMeet")) {
                                    Intent intent = new Intent(mContext, EmpMeetingActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("regAdm")) {
                                    // regAdm opens the same admission registration list for admins
                                    // and teachers.
                                    Intent intent = new Intent(mContext, TchAdmissionRegistrationListActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admNF")) {
                                    Intent intent = new Intent(mContext, StuNewsLatterActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("staffRem")) {
                                    Intent intent = new Intent(mContext, AdmEmpRemarksActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                                else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admLP")) {
                                    // Admin lesson plans open a class-wise screen, whereas
                                    // teachers' empLP opens TchLessonPlanActivity.
                                    Intent intent = new Intent(mContext, AdmLessonPlanClassWiseActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                            }
                            else if (mUserType.equalsIgnoreCase("visitor")) {
                                // Visitor tiles launch without extras and finish the dashboard;
                                // only two codes are handled.
                                if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("vstList")) {
                                    Intent intent = new Intent(mContext, VisitorListActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("vstAdd")) {
                                    Intent intent = new Intent(mContext, AddNewVisitorActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            // Any exception during binding is logged and that row is left partly bound; other rows
            // keep binding normally.
            e.printStackTrace();
        }
    }

    /**
     * Loads route vehicles for one date and opens transport attendance. It reads stored
     * credentials, checks connectivity and enqueues the request. The callback opens
     * TchTptAttenActivity only when status is 1 and the parsed data list is non-empty; otherwise a
     * toast reports the outcome. mDate arrives in the hyphen d-M-year form built by the caller.
     */
    private void mGetRouteTptAtten(String mDate) {
        try {
            // Credentials come from the LoginDetails preferences on each call rather than from
            // mLoginDetails; missing keys fall back to empty strings and eid 0, and those values
            // are still sent.
            SharedPreferences sharedPreferenceLogin = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUserName = sharedPreferenceLogin.getString("Username", "");
            String mUserPass = sharedPreferenceLogin.getString("Password", "");
            int mUserEid = sharedPreferenceLogin.getInt("eid", 0);
            String mUserT = sharedPreferenceLogin.getString("UserType", "");
            // Offline, the request is never built; the user gets a toast plus the shared error
            // dialog and stays on the dashboard.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // enqueue runs the call off the main thread, and Retrofit on Android delivers
                    // onResponse and onFailure on the main thread, which is why the callbacks can
                    // show toasts and start activities directly.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).GetRouteVehicles(mUserName, mUserPass, mUserEid, mUserT,mDate)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // A null body, which Retrofit gives for non-2xx HTTP replies or an
                            // empty payload, makes this callback do nothing visible.
                            if (response.body() != null) {
                                // status 1 is the only success value; any other number takes the
                                // branch that shows the server's err text.
                                int mStatus = response.body().get("status").getAsInt();
                                if (mStatus == 1) {
                                    Gson gson = new Gson();
                                    // Gson maps the whole reply object, status included, onto
                                    // RouteVehicle, so that entity's field names must match the
                                    // JSON keys.
                                    RouteVehicle routeVehicleObj = gson.fromJson(response.body(), RouteVehicle.class);
                                    // A success status with a null or empty data list counts as
                                    // nothing to mark: no_data_found is shown instead of opening
                                    // an empty screen.
                                    if (routeVehicleObj != null && routeVehicleObj.getData() != null && routeVehicleObj.getData().size() > 0) {
                                        Intent intent = new Intent(mContext, TchTptAttenActivity.class);
                                        intent.putExtra("routeVehicleObj", routeVehicleObj);
                                        // The chosen date is sent under the key mSeletedDate,
                                        // spelled as it stands, so the target screen must read
                                        // exactly that key.
                                        intent.putExtra("mSeletedDate",mDate);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }
                                    else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found) ,Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else {
                                    // The server's err message is shown as received with ' !!'
                                    // appended.
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Transport failures such as an unreachable server reach onFailure and
                            // produce a generic message; there is no retry, and the user can tap
                            // the tile again.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                // The toast and errorDialogShow both appear for the offline case, the toast first.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the periods a teacher can mark on the given slash-formatted date and opens the
     * class-section screen with them. It sends username, password and eid with the date, but no
     * user type, unlike the section and transport lookups.
     */
    private void mGetClassPeriodBox(String mDate) {

        // Reads the same LoginDetails keys and defaults as the other lookups, apart from UserType.
        SharedPreferences sharedPreferenceLogin = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUserName = sharedPreferenceLogin.getString("Username", "");
        String mUserPass = sharedPreferenceLogin.getString("Password", "");
        int mUserEid = sharedPreferenceLogin.getInt("eid", 0);

        // Connectivity is checked before the Retrofit instance is touched, so no request object
        // exists when offline.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).GetClassPeriodForAttendance(mUserName, mUserPass, mUserEid, mDate).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            // status must be 1 for success; other values show the server's err
                            // text with ' !!' appended.
                            int mStatus = response.body().get("status").getAsInt();
                            if (mStatus == 1) {
                                Gson gson = new Gson();
                                MarkPeriodAttendance classPeriodObj = gson.fromJson(response.body(), MarkPeriodAttendance.class);
                                // Success also needs a non-empty data list; otherwise
                                // no_attendance is shown and the dashboard stays open.
                                if (classPeriodObj != null && classPeriodObj.getData() != null && classPeriodObj.getData() != null && classPeriodObj.getData().size() > 0) {
                                    Intent intent = new Intent(mContext, TchAttendanceClassSectionActivity.class);
                                    // Periods travel under ClassPeriodObj, while the section
                                    // lookup sends ClassSectionObj to the same
                                    // TchAttendanceClassSectionActivity, so the two flows differ
                                    // by that extra key.
                                    intent.putExtra("ClassPeriodObj", classPeriodObj);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Any call failure shows the generic somethingwentwrong message and leaves
                        // the dashboard in place.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Looks up the class sections a teacher can update attendance for on the given slash-formatted
     * date. It sends username, password, eid, user type and date, and opens
     * TchAttendanceClassSectionActivity when status is 1 and data holds at least one section.
     */
    private void mGetClassSectionBox(String mDate) {

        SharedPreferences sharedPreferenceLogin = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUserName = sharedPreferenceLogin.getString("Username", "");
        String mUserPass = sharedPreferenceLogin.getString("Password", "");
        int mUserEid = sharedPreferenceLogin.getInt("eid", 0);
        // UserType is read from preferences here, not taken from mUserType, so the value sent is
        // whatever login stored under that key.
        String mUserT = sharedPreferenceLogin.getString("UserType", "");

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).GetStuClassSectionForAttendance(mUserName, mUserPass, mUserEid, mUserT, mDate).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            int mStatus = response.body().get("status").getAsInt();
                            if (mStatus == 1) {

                                Gson gson = new Gson();
                                StuSection classSectionObj = gson.fromJson(response.body(), StuSection.class);
                                // Sections sit one level deeper than in the period reply: data
                                // must be non-null and its sections list non-empty before the
                                // screen opens.
                                if (classSectionObj != null && classSectionObj.getData() != null && classSectionObj.getData().getSections() != null &&
                                        classSectionObj.getData().getSections().size() > 0) {
                                    Intent intent = new Intent(mContext, TchAttendanceClassSectionActivity.class);
                                    // The parsed object is sent whole; the receiving screen gets
                                    // the sections through getData().getSections().
                                    intent.putExtra("ClassSectionObj", classSectionObj);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Unlike the other three lookups, a null body here is reported with
                            // no_attendance instead of being ignored.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Fetches student attendance for a hyphen-formatted date and opens the admin attendance chart.
     * Only username, password and date are sent; no eid or user type.
     */
    private void mGetAdminAttendance(String mDate) {

        SharedPreferences sharedPreferenceLogin = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUserName = sharedPreferenceLogin.getString("Username", "");
        String mUserPass = sharedPreferenceLogin.getString("Password", "");

        if (AndroidUtils.isInternetConnected(mContext)) {

            try {
                // Same asynchronous enqueue pattern as the teacher lookups, with callbacks
                // delivered on the main thread.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAdminStudentAtten(mUserName, mUserPass,mDate).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            int mStatus = response.body().get("status").getAsInt();

                            if (mStatus == 1) {

                                Gson gson = new Gson();
                                StuAtten classSectionObj = gson.fromJson(response.body(), StuAtten.class);
                                // Data, total and a non-empty sections list must all be present
                                // before the chart opens; a reply missing the total is treated as
                                // no attendance.
                                if (classSectionObj != null && classSectionObj.getData() != null && classSectionObj.getData().getTotal() != null &&
                                        classSectionObj.getData().getSections() != null && classSectionObj.getData().getSections().size() > 0) {
                                    // The requested date is written onto the parsed data, so it
                                    // travels inside the same ClassSectionObj extra to the chart
                                    // screen.
                                    classSectionObj.getData().setmDateAtten(mDate);
                                    Intent intent = new Intent(mContext, AdmStudentAttenChartActivity.class);
                                    intent.putExtra("ClassSectionObj", classSectionObj);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // A non-success status shows the server's err text with ' !!'
                                // appended; the dashboard stays open.
                                Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Call failures show the generic message; there is no retry.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of the list reference kept from construction, with no filtering;
        // items skipped at bind time for an empty name or code still take up a cell.
        return mListOfDashboard.size();
    }
}
