/*
 * Shows visitor entries as cards in a RecyclerView and runs the network actions that can be
 * started from a card. Each bind reads the stored username, password and user type into fields,
 * fills the row, and, for the "visitor" user type only, attaches click handlers. Those handlers
 * open dialogs that call the OTP, pickup-OTP and out-time request methods, and each success
 * reloads page 1 through mGetDataFromServer. That method replaces or extends the shared list and
 * updates the paging cursor. Binding the last row requests the next page, and every request reuses
 * the one progress-dialog field.
 */
package com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.VisitorLogin.Activities.AddNewVisitorActivity;
import com.db.nascorp.demo.VisitorLogin.Entity.AllVisitors;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorId;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitors;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter owns no copy of the rows. It binds straight from the list reference it is given, and
 * mGetDataFromServer clears, appends to and re-notifies that same list.
 */
public class AdapterForAllVisitors extends RecyclerView.Adapter<AdapterForAllVisitors.MyViewHolder> {
    private Context mContext;
    /**
     * Progress dialog shared by every request method. Each call replaces it before its request
     * starts, so a callback dismisses whichever progress dialog was created most recently.
     */
    private SweetAlertDialog dialog;
    /**
     * Same object the caller passed in. Page-1 reloads clear it and later pages append to it, so
     * the caller sees these changes too.
     */
    private List<Visitors> mList;
    /**
     * Whether the server reports more pages. It starts from the constructor value and is
     * overwritten by each non-empty successful fetch. When false, binding the last row shows a
     * toast instead of fetching.
     */
    private boolean mHasNext;
    /**
     * Paging cursor from the last fetch. The next request asks for cursor + 1, and a value of 0
     * stops further loading just as mHasNext false does.
     */
    private int cursor;
    private final RecyclerView rv_visitors;
    /**
     * Username, password and user type are filled from SharedPreferences during onBindViewHolder.
     * The request methods read them, so they hold values only after at least one row has been
     * bound.
     */
    private  String mUsername;
    private  String mPassword;
    private  String mUserType;
    /**
     * Twelve-hour clock with a colon after the minutes and the default locale's marker, so a
     * quarter to four in the afternoon formats as "03:45: PM". This text is sent as the out time.
     */
    private SimpleDateFormat mTime = new SimpleDateFormat("hh:mm: aa", Locale.getDefault());

    /**
     * Stores the context, the shared list, the starting paging state and the RecyclerView. The
     * context must be an Activity for the edit action, which casts it in order to finish it.
     */
    public AdapterForAllVisitors(Context context, List<Visitors> list,int cursor, boolean hasNext, RecyclerView recyclerView) {
        this.mContext = context;
        this.mList = list;
        this.cursor = cursor;
        this.mHasNext = hasNext;
        this.rv_visitors = recyclerView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup itemView, int viewType) {
        // The root is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_for_visitors, itemView, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null or empty list leaves the holder exactly as it was. Every later read uses
        // mList.get(position) directly, with no local copy of the row.
        if (mList != null && mList.size() > 0) {
            // Credentials and user type are reloaded on every bind, so values changed in
            // preferences apply from the next bound row onward.
            SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            this.mUsername = preferences.getString("Username", "");
            this.mPassword = preferences.getString("Password", "");
            this.mUserType = preferences.getString("UserType", "");

            // A row that has an out time hides ll_online, and a row without one shows it. Both
            // branches are needed because holders are recycled and keep their last visibility.
            if (mList.get(position).getOutTime() != null){
                holder.ll_online.setVisibility(View.GONE);
            }else {
                holder.ll_online.setVisibility(View.VISIBLE);
            }

            // The picture loads only when the visitor object and its image both exist. Otherwise
            // the dummy_user drawable is loaded, and no tap handler is set in this bind.
            if (mList.get(position).getVisitorId() != null && mList.get(position).getVisitorId().getImage() != null){
                Picasso.with(mContext).load(mList.get(position).getVisitorId().getImage().getServingUrl()).into(holder.iv_CircularImageView);
                // Tapping the small picture opens a plain Dialog and loads the same serving URL
                // into it at full size.
                holder.ll_show_dp.setOnClickListener(view -> {
                    try {
                        Dialog mDialog = new Dialog(mContext);
                        mDialog.setContentView(R.layout.layout_show_profile_pic);
                        ImageView iv_show_dp = mDialog.findViewById(R.id.iv_show_dp);
                        Picasso.with(mContext).load(mList.get(position).getVisitorId().getImage().getServingUrl()).into(iv_show_dp);
                        mDialog.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }else {
                Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageView);
            }

            if (mList.get(position).getVisitorId()!= null && mList.get(position).getVisitorId().getName() != null){
                // The visitor type name, when present, is appended in brackets. A name "A" with
                // type "Guest" shows ": A (Guest) ", and with no type it shows ": A".
                String type =  mList.get(position).getVisitor_type_id() == null ? "" : " ("+  mList.get(position).getVisitor_type_id().getName()+") ";
                holder.tv_name.setText(": "+mList.get(position).getVisitorId().getName() +type);
            }else {
                holder.tv_name.setText(mContext.getResources().getString(R.string.na));
            }

            // The date, in time and out time are joined into one line. Date d, in time "10:00" and
            // no out time give ": d (10:00 -  )", because a missing out time becomes a single
            // space.
            if (mList.get(position).getDate() != null){
                String spDate = mList.get(position).getDate() == null ? "" : mList.get(position).getDate();
                String spTime = mList.get(position).getInTime() == null ? "" : mList.get(position).getInTime();
                String spTimeOut = mList.get(position).getOutTime() == null ?" " : mList.get(position).getOutTime();
                holder.tv_date_time_IN.setText(": "+spDate+ " ("+spTime + " - "+spTimeOut+")");
            }else {
                holder.tv_date_time_IN.setText(mContext.getResources().getString(R.string.na));
            }

            // The separate out-time field shows ": " plus the time, or the na string when the
            // visitor has no out time yet.
            if (mList.get(position).getOutTime() != null){
                String spTime = mList.get(position).getOutTime() == null ? " " :mList.get(position).getOutTime() ;
                holder.tv_date_time_OUT.setText(": "+spTime);
            }else {
                holder.tv_date_time_OUT.setText(mContext.getResources().getString(R.string.na));
            }

            if (mList.get(position).getVisitorId() != null && mList.get(position).getVisitorId().getContact_no() != null){
                holder.tv_contact.setText(": "+mList.get(position).getVisitorId().getContact_no());
            }else {
                holder.tv_contact.setText(mContext.getResources().getString(R.string.na));
            }

            // Shows the category name after ": ". A missing category shows the na string instead.
            if (mList.get(position).getCategory_id() != null){
                holder.tv_category.setText(": "+mList.get(position).getCategory_id().getName());
            }else {
                holder.tv_category.setText(mContext.getResources().getString(R.string.na));
            }

            // Unverified contacts get the ic_error_phone icon at the end of the text, and verified
            // ones have all compound drawables cleared. Both branches are needed because holders
            // are reused.
            if (mList.get(position).isVerified()){
                holder.tv_contact.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }else{
                holder.tv_contact.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_error_phone,0);
            }
            // The OTP icon stays visible until the pickup OTP is verified.
            if (mList.get(position).isPickOtpVerified()){
                holder.tv_OTP_verify.setVisibility(View.GONE);
            }else {
                holder.tv_OTP_verify.setVisibility(View.VISIBLE);
            }
            // All tap, long-press and OTP handlers below are attached only when the stored user
            // type equals "visitor", ignoring case.
            if (mUserType != null && mUserType.equalsIgnoreCase("visitor")){

                // Opens the OTP entry dialog. Submitting sends this entry's id together with the
                // typed code to mPickupVerificationOTP, which closes this dialog itself when it
                // succeeds.
                holder.tv_OTP_verify.setOnClickListener(view -> {
                    try {
                        Dialog mDialog = new Dialog(mContext);
                        mDialog.setContentView(R.layout.layout_for_otp);
                        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mDialog.setCancelable(true);

                        TextInputEditText et_otp = mDialog.findViewById(R.id.et_otp);
                        Button btn_submit = mDialog.findViewById(R.id.btn_submit);
                        TextView tv_status = mDialog.findViewById(R.id.tv_status);
                        // tv_status is made visible here, and the pickup request writes its error
                        // text into it when verification fails.
                        tv_status.setVisibility(View.VISIBLE);

                        btn_submit.setOnClickListener(v -> {
                            try {
                                // The empty test runs on the raw text, while the value sent is
                                // trimmed afterwards.
                                if (!et_otp.getText().toString().equalsIgnoreCase("")) {
                                    String getOTP = et_otp.getText().toString().trim();
                                    // The adapter position is read at tap time. The success path
                                    // reloads with page 1, and that path ignores the index because
                                    // it calls notifyDataSetChanged.
                                    Integer mIndexPathX = holder.getAbsoluteAdapterPosition();
                                    mPickupVerificationOTP(mList.get(position).getId(),getOTP,mDialog,tv_status,mIndexPathX);
                                }else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.enterOTP), Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        });

                        mDialog.show();

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                });

                // Tapping the contact of an unverified visitor offers to send a verification OTP.
                // For a verified visitor the tap does nothing.
                holder.tv_contact.setOnClickListener(v -> {
                    try {
                        if (!mList.get(position).isVerified()){
                            Dialog mDialog = new Dialog(mContext);
                            mDialog.setContentView(R.layout.layout_for_edit_update);
                            TextView tv_update = mDialog.findViewById(R.id.tv_update_out_time);
                            TextView tv_edit = mDialog.findViewById(R.id.tv_edit);
                            View view_line = mDialog.findViewById(R.id.view_line);
                            // The layout_for_edit_update dialog is reused here: the edit option
                            // and its divider are hidden, and the update label is replaced with
                            // the OTP message.
                            tv_edit.setVisibility(View.GONE);
                            view_line.setVisibility(View.GONE);
                            tv_update.setText(mContext.getResources().getString(R.string.OTP_mess));
                            tv_update.setOnClickListener(view -> {
                                // The OTP is requested only when the visitor has an id. The
                                // chooser closes first, so the progress dialog from mSendOTP
                                // replaces it on screen.
                                if (mList.get(position).getVisitorId().getId() != null){
                                    mDialog.dismiss();
                                    Integer mIndexPathX = holder.getAbsoluteAdapterPosition();
                                    mSendOTP(mList.get(position).getVisitorId().getId(),mIndexPathX);
                                }
                            });
                            mDialog.show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });

                // Tapping the card opens a bottom sheet holding the full details. Every value is
                // read from mList at tap time, not at bind time.
                holder.cv_visitors.setOnClickListener(v -> {
                    BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                    dialog.setContentView(R.layout.layout_for_visitor_details);
                    CircularImageView iv_CircularImageView =  dialog.findViewById(R.id.iv_CircularImageView);
                    if (mList.get(position).getVisitorId() != null && mList.get(position).getVisitorId().getImage() != null){
                        Picasso.with(mContext).load(mList.get(position).getVisitorId().getImage().getServingUrl()).into(iv_CircularImageView);
                    }
                    TextView tv_close =  dialog.findViewById(R.id.tv_close);
                    TextView tv_Name =  dialog.findViewById(R.id.tv_Name);
                    TextView tv_VisitingHrs =  dialog.findViewById(R.id.tv_VisitingHrs);
                    TextView tv_category =  dialog.findViewById(R.id.tv_category);
                    TextView tv_phone =  dialog.findViewById(R.id.tv_phone);
                    TextView tv_ToMeet =  dialog.findViewById(R.id.tv_ToMeet);
                    TextView tv_Remarks =  dialog.findViewById(R.id.tv_Remarks);
                    TextView tv_Address =  dialog.findViewById(R.id.tv_Address);

                    // tv_close dismisses the sheet when tapped. Below it also receives the visitor
                    // name with the type suffix as its text.
                    tv_close.setOnClickListener(view -> dialog.dismiss());

                    if (mList.get(position).getVisitorId() != null) {
                        if (mList.get(position).getVisitorId().getName() != null){
                            tv_Name.setText(mList.get(position).getVisitorId().getName());
                            String type =  mList.get(position).getVisitor_type_id() == null ? "" : " ("+  mList.get(position).getVisitor_type_id().getName()+") ";
                            tv_close.setText(mList.get(position).getVisitorId().getName() +type);
                        }else{
                            tv_Name.setText(mContext.getResources().getString(R.string.na));
                        }
                    }else {
                        tv_Name.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getDate() != null){
                        String spDate = mList.get(position).getDate() == null ? "" : mList.get(position).getDate();
                        String spTime = mList.get(position).getInTime() == null ? "" : mList.get(position).getInTime();
                        String spTimeOut = mList.get(position).getOutTime() == null ? " " : mList.get(position).getOutTime();
                        tv_VisitingHrs.setText(": "+spDate+ " ("+spTime + " - "+spTimeOut+")");
                    }else {
                        tv_VisitingHrs.setText(mContext.getResources().getString(R.string.na));
                    }

                    // The phone line here uses ":" with no following space, unlike the row and the
                    // other sheet fields.
                    if (mList.get(position).getVisitorId().getContact_no() != null){
                        tv_phone.setText(":"+mList.get(position).getVisitorId().getContact_no());
                    }else {
                        tv_phone.setText(mContext.getResources().getString(R.string.na));
                    }

                    if ( mList.get(position).getCategory_id() != null){
                        tv_category.setText(": "+mList.get(position).getCategory_id().getName());
                    }else {
                        tv_category.setText(mContext.getResources().getString(R.string.na));
                    }

                    // When the to-meet name is "Student", ignoring case, the bracket shows the
                    // profile name; otherwise it shows the employee name. A missing name becomes a
                    // single space, so "Student" with profile "P" gives ": Student (P)".
                    if (mList.get(position).getTo_meet_id() != null && mList.get(position).getTo_meet_id().getName() != null) {
                        String profileID=" ";
                        if (mList.get(position).getTo_meet_id().getName().equalsIgnoreCase("Student")){
                            profileID = mList.get(position).getProfile_id().getName() != null ? mList.get(position).getProfile_id().getName() :" ";
                        }else {
                            profileID = mList.get(position).getEmployee_id().getName() != null ? mList.get(position).getEmployee_id().getName() :" ";
                        }
                        tv_ToMeet.setText(": "+mList.get(position).getTo_meet_id().getName() +" ("+profileID+")");
                    }else {
                        tv_ToMeet.setText(": ");
                    }

                    // Remarks and address always start with ": ", and the value follows only when
                    // it is present.
                    tv_Remarks.setText(mList.get(position).getRemarks() == null ? ": " :": "+mList.get(position).getRemarks());
                    tv_Address.setText(mList.get(position).getAddress() != null ? ": "+mList.get(position).getAddress() : ": ");

                    dialog.show();
                });

                // A long press opens the edit/update chooser. Returning true consumes the gesture,
                // so the card's tap handler does not also open the details sheet.
                holder.cv_visitors.setOnLongClickListener(view -> {
                    Dialog mDialog = new Dialog(mContext);
                    mDialog.setContentView(R.layout.layout_for_edit_update);
                    TextView tv_update = mDialog.findViewById(R.id.tv_update_out_time);
                    TextView tv_edit = mDialog.findViewById(R.id.tv_edit);

                    // Update closes the chooser and opens the out-time dialog. That dialog shows
                    // the visitor name and the current time formatted with mTime, ready to submit.
                    tv_update.setOnClickListener(v -> {
                        try {
                            mDialog.dismiss();
                            Dialog dialog3 = new Dialog(mContext);
                            dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog3.setContentView(R.layout.layout_out_time);
                            TextView tv_visitor_name = dialog3.findViewById(R.id.tv_visitor_name);
                            tv_visitor_name.setText(mList.get(position).getVisitorId().getName());
                            TextView tv_date = dialog3.findViewById(R.id.tv_date);
                            tv_date.setText(mTime.format(new Date()));
                            Button btn_update = dialog3.findViewById(R.id.btn_update);

                            // Submitting sends the displayed time for the row at the bound
                            // position, then closes the dialog right away without waiting for the
                            // server's answer.
                            btn_update.setOnClickListener(viewx -> {
                                if (tv_date.getText().toString().isEmpty()) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.select_time), Toast.LENGTH_SHORT).show();
                                } else {
                                    Integer mIndexPathX = holder.getAbsoluteAdapterPosition();
                                    String getTime = tv_date.getText().toString().trim();
                                    mSaveVisitorData(position,getTime,mIndexPathX);
                                    dialog3.dismiss();
                                }
                            });

                            dialog3.show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });


                    // Edit passes the whole Visitors object to AddNewVisitorActivity, then
                    // finishes the hosting Activity. The cast requires mContext to be an Activity.
                    tv_edit.setOnClickListener(v -> {
                        mDialog.dismiss();
                        if (mList.get(position) != null){
                            Intent intent = new Intent(mContext, AddNewVisitorActivity.class);
                            intent.putExtra("mVisitorDetails", mList.get(position));
                            mContext.startActivity(intent);
                            ((Activity) mContext).finish();
                        }

                    });
                    mDialog.show();
                    return true;
                });
            }

            // Same to-meet rule as in the details sheet: "Student" rows show the profile name and
            // all other rows show the employee name.
            if (mList.get(position).getTo_meet_id() != null && mList.get(position).getTo_meet_id().getName() != null) {
                String profileID=" ";
                if (mList.get(position).getTo_meet_id().getName().equalsIgnoreCase("Student")){
                    profileID = mList.get(position).getProfile_id().getName() != null ? mList.get(position).getProfile_id().getName() :" ";
                }else {
                    profileID = mList.get(position).getEmployee_id().getName() != null ? mList.get(position).getEmployee_id().getName() :" ";
                }
                holder.tv_Meet_Name.setText(": "+mList.get(position).getTo_meet_id().getName() +" ("+profileID+")");
            }else {
                holder.tv_Meet_Name.setText(": ");
            }

            // The row's remarks and address use the same ": " prefix rule as the details sheet.
            holder.tv_Remarks.setText(mList.get(position).getRemarks() == null ? ": ":": "+mList.get(position).getRemarks());
            holder.tv_Address.setText(mList.get(position).getAddress() != null ? ": "+mList.get(position).getAddress() : ": ");

            // Status ids 1, 2 and 3 pick the pending, approved and rejected drawables. Any other
            // id leaves whatever image the recycled holder already had.
            if (mList.get(position).getStatus_id().getId() == 1) {
                holder.iv_pending_approve.setImageResource((R.drawable.pending_leave));
            } else if (this.mList.get(position).getStatus_id().getId() == 2) {
                holder.iv_pending_approve.setImageResource((R.drawable.approved_leave));
            } else if (this.mList.get(position).getStatus_id().getId() == 3) {
                holder.iv_pending_approve.setImageResource((R.drawable.rejected_leave));
            }

            // The colour stripe cycles through seven colours by position. Position 9 gives 9 % 7 =
            // 2 and takes the leave colour, and position 14 comes back to present.
            int inde = position % 7;
            if (inde == 0) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
            } else if (inde == 1) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
            } else if (inde == 2) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
            } else if (inde == 3) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
            } else if (inde == 4) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            } else if (inde == 5) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            } else if (inde == 6) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
            }

            // Load the next page once the last item is bound
            if (position == this.mList.size()-1){
                // Fetches again only when a cursor exists and the server said more pages follow.
                // It requests cursor + 1, so a stored cursor of 2 asks for 3.
                if (cursor != 0 && mHasNext){
                    Integer mIndexPath= holder.getAbsoluteAdapterPosition();
                    // tv_load_more is hidden before the request starts.
                    holder.tv_load_more.setVisibility(View.GONE);
                    mGetDataFromServer(null,cursor+1,null,mIndexPath);
                }else{
                    // This toast appears each time the last row is bound with no further pages,
                    // including when the user scrolls back to it.
                    Toast.makeText(mContext, "No more records !!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Asks the server to send an OTP to the visitor's phone, using the stored credentials. On
     * status 1 it opens an OTP dialog showing the server's "data" text, and that dialog's submit
     * calls mVerificationOTP with the same visitor id and row index.
     */
    private void mSendOTP(Integer mVisitorID,Integer mIndexPath) {
        dialog = new SweetAlertDialog(mContext,
                SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Without a connection the progress dialog closes at once, a toast is shown and the shared
        // error dialog opens. No request is made.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).sendOTPForMobileVerification(this.mUsername, this.mPassword,mVisitorID).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses. That case,
                        // like a network failure, ends with the generic "something went wrong"
                        // toast.
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            // A status other than 1 shows the server's "err" text as a toast, and
                            // no OTP dialog opens.
                            if(response.body() != null && response.body().get("status").getAsInt() == 1 ) {
                                    Dialog mDialog = new Dialog(mContext);
                                    mDialog.setContentView(R.layout.layout_for_otp);
                                    mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    mDialog.setCancelable(true);
                                    TextInputEditText et_otp = mDialog.findViewById(R.id.et_otp);
                                    Button btn_submit = mDialog.findViewById(R.id.btn_submit);
                                    TextView tv_status = mDialog.findViewById(R.id.tv_status);
                                    tv_status.setVisibility(View.VISIBLE);
                                    // The server's "data" string is shown in the status line so
                                    // the user sees the send result above the input.
                                    tv_status.setText(response.body().get("data").getAsString());

                                    btn_submit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // Empty input only shows a toast and leaves the
                                                // dialog open for another try.
                                                if (et_otp.getText().toString().equalsIgnoreCase("")) {
                                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.enterOTP), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    String getOTP = et_otp.getText().toString().trim();
                                                    mVerificationOTP(mVisitorID,getOTP,mDialog,tv_status,mIndexPath);
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    mDialog.show();
                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }
    /**
     * Checks the typed pickup OTP against the visitor entry identified by the string id. On
     * success it closes the OTP dialog, shows the server's message and an animation dialog for 3
     * seconds, then reloads page 1. On a server error the message goes into tv_status in dark red
     * and into a toast, and the OTP dialog stays open.
     */
    private void mPickupVerificationOTP(String mvisitorEntryID,String getOTP, Dialog mDialog, TextView tv_status, Integer mIndexPath) {
        dialog = new SweetAlertDialog(mContext,
                SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // Sends the stored username and password with the entry id and the code.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).sendPickupOTPVerification(this.mUsername, this.mPassword,mvisitorEntryID,getOTP).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            try {
                                if(response.body() != null && response.body().get("status").getAsInt() == 1 ) {
                                    mDialog.dismiss();
                                    Toast.makeText(mContext,response.body().get("data").getAsString(), Toast.LENGTH_SHORT).show();
                                    // This local dialog shadows the progress-dialog field inside
                                    // this block, so the delayed task below dismisses the
                                    // animation dialog, not the progress one.
                                    final Dialog dialog = new Dialog(mContext);
                                    dialog.setContentView(R.layout.layout_for_gif);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    // The animation dialog cannot be cancelled. After 3000 ms on
                                    // the main thread it is dismissed and the list reloads from
                                    // page 1, which replaces every row.
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        dialog.dismiss();
                                        mGetDataFromServer(null,1,null,mIndexPath);
                                    }, 3000);
                                } else {
                                    // The error text is shown both inside the dialog and as a
                                    // toast.
                                    tv_status.setText(response.body().get("err").getAsString());
                                    tv_status.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Verifies a phone OTP for the visitor id, in the same way as mPickupVerificationOTP but with
     * the verification endpoint. A success likewise closes the entry dialog, plays the 3-second
     * animation and reloads page 1.
     */
    private void mVerificationOTP(Integer mVisitorID, String getOTP, Dialog mDialog, TextView tv_status, Integer mIndexPath) {
        dialog = new SweetAlertDialog(mContext,
                SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).sendOTPVerification(this.mUsername, this.mPassword,mVisitorID,getOTP).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            try {
                                if(response.body() != null && response.body().get("status").getAsInt() == 1 ) {
                                    mDialog.dismiss();
                                    Toast.makeText(mContext,response.body().get("data").getAsString(), Toast.LENGTH_SHORT).show();
                                    final Dialog dialog = new Dialog(mContext);
                                    dialog.setContentView(R.layout.layout_for_gif);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    // After the 3-second delay the list is reloaded from page 1.
                                    // The passed index goes unused there, because page 1 triggers
                                    // a full refresh.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            mGetDataFromServer(null,1,null,mIndexPath);
                                        }
                                    }, 3000);
                                } else {
                                    // A failure keeps the entry dialog open and shows the server's
                                    // "err" text in dark red above the input.
                                    tv_status.setText(response.body().get("err").getAsString());
                                    tv_status.setTextColor(mContext.getResources().getColor(R.color.dark_red));
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }
    /**
     * Records the out time for the entry at the given position through mAddVisitorEntry. On status
     * 1 the list reloads from page 1 and a saved toast is shown; otherwise the server's "err" text
     * is shown followed by " !".
     */
    private void mSaveVisitorData(int position,String getTime,Integer mIndexPath) {
        dialog = new SweetAlertDialog(mContext,
                SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // Arguments are positional. The entry id, the visitor id as text, the time and an
                // empty string sit in fixed slots among the nulls, so any change must keep each
                // value in the slot the interface method expects.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mAddVisitorEntry(this.mUsername,this.mPassword,mList.get(position).getId(),String.valueOf(mList.get(position).getVisitorId().getId()),null,null,null,null,null,null,null,null
                        ,null,null,null,null,null,null,
                        null,null,null,null,getTime,"",null,null).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            // The body was already checked above, so only the status value picks
                            // the branch here.
                            if(response.body() != null){
                                if (response.body().get("status").getAsInt() == 1) {
                                    mGetDataFromServer(null,1,null,mIndexPath);
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString()+" !", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Loads one page of visitors. All callers here pass null for iFrom and id. A non-empty page on
     * status 1 updates cursor and mHasNext, then page 1 replaces the list while any other page is
     * appended to it. An empty page changes neither the list nor the paging state.
     */
    private void mGetDataFromServer(String iFrom,Integer pageCursor,String id,Integer mIndexPath) {
        dialog = new SweetAlertDialog(mContext,
                SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getVisitorsList(this.mUsername, this.mPassword,id,pageCursor,iFrom).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if(response.body() != null && response.body().get("status").getAsInt() == 1) {
                                // Gson maps the whole response object onto AllVisitors, and the
                                // rows and paging values are read from its data part.
                                AllVisitors visitors = new Gson().fromJson(response.body(), AllVisitors.class);
                                if (visitors != null && visitors.getData() != null && visitors.getData().getVisitors() != null && visitors.getData().getVisitors().size()>0){
                                    cursor = visitors.getData().getCursor();
                                    mHasNext = visitors.getData().isHn();
                                    // Page 1 clears the list first, so a reload after an OTP check
                                    // or an out-time save shows fresh rows instead of duplicates.
                                    if (pageCursor == 1) mList.clear();
                                    mList.addAll(visitors.getData().getVisitors());
                                    // Page 1 redraws everything. Otherwise the row at mIndexPath
                                    // is refreshed and the new rows are announced right after it:
                                    // with 10 rows, the last at index 9, and 5 new ones, item 9
                                    // changes and 10 to 14 are inserted.
                                    if (pageCursor == 1) notifyDataSetChanged(); else {
                                        notifyItemChanged(mIndexPath);
                                        notifyItemRangeInserted(mIndexPath + 1, visitors.getData().getVisitors().size());
                                    }
                                }
                            } else {
                                // A status other than 1 shows the server's "err" text, and the
                                // list stays as it was.
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }


    private void setListOfVisitors(List<Visitors> mList, int cursor, boolean mHasNext) {
        try {
            if(mList != null && mList.size() > 0 ){
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                rv_visitors.setLayoutManager(layoutManager);
                AdapterForAllVisitors mAdapter = new AdapterForAllVisitors(mContext, mList,cursor,mHasNext,rv_visitors);
                rv_visitors.setAdapter(mAdapter);
                rv_visitors.setItemAnimator(new DefaultItemAnimator());
                rv_visitors.setHasFixedSize(true);
            }else {
                Toast.makeText(mContext,mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row count follows the shared list, which mGetDataFromServer may clear or extend.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * All rows use the same layout, so the default view type is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Looks up each row's views once when the row is inflated, so later binds reuse the same
     * references.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_online,ll_show_dp;
        private final ImageView iv_reject,tv_OTP_verify;
        private CircularImageView iv_CircularImageView;
        private final TextView tv_name,tv_Meet_Name,tv_Remarks,tv_Address,tv_date_time_IN,tv_date_time_OUT,tv_contact,tv_category;
        private final View mViewColor;
        private final ImageView iv_pending_approve;
        private final CardView cv_visitors;
        /**
         * Hidden when a next-page request starts from the last row.
         */
        private final LinearLayout tv_load_more;

        public MyViewHolder(View view) {
            super(view);
            this.iv_CircularImageView = view.findViewById(R.id.iv_CircularImageView);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.tv_date_time_IN = view.findViewById(R.id.tv_date_time_IN);
            this.tv_date_time_OUT = view.findViewById(R.id.tv_date_time_OUT);
            this.tv_contact = view.findViewById(R.id.tv_contact);
            this.tv_category = view.findViewById(R.id.tv_category);
            this.iv_reject = view.findViewById(R.id.iv_reject);
            this.iv_pending_approve = view.findViewById(R.id.iv_pending_approve);
            this.mViewColor = view.findViewById(R.id.mViewColor);
            this.ll_online = view.findViewById(R.id.ll_online);
            this.cv_visitors = view.findViewById(R.id.cv_visitors);
            this.ll_show_dp = view.findViewById(R.id.ll_show_dp);
            this.tv_Meet_Name = view.findViewById(R.id.tv_Meet_Name);
            this.tv_Remarks = view.findViewById(R.id.tv_Remarks);
            this.tv_Address = view.findViewById(R.id.tv_Address);
            this.tv_OTP_verify = view.findViewById(R.id.tv_OTP_verify);
            this.tv_load_more = view.findViewById(R.id.tv_load_more);
        }
    }
}
