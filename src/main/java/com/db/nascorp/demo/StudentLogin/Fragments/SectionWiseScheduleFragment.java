/*
 * Shows, for a class chosen in a spinner, the schedule of each of its sections. onCreateView reads
 * the stored username and password into fields and fills the spinner from
 * Globalized.mGlobalListOfAllClassForEmpLogin, mapping each class name to its id in
 * mHashMapForClass. Selecting an item looks up that id and calls mGetDataFromServer, which shows a
 * progress dialog and requests the class schedule. The reply either binds sections plus periods to
 * AdapterForClassScheduleSections or swaps in a no-data background. When the global class list is
 * empty, the spinner stays empty and no request is ever made.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForClassScheduleSections;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule.SectionWiseSchedule;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SectionWiseScheduleFragment extends Fragment {
    private Spinner spin_class;
    /**
     * Maps a class display name to its id, stored as a string. With duplicate names the later put
     * wins, so every entry with that name resolves to the last id.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Holds the id of the last selected class, rewritten on every selection.
     */
    private Integer spinClassID = null;

    private LinearLayout ll_parent;
    private RecyclerView mRecyclerViewSection;
    /**
     * Read once in onCreateView and reused for every request.
     */
    private String mUsername, mPassword;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section_wise_schedule, container, false);
        mFindViewByID(view);

        SharedPreferences preferences = requireActivity().getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");

        if (Globalized.mGlobalListOfAllClassForEmpLogin.size() > 0) {
            try {
                // SPINNER FOR CLASS
                String[] mArrayForClass = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size()];
                for (int i = 0; i < Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++) {
                    // Array slot i and list index i refer to the same class, so spinner positions
                    // follow the global list order.
                    mArrayForClass[i] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
                    mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(), String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
                }

                ArrayAdapter<String> aa = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mArrayForClass);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Set The Adapter
                spin_class.setAdapter(aa);
                // Android spinners usually report the initial selection as well, so the first
                // class is typically requested without any user action.
                spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // On selecting a spinner item
                        try {
                            // The selected name is looked up in the map and the id string is
                            // parsed; for example, "12" becomes 12. requireNonNull throws for a
                            // name that is not in the map, and the catch below then skips the
                            // request.
                            spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                            mGetDataFromServer(spinClassID);
                        } catch (Exception e) {
                            e.printStackTrace();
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

        return view;
    }

    private void mFindViewByID(View view) {
        spin_class = view.findViewById(R.id.spin_class);
        ll_parent = view.findViewById(R.id.ll_parent);
        mRecyclerViewSection = view.findViewById(R.id.mRecyclerViewSection);
    }

    /**
     * Sends one request for the given class id and drives the dialog and views from its reply.
     */
    private void mGetDataFromServer(Integer classId) {
        final SweetAlertDialog dialog;
        dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        try {
            if (AndroidUtils.isInternetConnected(requireActivity())) {
                try {
                    ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                    // The class id is sent together with the credentials read in onCreateView.
                    mApiInterface.getClassWiseScheduleForAdmin(mUsername, mPassword, classId).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Stops here if the fragment was detached while the request was in
                                // flight, since the code below needs resources and views.
                                if (!isAdded()) return;

                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    try {
                                        SectionWiseSchedule sectionWiseSchedule = new Gson().fromJson(response.body(), SectionWiseSchedule.class);

                                        // The list is shown only when at least one section exists;
                                        // otherwise the no_data drawable replaces the white
                                        // background.
                                        if (sectionWiseSchedule.getData() != null && sectionWiseSchedule.getData().getSections() != null && sectionWiseSchedule.getData().getSections().size() > 0) {
                                            mRecyclerViewSection.setVisibility(View.VISIBLE);
                                            ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                                            // Inserts a header row built from two title strings at
                                            // index 0 of the parsed periods, so the adapter's
                                            // first period entry is a heading. It runs once per
                                            // reply on a freshly parsed list.
                                            sectionWiseSchedule.getData().getPeriods().add(0, new WeeklySchedulePeriods(getResources().getString(R.string.title1), getResources().getString(R.string.title2)));

                                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                            mRecyclerViewSection.setLayoutManager(layoutManager);
                                            mRecyclerViewSection.setItemAnimator(new DefaultItemAnimator());
                                            // Sections and the header-prefixed periods are passed
                                            // together; a new adapter replaces the previous
                                            // class's list.
                                            AdapterForClassScheduleSections adapter = new AdapterForClassScheduleSections(requireActivity(), sectionWiseSchedule.getData().getSections(), sectionWiseSchedule.getData().getPeriods());
                                            mRecyclerViewSection.setAdapter(adapter);
                                            mRecyclerViewSection.setHasFixedSize(true);
                                        } else {
                                            mRecyclerViewSection.setVisibility(View.GONE);
                                            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                        }
                                    } catch (Exception e) {
                                        // A parse or binding error is only logged, leaving
                                        // whatever list was shown before.
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A non-1 status clears the list, shows no_data and displays
                                    // the server's "err" text with "!" appended.
                                    mRecyclerViewSection.setVisibility(View.GONE);
                                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                                    Toast.makeText(getActivity(), response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (!isAdded()) return;
                                Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                            // A network failure dismisses the dialog and shows a generic toast but
                            // keeps the previous class's list on screen.
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (!isAdded()) return;
                            Toast.makeText(getActivity(), getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    if (dialog.isShowing()) {
                        // Exceptions while building or enqueuing the call dismiss the
                        // non-cancelable dialog so it cannot stay up.
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(getActivity());
            }
        } catch (Exception e) {
            // Catches errors from the connectivity check or the offline branch; they are logged
            // only.
            e.printStackTrace();
        }
    }
}
