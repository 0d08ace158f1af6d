/*
 * Feeds a RecyclerView of dashboard tiles, one per DesktopIcon, where each tile shows the entry's
 * name and an icon chosen from its code and from the user type string given at construction
 * ("student", "teacher" or "admin"). Binding also attaches a click listener that uses the same
 * user type and code to start a screen with an Intent, usually with an integer extra that tells
 * the target screen which role opened it. The teacher and admin attendance tiles instead open a
 * dialog or a date picker, and the chosen date drives a Retrofit call whose JSON reply is parsed
 * with Gson and, if it has data, opens a result screen. Context, login details and user type are
 * set once in the constructor and shared by binding, click handling and the two network helpers.
 * Many teacher and admin paths finish the hosting screen after starting the next one, so those
 * paths need the adapter's Context to be an Activity.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmAdmissionChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmAllStaffActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmFeeActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentAttenChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.AdmStudentInfoChartActivity;
import com.db.nascorp.demo.AdminLogin.Activities.Chat.CommunicationAllActivity;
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
import com.db.nascorp.demo.StudentLogin.Activities.StudentCircularsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentDownloadsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentFeeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentRemarksActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentResultActivity;
import com.db.nascorp.demo.StudentLogin.Activities.TPT_AttendanceActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAttendanceClassSectionActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchBirthdayActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCreateAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeCalendarActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageShowActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchMyStudentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchProfileActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchRemarksActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.MarkAttendance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every row uses the same layout and differs only in text, icon and click target. The list
 * reference and user type never change after construction, so what is shown changes only if the
 * caller mutates that same list and notifies the RecyclerView, or builds a new adapter.
 */
public class AdapterForAdminStudentDashboard extends RecyclerView.Adapter<AdapterForAdminStudentDashboard.MyViewHolder> {

    /**
     * Used to load drawables and strings, start activities, read SharedPreferences and show
     * dialogs and toasts. Several click paths cast it to Activity to call finish(), so a
     * non-Activity Context makes those casts throw after the new screen has already been started.
     */
    private Context mContext;
    /**
     * Must not be null: getItemCount calls size() on it directly, even though onBindViewHolder
     * checks for null. Each entry needs a non-empty name and code to be bound at all.
     */
    private List<DesktopIcon> mListOfDashboard;
    /**
     * Compared case-insensitively against "student", "teacher" and "admin". Any other value, or an
     * empty one, sets only the tile text, and a tap on the tile then starts nothing because no
     * branch of the click chain matches.
     */
    private String mUserType;
    private String mScreenSize;
    private ProgressDialog dialog;
    /**
     * Passed whole as the "LoginDetailsObj" extra to the profile, student attendance, my-students
     * and mark-attendance screens, and its nested profile object is passed for the leave screen.
     * Putting it into an Intent requires its type to be Serializable or Parcelable.
     */
    private LoginDetails mLoginDetails;

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list are
     * seen by getItemCount and binding. Nothing is validated here; null checks happen later, at
     * bind or click time.
     */
    public AdapterForAdminStudentDashboard(Context aContext, LoginDetails aLoginDetails, List<DesktopIcon> mListOfDashboard, String aUserType, String aScreenSize) {
        mContext = aContext;
        this.mListOfDashboard = mListOfDashboard;
        mLoginDetails = aLoginDetails;
        mUserType = aUserType;
        mScreenSize = aScreenSize;
    }

    @NonNull
    @Override
    public AdapterForAdminStudentDashboard.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_dashboard, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Sets the text and icon for one row and replaces the holder's click listener. A holder can be
     * reused for another position, so everything set here must be set again on each bind; anything
     * this method skips keeps the value from the row the holder last showed.
     */
    @Override
    public void onBindViewHolder(@NonNull final AdapterForAdminStudentDashboard.MyViewHolder holder, final int position) {
        // Any exception during binding, such as a missing view in the layout, is only printed. The
        // row is then left as far as it got, for example with text but no new icon or listener.
        try {
            // A row whose name or code is null or empty is skipped completely: no text, no icon
            // and no click listener are set. If the holder is recycled, it keeps the previous
            // row's content and the previous row's listener, which still reads that earlier
            // position.
            if (mListOfDashboard != null && mListOfDashboard.size() > 0
                    && mListOfDashboard.get(position).getName() != null && !mListOfDashboard.get(position).getName().equalsIgnoreCase("")
                    && mListOfDashboard.get(position).getCode() != null && !mListOfDashboard.get(position).getCode().equalsIgnoreCase("")) {
                holder.tv_dashboard.setText(mListOfDashboard.get(position).getName());
                // The icon is set only for the three known user types. The click listener further
                // down is attached whatever the user type is, but for an unknown type a tap
                // matches no branch.
                if (mUserType != null && !mUserType.equalsIgnoreCase("")) {
                    if (mUserType.equalsIgnoreCase("student")) {
                        // A Java String switch matches codes exactly, with case, while the click
                        // chain below uses equalsIgnoreCase. For example, a code "STUPRO" falls to
                        // the default icon here but still opens the profile screen on tap, because
                        // "STUPRO".equalsIgnoreCase("stuPro") is true.
                        switch (mListOfDashboard.get(position).getCode()) {
                            case "stuPro":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profilee));
                                break;
                            case "stuAttn":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attendance));
                                break;
                            case "stuHW":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.homework));
                                break;
                            case "stuCrl":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circulars));
                                break;
                            case "stuRem":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remarks));
                                break;
                            case "stuCal":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.calendara));
                                break;
                            case "stuFee":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fee));
                                break;
                            case "stuLib":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.library));
                                break;
                            case "stuRes":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.result));
                                break;
                            case "stuCom":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.communication));
                                break;
                            case "stuApL":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.leave));
                                break;

                            case "stuDwl":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.download));
                                break;
                            case "stuPOnl":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pay));
                                break;
                            case "stuSchNws":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.announcements));
                                break;
                            // "imgGall" is the one code shared by all three user types, so it
                            // appears in each switch with the same gallery drawable. On tap,
                            // students get ImageGalleryActivity while teachers and admins get
                            // TchImageShowActivity.
                            case "imgGall":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gallery));
                                break;
                            case "stuTrack":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.trackimage));
                                break;
                            case "stuTptAtt":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.att));
                                break;
                            case "stuOnEx":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.online));
                                break;
                            case "stuGrpCom":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.group));
                                break;
                            case "stuClsBrd":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broadcast));
                                break;
                            case "stuNotify":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ringing));
                                break;
                            case "stuTT":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.timetable));
                                break;
                            // Any student code not listed shows the same drawable as "stuPro". The
                            // tile is still clickable, but an unlisted code matches no branch of
                            // the click chain and opens nothing.
                            default:
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profilee));
                                break;

                        }

                    } else if (mUserType.equalsIgnoreCase("teacher")) {
                        // Teacher codes carry a "tch" prefix except "imgGall". "tchStLv" and
                        // "tchSelfLv" share the leave drawable, so those two tiles differ only by
                        // their text.
                        switch (mListOfDashboard.get(position).getCode()) {
                            case "tchPro":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profilee));
                                break;
                            case "tchStu":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.students));
                                break;
                            case "tchAttn":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attendance));
                                break;
                            case "tchHW":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.homework));
                                break;
                            case "tchCrl":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circulars));
                                break;
                            case "tchRem":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remarks));
                                break;
                            case "tchCal":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.calendara));
                                break;
                            case "tchBth":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.birthday));
                                break;
                            case "tchCom":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.communication));
                                break;
                            case "tchStLv":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.leave));
                                break;
                            case "tchLib":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.library));
                                break;
                            case "tchSchNws":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.announcements));
                                break;
                            case "imgGall":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gallery));
                                break;
                            case "tchSelfLv":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.leave));
                                break;
                            case "tchTptAtt":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.att));
                                break;
                            case "tchGrpCom":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.group));
                                break;
                            case "tchClsBrd":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broadcast));
                                break;
                            case "tchNotify":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ringing));
                                break;
                            // As for students, an unlisted teacher code gets the profile drawable
                            // and a tap on it opens nothing.
                            default:
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profilee));
                                break;

                        }
                    } else if (mUserType.equalsIgnoreCase("admin")) {
                        // Admin codes carry an "adm" prefix except "imgGall". "admSchMl" and
                        // "admGrpCom" both get the group drawable, although they open different
                        // screens on tap.
                        switch (mListOfDashboard.get(position).getCode()) {
                            case "admAdm":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.admission_adm));
                                break;
                            case "admStu":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.students));
                                break;
                            case "admFee":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fee));
                                break;
                            case "admLog":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.login_info_adm));
                                break;
                            case "admAttn":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attendance));
                                break;
                            case "admCal":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.calendara));
                                break;
                            case "admCrl":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circulars));
                                break;
                            case "admSchNws":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.announcements));
                                break;
                            case "admRem":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remarks));
                                break;
                            case "admHW":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.homework));
                                break;
                            case "admStfDt":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.staff_details_adm));
                                break;
                            case "admCom":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.communication));
                                break;
                            case "admSchMl":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.group));
                                break;
                            case "admLib":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.library));
                                break;
                            case "admStuDt":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.student_details));
                                break;
                            case "imgGall":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gallery));
                                break;
                            case "admSelfLv":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.leave));
                                break;
                            case "admTrack":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.trackimage));
                                break;
                            case "admGrpCom":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.group));
                                break;
                            case "admClsBrd":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broadcast));
                                break;
                            case "admTptAtt":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.att));
                                break;
                            case "admNotify":
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ringing));
                                break;

                            // An unlisted admin code gets the profile drawable, and a tap on it
                            // matches no branch.
                            default:
                                holder.iv_dashboard.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profilee));
                                break;

                        }
                    }

                }
                
                // The anonymous listener captures the position value passed to this bind call and
                // reads the list entry at that index when tapped. Setting a new listener on each
                // bind replaces the one from the holder's earlier row.
                holder.cv_dashboard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception in click handling is only printed. Because startActivity
                        // always runs before finish(), a failed cast to Activity still leaves the
                        // new screen started, and only the finish step is lost.
                        try {
                            if (mUserType != null && !mUserType.equalsIgnoreCase("")) {
                                // Student paths never call finish(), so the dashboard stays
                                // beneath the opened screen and Back returns to it. Teacher and
                                // admin paths mostly finish it.
                                if (mUserType.equalsIgnoreCase("student")) {
                                    if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuPro")) {
                                        Intent intent = new Intent(mContext, ProfileActivity.class);
                                        // The whole login object goes to the profile screen under
                                        // the key "LoginDetailsObj"; the profile and attendance
                                        // branches use that same key.
                                        intent.putExtra("LoginDetailsObj", mLoginDetails);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuAttn")) {
                                        Intent intent = new Intent(mContext, AttendanceActivity.class);
                                        intent.putExtra("LoginDetailsObj", mLoginDetails);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuHW")) {
                                        Intent intent = new Intent(mContext, StudentHomeworkActivity.class);
                                        // The integer extra "mFromStudentOrTeacher" is 1 on
                                        // student paths, 2 on most teacher paths and 3 on most
                                        // admin paths. Student chat passes 4, and the admin chat
                                        // and library tiles pass 2, the same value as the teacher
                                        // tiles.
                                        intent.putExtra("mFromStudentOrTeacher", 1);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCrl")) {
                                        Intent intent = new Intent(mContext, StudentCircularsActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuRem")) {
                                        Intent intent = new Intent(mContext, StudentRemarksActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCal")) {
                                        Intent intent = new Intent(mContext, CalendarActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuFee")) {
                                        Intent intent = new Intent(mContext, StudentFeeActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuLib")) {
                                        Intent intent = new Intent(mContext, LibraryActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher", 1);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuRes")) {
                                        Intent intent = new Intent(mContext, StudentResultActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuCom")) {
                                        Intent intent = new Intent(mContext, StudentChatActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher", 4);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuApL")) {
                                        // Each link of the chain down to the profile is checked.
                                        // If the login data, user or profile is null, the tap does
                                        // nothing and shows no message.
                                        if(mLoginDetails.getData()!=null
                                                && mLoginDetails.getData().getUser()!=null
                                                && mLoginDetails.getData().getUser().getProfile()!=null){
                                            Intent intent = new Intent(mContext, ApplyLeaveListActivity.class);
                                            // Only the nested profile is passed here, under its
                                            // own key "LoginDetailsProfile", rather than the whole
                                            // login object.
                                            intent.putExtra("LoginDetailsProfile",mLoginDetails.getData().getUser().getProfile());
                                            mContext.startActivity(intent);
                                        }

                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuDwl")) {
                                        Intent intent = new Intent(mContext, StudentDownloadsActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuPOnl")) {
                                        Intent intent = new Intent(mContext, PayOnlineActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuSchNws")) {
                                        Intent intent = new Intent(mContext, AnnouncementsActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher", 1);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) {
                                        Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTrack")) {
                                        // This is the only student tile that checks connectivity
                                        // before opening. When offline it shows a short toast and
                                        // opens nothing.
                                        if (AndroidUtils.isInternetConnected(mContext)) {
                                            Intent intent = new Intent(mContext, GoogleMapsActivity.class);
                                            mContext.startActivity(intent);
                                        } else {
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTptAtt")) {
                                        // Only the student transport-attendance code opens a
                                        // screen. The teacher and admin transport-attendance codes
                                        // have empty branches.
                                        Intent intent = new Intent(mContext, TPT_AttendanceActivity.class);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuGrpCom")) {
                                        Intent intent = new Intent(mContext, GroupCommunicationActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher",1);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuClsBrd")) {
                                        Intent intent = new Intent(mContext, ClassBrodcastsActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher",1);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuNotify")) {
                                        Intent intent = new Intent(mContext, AllNotificationsActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher",1);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuTT")) {
                                        Intent intent = new Intent(mContext, OnlineClassScheduleActivity.class);
                                        // This and the next branch use their own extra keys,
                                        // "mForAdminStuDashboard" with 4 and
                                        // "mStudentAdminDashboard" with 3, instead of
                                        // "mFromStudentOrTeacher". The receiving screens must read
                                        // these exact keys.
                                        intent.putExtra("mForAdminStuDashboard",4);
                                        mContext.startActivity(intent);
                                    }
                                    else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("stuOnEx")) {
                                        Intent intent = new Intent(mContext, OnlineExamActivity.class);
                                        intent.putExtra("mStudentAdminDashboard",3);
                                        mContext.startActivity(intent);
                                    }
                                } else if (mUserType.equalsIgnoreCase("teacher")) {
                                    // Teacher branches mostly start the screen and then finish the
                                    // dashboard. The exceptions are "tchPro" and "tchSchNws",
                                    // which leave it open, "tchAttn", which only shows a dialog,
                                    // and "tchTptAtt", which does nothing.
                                    if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchPro")) {
                                        Intent intent = new Intent(mContext, TchProfileActivity.class);
                                        intent.putExtra("LoginDetailsObj", mLoginDetails);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchStu")) {
                                        Intent intent = new Intent(mContext, TchMyStudentActivity.class);
                                        intent.putExtra("LoginDetailsObj", mLoginDetails);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchBth")) {
                                        // Unlike the profile and my-students branches, this and
                                        // most later teacher branches pass no login details, so
                                        // those screens get everything they need from elsewhere.
                                        Intent intent = new Intent(mContext, TchBirthdayActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchAttn")) {
                                        try {
                                            // A fresh dialog is built on each tap and is never
                                            // kept in a field. Each of its three buttons dismisses
                                            // it before doing anything else.
                                            final Dialog mDialog = new Dialog(mContext);
                                            // The content view must be set before the findViewById
                                            // calls, or the buttons come back null. A missing id
                                            // also gives null, and the setOnClickListener call
                                            // then throws into the catch below.
                                            mDialog.setContentView(R.layout.layout_teachers_attendance);
                                            Button btnMarkAttendance = mDialog.findViewById(R.id.btn_mark_Attendance);
                                            Button btnUpdateAttendance = mDialog.findViewById(R.id.btn_update_attendance);
                                            Button btnCancel = mDialog.findViewById(R.id.btn_cancel);
                                            // Showing the dialog before the listeners are attached
                                            // is harmless here, since this code runs on the UI
                                            // thread and no tap can be handled until it returns.
                                            mDialog.show();
                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mDialog.dismiss();
                                                }
                                            });
                                            btnMarkAttendance.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Dismissing first keeps the dialog from staying
                                                    // over the dashboard, which this branch does not
                                                    // finish.
                                                    mDialog.dismiss();
                                                    Intent attendanceIntent = new Intent(mContext, TchCreateAttendanceActivity.class);
                                                    attendanceIntent.putExtra("LoginDetailsObj", mLoginDetails);
                                                    mContext.startActivity(attendanceIntent);
                                                }
                                            });
                                            btnUpdateAttendance.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mDialog.dismiss();
                                                    // The picker opens on the current date from the
                                                    // device's default calendar and time zone.
                                                    final Calendar calendar1 = Calendar.getInstance();
                                                    int year = calendar1.get(Calendar.YEAR);
                                                    int month = calendar1.get(Calendar.MONTH);
                                                    int day = calendar1.get(Calendar.DAY_OF_MONTH);
                                                    // The listener's year, month and dayofmonth
                                                    // parameters hide the outer local variables of the
                                                    // same names. Inside onDateSet they hold the date
                                                    // the user picked, not today.
                                                    DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                                                        @Override
                                                        public void onDateSet(DatePicker datePicker, int year, int month, int dayofmonth) {
                                                            // DatePicker months start at zero, hence the +1. Day
                                                            // 5 with month index 2 gives "5/3/" followed by the
                                                            // year, with no zero padding and with slashes, while
                                                            // the admin path below uses dashes.
                                                            String date = dayofmonth + "/" + (month + 1) + "/" + year;
                                                            // The request starts only after a date is chosen.
                                                            // Cancelling the picker sends nothing.
                                                            mGetClassSectionBox(date);
                                                        }
                                                    }, year, month, day);
                                                    mDatePickerDialog.show();
                                                }
                                            });
                                        } catch (Exception e) {
                                            // Only covers building and showing the dialog. The
                                            // button listeners and the date callback run later,
                                            // outside this try.
                                            e.printStackTrace();
                                        }
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchHW")) {
                                        Intent intent = new Intent(mContext, TchHomeWorkActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchCrl")) {
                                        Intent intent = new Intent(mContext, TchCircularActivity.class);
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
                                        intent.putExtra("mFromStudentOrTeacher",2);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) {
                                        Intent intent = new Intent(mContext, TchImageShowActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchSelfLv")) {
                                        Intent intent = new Intent(mContext, TchSelfLeaveActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchTptAtt")) {
                                        // no screen is opened for this code
                                    }else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("tchGrpCom")) {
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
                                    }

                                } else if (mUserType.equalsIgnoreCase("admin")) {
                                    // Admin branches mostly start the screen and then finish the
                                    // dashboard. "admSchNws" leaves it open, "admAttn" only shows
                                    // a date picker, and "admTrack" and "admTptAtt" do nothing.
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
                                        // The picker starts on today's date. Nothing is requested
                                        // unless a date is chosen, so cancelling it leaves the
                                        // dashboard unchanged.
                                        final Calendar calendar = Calendar.getInstance();
                                        int year = calendar.get(Calendar.YEAR);
                                        int month = calendar.get(Calendar.MONTH);
                                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                                        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker datePicker, int year, int month, int dayofmonth) {
                                                // Month index plus one, joined with dashes and no
                                                // padding: day 5 with month index 2 gives "5-3-"
                                                // followed by the year. The teacher path uses
                                                // slashes, so each server call gets its own format.
                                                String date = dayofmonth+"-"+(month+1)+"-"+year; 
                                                mGetAdminAttendance(date);
                                            }
                                        }, year, month, day);
                                        mDatePickerDialog.show();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCal")) {
                                        // Several admin tiles open teacher or student screens:
                                        // calendar, circulars, remarks, chat, self leave, my
                                        // students and gallery use the teacher screens, and
                                        // homework uses the student homework screen with extra
                                        // value 3.
                                        Intent intent = new Intent(mContext, TchEmployeeCalendarActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCrl")) {
                                        Intent intent = new Intent(mContext, TchCircularActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSchNws")) {
                                        Intent intent = new Intent(mContext, AnnouncementsActivity.class);
                                        // Passes 3 so the shared announcements screen is told it
                                        // was opened from the admin dashboard. Like the student
                                        // and teacher announcement paths, this one does not finish
                                        // the dashboard.
                                        intent.putExtra("mFromStudentOrTeacher",3);
                                        mContext.startActivity(intent);
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admRem")) {
                                        Intent intent = new Intent(mContext, TchRemarksActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admHW")) {
                                        Intent intent = new Intent(mContext, StudentHomeworkActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher",3);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admStfDt")) {
                                        Intent intent = new Intent(mContext, AdmAllStaffActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admCom")) {
                                        Intent intent = new Intent(mContext, TchChatActivity.class);
                                        // Passes 2, the teacher value, not the admin value 3. Any
                                        // role-specific behaviour in the chat screen therefore
                                        // follows the teacher case for admins.
                                        intent.putExtra("mFromStudentOrTeacher",2);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSchMl")) {
                                        Intent intent = new Intent(mContext, CommunicationAllActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admLib")) {
                                        Intent intent = new Intent(mContext, LibraryActivity.class);
                                        // Also passes 2 rather than 3, so the library screen
                                        // cannot tell this admin tap apart from a teacher tap.
                                        intent.putExtra("mFromStudentOrTeacher",2);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admStuDt")) {
                                        // Opens the same screen as the teacher "tchStu" tile, but
                                        // without the "LoginDetailsObj" extra that the teacher
                                        // path supplies.
                                        Intent intent = new Intent(mContext, TchMyStudentActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admSelfLv")) {
                                        Intent intent = new Intent(mContext, TchSelfLeaveActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("imgGall")) {
                                        Intent intent = new Intent(mContext, TchImageShowActivity.class);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTrack")) {
                                        // no screen is opened for this code
                                    } else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admGrpCom")) {
                                        // Group communication gets 3 here, 2 from teachers and 1
                                        // from students, so the one screen receives a different
                                        // value for each role.
                                        Intent intent = new Intent(mContext, GroupCommunicationActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher",3);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }
                                    else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admClsBrd")) {
                                        Intent intent = new Intent(mContext, ClassBrodcastsActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher",3);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }
                                    else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admTptAtt")) {
                                        // no screen is opened for this code
                                    }
                                    else if (mListOfDashboard.get(position).getCode().equalsIgnoreCase("admNotify")) {
                                        // Notifications get 3 here and, as with the other admin
                                        // paths, the dashboard is finished after the screen
                                        // starts.
                                        Intent intent = new Intent(mContext, AllNotificationsActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher",3);
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }

                                }
                            }
                            
                        } catch (Exception e) {
                            // Catches failures from the click chain, including a cast failure from
                            // a non-Activity context. Nothing is shown to the user.
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches failures from binding, such as an index outside the list or a null view from
            // the holder. The failure is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Shows a date picker that opens on today and, once a date is chosen, shows a toast with the
     * date as day-month-year, joined by dashes and with the month index plus one. It starts no
     * request and no screen.
     */
    private void selectDate() {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayofmonth) {
                String date = dayofmonth+"-"+(month+1)+"-"+year;
                Toast.makeText(mContext, date, Toast.LENGTH_SHORT).show();
            }
        }, year, month, day);
        mDatePickerDialog.show();
    }

    /**
     * Loads the stored login values, checks connectivity and, if online, sends the class-section
     * request for the given date without waiting for it. The reply arrives later in a callback
     * that either opens the class-section screen, finishing the dashboard, or shows a toast.
     */
    private void mGetClassSectionBox(String aDate) {
        // Values are read from the private preferences file "LoginDetails". The keys must match
        // the ones written when these preferences were saved. A missing key yields the default, an
        // empty string or 0 for "eid", and the request is still sent with those defaults.
        SharedPreferences loginDetails = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = loginDetails.getString("Username", "");
        String password = loginDetails.getString("Password", "");
        int eid = loginDetails.getInt("eid", 0);
        String userType = loginDetails.getString("UserType", "");
        // When offline no request is built. The else branch shows both a toast and an error
        // dialog.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // The last argument is passed as null on purpose of this call site; the date is
                // passed in the slash format built by the teacher date picker.
                Call<JsonObject> getData = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).GetClassSectionForAttendance(username, password, eid, userType, aDate, null);
                // enqueue runs the request in the background, and Retrofit on Android delivers
                // onResponse and onFailure on the main thread, so the callbacks may touch views
                // and start activities. The surrounding try only covers building and queuing the
                // call, not these callbacks.
                getData.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body when the HTTP status is not successful. In
                        // that case nothing at all is shown and the dashboard stays as it was.
                        if (response.body() != null) {

                            if (response.body() != null) {
                                // The reply must have a "status" field that reads as an int. Only
                                // 1 counts as success; any other value goes to the error toast,
                                // which reads the "err" field.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    // Gson maps the same JsonObject onto MarkAttendance, so that
                                    // class's field names must match the reply's JSON keys;
                                    // unmatched keys are ignored and missing ones stay null.
                                    MarkAttendance mClassSection = gson.fromJson(response.body(), MarkAttendance.class);
                                    // Success also needs a non-empty attendance list. A reply with
                                    // status 1 but no attendance entries shows the no-attendance
                                    // toast instead of opening a screen.
                                    if (mClassSection != null && mClassSection.getData() != null && mClassSection.getData().getAttendance() != null && mClassSection.getData().getAttendance().size() > 0) {
                                        Intent classSectionIntent = new Intent(mContext, TchAttendanceClassSectionActivity.class);
                                        // The parsed object is passed as an extra, so the next
                                        // screen reuses this reply and does not fetch it again.
                                        classSectionIntent.putExtra("ClassSectionObj", mClassSection);
                                        mContext.startActivity(classSectionIntent);
                                        ((Activity) mContext).finish();
                                    } else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // The server's message is shown as it is with " !!" added. For
                                    // example, an "err" value of "Invalid date" is shown as
                                    // "Invalid date !!".
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Called for network or conversion failures, not for server errors that
                        // still return a body. Only a generic message is shown.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Toast and dialog are both shown, so the user gets a short notice and a dialog to
            // dismiss.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Works like the class-section helper, but sends only the stored username and password with
     * the dash-formatted date and parses the reply as StuAtten. A usable reply opens the admin
     * attendance chart and finishes the dashboard.
     */
    private void mGetAdminAttendance(final String aDate) {
        SharedPreferences loginDetails = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = loginDetails.getString("Username", "");
        String password = loginDetails.getString("Password", "");
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // No employee id or user type is sent here, unlike the teacher request; only the
                // username, password and date.
                Call<JsonObject> getData = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAdminStudentAtten(username, password, aDate);
                getData.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {

                            if (response.body() != null) {
                                // As in the teacher helper, the reply must carry a numeric
                                // "status"; only 1 goes on to parsing, anything else shows the
                                // "err" text.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    StuAtten mClassSection = gson.fromJson(response.body(), StuAtten.class);
                                    // A usable reply needs both a non-null total and at least one
                                    // section. With status 1 but zero sections, the no-attendance
                                    // toast is shown and no screen opens.
                                    if (mClassSection != null && mClassSection.getData() != null && mClassSection.getData().getTotal() != null && mClassSection.getData().getSections() != null && mClassSection.getData().getSections().size() > 0) {
                                        Intent classSectionIntent = new Intent(mContext, AdmStudentAttenChartActivity.class);
                                        // The parsed StuAtten is passed under "ClassSectionObj",
                                        // the same key the teacher path uses for a different type,
                                        // so each receiving screen must read it as its own type.
                                        classSectionIntent.putExtra("ClassSectionObj", mClassSection);
                                        mContext.startActivity(classSectionIntent);
                                        ((Activity) mContext).finish();
                                    } else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attendance), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A failed status shows the server's "err" text with " !!"
                                    // added and leaves the dashboard open.
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network and conversion failures get the same generic toast as the
                        // teacher request; the dashboard stays open.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When offline, nothing is sent and the user gets a toast plus the shared error
            // dialog.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }



    @Override
    public int getItemCount() {
        // Reads the list size directly, so the row count includes entries with empty names or
        // codes. Those rows are created but left unbound by onBindViewHolder.
        return mListOfDashboard.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the default view type, so onCreateViewHolder ignores viewType and always
        // inflates the same layout.
        return super.getItemViewType(position);
    }


    /**
     * Looks up the three row views once per inflated row so that binding does not search the view
     * tree again. It is an inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_dashboard;
        private ImageView iv_dashboard;
        private TextView tv_dashboard;

        public MyViewHolder(View itemView) {
            super(itemView);
            // All three ids must exist in layout_for_dashboard. A missing one leaves its field
            // null, and the first bind that uses it throws into the bind-time catch.
            cv_dashboard = itemView.findViewById(R.id.cv_dashboard);
            iv_dashboard = itemView.findViewById(R.id.iv_dashboard);
            tv_dashboard = itemView.findViewById(R.id.tv_dashboard);
        }

    }

}
