/*
 * Shows a teacher's list of students and lets them filter it by class, section and search text.
 * onCreate reads the stored login values and starts two independent requests. getDataFromServer
 * loads one page of students and hands it, with the server's next cursor and has-next flag, to a
 * new AdapterForMyStudents. getDataFromServerApprovals only stores its result until the students
 * menu item opens it in a bottom sheet. The filter dialog records the chosen class and section ids
 * in fields, which the update button passes back into getDataFromServer.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyStudent;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.Students;
import com.db.nascorp.demo.TeacherLogin.Entity.Profile.ProfileApproval;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForMyStudents;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.MyBottomSheet;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchMyStudentActivity extends AppCompatActivity {

  private RecyclerView rv_MyStudent;
  private SwipeRefreshLayout mSwiperefreshlayout;
  /**
   * Progress dialog for the student-list request; it is replaced by a new instance on each
   * getDataFromServer call, and the callbacks dismiss whichever instance is current.
   */
  private SweetAlertDialog dialog;
  private String mUsername, mPassword;
  private int eid;
  private String mUserType;
  /**
   * Page cursor sent with both requests; this class only ever sends its initial value 1, and the
   * server's next cursor goes to the adapter instead.
   */
  private int cursor1 = 1;
  /**
   * Has-next flag copied from the last successful student response before it is passed to the
   * adapter.
   */
  private boolean mHasNext = false;
  /**
   * Maps class names shown in the spinner to their ids as strings; it is never cleared, so a name
   * seen twice keeps the last id put for it.
   */
  private final HashMap<String, String> mHashMapForClass = new HashMap<>();
  /**
   * Class id chosen in the filter dialog, or null when the "--select--" entry is chosen; it
   * outlives the dialog because it is a field.
   */
  private Integer spinClassID = null;
  /**
   * Section id chosen in the filter dialog; it is reset to null whenever the class changes, so it
   * only holds a section of the current class.
   */
  private Integer spinSectionID = null;


  /**
   * Maps section names to ids for the currently chosen class; it is cleared each time the section
   * spinner is rebuilt.
   */
  private final HashMap<String, String> mHashMapForSection = new HashMap<>();

  private LinearLayout ll_parent;
  /**
   * Approval data from getDataFromServerApprovals; it stays null until that request succeeds, and
   * until then the students menu item does nothing.
   */
  private ProfileApproval mProfileApproval;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tch_my_student);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    findViewByIds();
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    Objects
            .requireNonNull(
                    getSupportActionBar())
            .setDisplayHomeAsUpEnabled(true);
    TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
    tv_title.setText(getResources().getString(R.string.myStdent));
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Username, password, user type and eid come from the "LoginDetails" preferences and default
    // to "" or 0 if absent; all later requests send them.
    SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
    mUsername = sharedPreferences.getString("Username", "");
    mPassword = sharedPreferences.getString("Password", "");
    mUserType = sharedPreferences.getString("UserType", "");
    eid = sharedPreferences.getInt("eid", 0);
    Log.e("Name : ", mUsername);
    Log.e("eid : ", eid + "");

    // The first load passes no filters, so the full list is shown.
    getDataFromServer(null, null, null);
    getDataFromServerApprovals();

    // The refresh runs 2000 ms after the swipe and reloads without filters, so any active filter
    // is dropped; the spinner is stopped right after the request is queued, not when it returns.
    mSwiperefreshlayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
      // This method performs the actual data-refresh operation.
      // The method calls setRefreshing(false) when it's finished.
      getDataFromServer(null, null, null);
      mSwiperefreshlayout.setRefreshing(false);
    }, 2000));

  }

  /**
   * Each argument may be null to leave that filter out; classID and SectionID come from the filter
   * dialog and strFTS is trimmed non-empty search text.
   */
  private void getDataFromServer(Integer classID, Integer SectionID, String strFTS) {
    // The non-cancelable progress dialog blocks input until one of the callbacks or the offline
    // branch dismisses it.
    dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
    dialog.setTitleText(getResources().getString(R.string.pleaseWait));
    dialog.setCancelable(false);
    dialog.show();

    if (AndroidUtils.isInternetConnected(TchMyStudentActivity.this)) {
      try {
        Api
                .getRetrofitInstanceForAfterLogin()
                .create(ApiInterface.class)
                .getMyStudents(mUsername, mPassword, eid, mUserType, cursor1, classID, SectionID, strFTS)
                .enqueue(new Callback<JsonObject>() {
                  @Override
                  public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    // Dismissal happens first so the dialog closes on every outcome, including a
                    // null body, which otherwise shows nothing.
                    if (dialog.isShowing())
                      dialog.dismissWithAnimation();
                    if (response.body() != null) {

                      // Only status 1 counts as success; any other status shows the server's "err"
                      // text followed by " !!".
                      if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                        Gson gson = new Gson();
                        MyStudent mMyStudent = gson.fromJson(response.body(), MyStudent.class);

                        // A missing data object, missing list or empty list all take the no-data
                        // branch below.
                        if (mMyStudent.getData() != null && mMyStudent.getData().getStudents() != null && mMyStudent.getData().getStudents().size() > 0) {
                          rv_MyStudent.setVisibility(View.VISIBLE);
                          // The white background undoes the no-data image that an earlier empty
                          // result may have set on ll_parent.
                          ll_parent.setBackgroundColor(ContextCompat.getColor(TchMyStudentActivity.this, R.color.white));

                          int nextCursor = mMyStudent.getData().getCursor();
                          mHasNext = mMyStudent.getData().isHn();

                          // The current filters go to the adapter along with the next cursor and
                          // has-next flag.
                          setDataInStudentsList(mMyStudent.getData().getStudents(), nextCursor, mHasNext, classID, SectionID, strFTS);

                        } else {
                          rv_MyStudent.setVisibility(View.GONE);
                          Toast.makeText(TchMyStudentActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                          // An empty result hides the list and shows the no-data drawable as the
                          // parent background instead.
                          ll_parent.setBackground(ContextCompat.getDrawable(TchMyStudentActivity.this, R.drawable.no_data));
                        }
                      } else {
                        Toast.makeText(TchMyStudentActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                      }
                    }

                  }

                  @Override
                  public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (dialog.isShowing())
                      dialog.dismissWithAnimation();
                    Toast.makeText(TchMyStudentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                  }
                });
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
      // Offline, the dialog is closed at once and both a toast and the shared error dialog are
      // shown.
      if (dialog.isShowing())
        dialog.dismissWithAnimation();
      Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
      AndroidUtils.errorDialogShow(this);
    }
  }

  /**
   * Unlike the student request, this one shows no progress dialog and leaves the list untouched;
   * its only effect on success is to fill mProfileApproval.
   */
  private void getDataFromServerApprovals() {
    if (AndroidUtils.isInternetConnected(TchMyStudentActivity.this)) {
      try {
        Api
                .getRetrofitInstanceForAfterLogin()
                .create(ApiInterface.class)
                .getMyStudentsApprovals(mUsername, mPassword, eid, cursor1)
                .enqueue(new Callback<JsonObject>() {
                  @Override
                  public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {


                    // A null body is ignored; a non-null body with a status other than 1 shows its
                    // "err" text.
                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                      Gson gson = new Gson();
                      mProfileApproval = gson.fromJson(response.body(), ProfileApproval.class);

                    } else if (response.body() != null) {
                      Toast.makeText(TchMyStudentActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                    }

                  }

                  @Override
                  public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Toast.makeText(TchMyStudentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                  }
                });
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
      Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
      AndroidUtils.errorDialogShow(this);
    }
  }

  private void findViewByIds() {
    rv_MyStudent = findViewById(R.id.rv_MyStudent);
    mSwiperefreshlayout = findViewById(R.id.mSwiperefreshlayout);
    ll_parent = findViewById(R.id.ll_parent);
  }

  /**
   * Does nothing for a null or empty list; otherwise it installs a new vertical layout manager and
   * a new adapter, replacing whatever list was shown before.
   */
  private void setDataInStudentsList(List<Students> lst, int mCursor, boolean mHasNext, Integer classID, Integer SectionID, String strFTS) {
    try {
      if (lst != null && lst.size() > 0) {
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(TchMyStudentActivity.this);
        rv_MyStudent.setLayoutManager(horizontalLayoutManager);
        rv_MyStudent.setItemAnimator(new DefaultItemAnimator());
        rv_MyStudent.setHasFixedSize(true);

        AdapterForMyStudents mAdapterForStudent = new AdapterForMyStudents(TchMyStudentActivity.this, lst, mCursor, mHasNext, classID, SectionID, strFTS, rv_MyStudent);
        rv_MyStudent.setAdapter(mAdapterForStudent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Home goes through this class's onBackPressed rather than the default one.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    } else if (item.getItemId() == R.id.action_students) {
      try {
        // With approvals not yet loaded nothing happens; an empty student list shows a no-data
        // toast instead of the sheet.
        if (mProfileApproval != null &&
                mProfileApproval.getData() != null && mProfileApproval.getData().getStudents() != null) {
          if (mProfileApproval.getData().getStudents().size() > 0) {
            MyBottomSheet sheet = new MyBottomSheet(mProfileApproval);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
          } else {
            Toast.makeText(TchMyStudentActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (item.getItemId() == R.id.action_filletr) {
      // A new filter dialog is built on each tap, but the chosen ids live in fields, so values
      // from an earlier dialog remain until a spinner changes them.
      Dialog dialog = new Dialog(TchMyStudentActivity.this);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.layout_fillter_for_student);
      dialog.setCancelable(true);
      Spinner spin_class = dialog.findViewById(R.id.spin_class);
      Spinner spin_section = dialog.findViewById(R.id.spin_section);
      EditText et_fts = dialog.findViewById(R.id.et_fts);
      Button btn_update = dialog.findViewById(R.id.btn_update);

      // With no classes in the global list the class spinner gets no adapter, and only the search
      // text can satisfy the update button.
      if (Globalized.mGlobalListOfAllClassForEmpLogin.size() > 0) {
        try {
          // Index 0 is the "--select--" entry, so class i sits at index i + 1; for classes A (id
          // 5) and B (id 7) the items are ["--select--", "A", "B"], and picking index 2 looks up
          // "B" and gives spinClassID 7.
          String[] spinnerItems = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size() + 1];
          spinnerItems[0] = "--select--";
          for (int i = 0; i < Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++) {
            spinnerItems[i + 1] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
            mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(), String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
          }

          ArrayAdapter listAdapter = new ArrayAdapter
                  <>(TchMyStudentActivity.this, android.R.layout.simple_spinner_item, spinnerItems);
          listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          spin_class.setAdapter(listAdapter);

          spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

              // Choosing a real class resets the section and rebuilds the section spinner for that
              // class; choosing "--select--" empties the section spinner and clears both ids.
              if (spin_class.getSelectedItemPosition() != 0) {
                spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                spinSectionID = null;
                mGetSectionDataFromClassId(spinClassID, spin_section);
              } else {
                spin_section.setAdapter(null);
                spinClassID = null;
                spinSectionID = null;
              }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
          });


        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      btn_update.setOnClickListener(view -> {
        try {
          // Update needs a class or non-empty trimmed search text; the section is optional and is
          // sent as null when none was chosen.
          if (spinClassID != null || !et_fts.getText().toString().trim().equalsIgnoreCase("")) {
            dialog.dismiss();

            String strSearch = null;
            // Whitespace-only text counts as empty and is sent as null, so the server gets no
            // search filter.
            if (et_fts.getText().toString().trim().equalsIgnoreCase("")) {
              strSearch = null;
            } else {
              strSearch = et_fts.getText().toString().trim();
            }
            getDataFromServer(spinClassID, spinSectionID, strSearch);
          } else {
            Toast.makeText(TchMyStudentActivity.this, "Please select at least one filter !", Toast.LENGTH_SHORT).show();
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      });

      dialog.show();
    }

    return true;
  }


  /**
   * Keeps the global sections whose class id equals the chosen class, skipping null entries and
   * those with class id 0; when none match, the section spinner is not touched.
   */
  private void mGetSectionDataFromClassId(Integer spinClassID, Spinner spin_section) {
    try {
      List<AllSections> lstSection = new ArrayList<>();
      if (Globalized.mGlobalListOfAllSectionForEmpLogin.size() > 0) {
        for (AllSections mData : Globalized.mGlobalListOfAllSectionForEmpLogin) {
          if (mData != null && mData.getClass_id() != 0) {
            if (mData.getClass_id() == spinClassID) {
              lstSection.add(mData);
            }
          }
        }

        if (lstSection.size() > 0) {
          try {
            // Same layout as the class spinner: "--select--" at index 0 and section i at index i +
            // 1.
            String[] spinnerItems = new String[lstSection.size() + 1];
            spinnerItems[0] = "--select--";
            mHashMapForSection.clear();
            for (int i = 0; i < lstSection.size(); i++) {
              spinnerItems[i + 1] = lstSection.get(i).getName();
              mHashMapForSection.put(lstSection.get(i).getName(), String.valueOf(lstSection.get(i).getId()));
            }

            ArrayAdapter listAdapter = new ArrayAdapter
                    <>(TchMyStudentActivity.this, android.R.layout.simple_spinner_item, spinnerItems);
            listAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_section.setAdapter(listAdapter);

            spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real section sets spinSectionID; choosing "--select--" here leaves the
                // previous value in place.
                if (spin_section.getSelectedItemPosition() != 0) {
                  spinSectionID = Integer.valueOf(Objects.requireNonNull(mHashMapForSection.get(spin_section.getSelectedItem().toString())));
                }
              }

              @Override
              public void onNothingSelected(AdapterView<?> parent) {

              }
            });


          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    try {
      MySharedPefrences.mGetLoginDetails(TchMyStudentActivity.this, mUsername, mPassword);
    } catch (Exception e) {
      super.onBackPressed();
      e.printStackTrace();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    try {
      MenuInflater mInflater = getMenuInflater();
      mInflater.inflate(R.menu.fillter, menu);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }
}
