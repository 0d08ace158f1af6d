/*
 * Lists books from the public Google Books volumes search and lets the user run new searches.
 * onCreate sets up the toolbar, reads the stored username and password, and immediately searches
 * for "All Books". Each submitted query calls the same getDataFromServer, which shows a blocking
 * progress dialog, builds the query path and, when results are present, replaces the list adapter.
 * Both the toolbar home button and the system back key go through onBackPressed, which hands the
 * stored credentials to MySharedPefrences.mGetLoginDetails instead of simply closing.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore.OnlineBooksStore;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForEBooks;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NascorpEBookActivity extends AppCompatActivity {
    private RecyclerView rv_emp_book;

    /**
     * Read from the LoginDetails preferences and used only when navigating back.
     */
    private String mUsername, mPassword;
    private SearchView search_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nascorp_ebook);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolBarTitle.setText(getResources().getString(R.string.Ebook));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences userDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = userDetails.getString("Username", "");
        mPassword = userDetails.getString("Password", "");

        // The first load runs with a fixed keyword, so the list fills before the user types
        // anything.
        getDataFromServer("All Books");

        try {
            search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning true marks the submit as handled, so SearchView does not run its
                    // default action.
                    getDataFromServer(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves typing to SearchView's default behaviour; searches
                    // run only on submit.
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Starts one asynchronous search for the keyword and, on a response with items, binds them to
     * the RecyclerView. Each call creates its own progress dialog, which the callbacks capture and
     * dismiss.
     */
    private void getDataFromServer(String searchKeyWord) {
        SweetAlertDialog dialog = new SweetAlertDialog(NascorpEBookActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // A separate Retrofit instance is built for this host, so the post-login base URL is not
        // involved.
        String mBaseUrl = "https://www.googleapis.com";
        String mSearchKeyWord = searchKeyWord;
        // The keyword is appended directly to the query path; for example "All Books" gives
        // "/books/v1/volumes?q=All Books".
        String URL_Part = "/books/v1/volumes?q=" + mSearchKeyWord;

        if (AndroidUtils.isInternetConnected(NascorpEBookActivity.this)) {
            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForGoogleMap(mBaseUrl).create(ApiInterface.class);
                Call<JsonObject> mCall = mApiInterface.getGoogleEBooks(URL_Part);
                mCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        try {
                            if (response.body() != null) {
                                // The dialog is dismissed before items are checked, so an empty
                                // result leaves the previous list on screen with no message.
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();

                                // If the response has no "items" field, get returns null and the
                                // resulting exception is only printed by the catch below.
                                if (response.body() != null && response.body().get("items").getAsJsonArray().size() > 0) {
                                    Gson mGson = new Gson();
                                    OnlineBooksStore mBookStore = mGson.fromJson(response.body(), OnlineBooksStore.class);
                                    if (mBookStore.getItems() != null && mBookStore.getItems().size() > 0) {
                                        // The layout manager, animator and adapter are rebuilt on
                                        // each successful search rather than updating the existing
                                        // adapter.
                                        LinearLayoutManager eLayoutManager = new LinearLayoutManager(NascorpEBookActivity.this);
                                        rv_emp_book.setLayoutManager(eLayoutManager);
                                        rv_emp_book.setItemAnimator(new DefaultItemAnimator());
                                        rv_emp_book.setHasFixedSize(true);

                                        AdapterForEBooks mAdapter = new AdapterForEBooks(NascorpEBookActivity.this, mBookStore.getItems());
                                        rv_emp_book.setAdapter(mAdapter);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // A null body, which Retrofit returns for non-2xx responses, shows
                                // the generic error toast.
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                Toast.makeText(NascorpEBookActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(NascorpEBookActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline searches are never sent; the user sees a toast and the shared error dialog.
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(NascorpEBookActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(NascorpEBookActivity.this);
        }


    }

    private void findViewByIDs() {
        rv_emp_book = findViewById(R.id.rv_emp_boos);
        search_view = findViewById(R.id.search_view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home button is handled, but true is returned for every item, so no
        // other handler sees the selection.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // The default back behaviour runs only if this call throws; otherwise navigation is
            // left to MySharedPefrences.mGetLoginDetails with the stored credentials.
            MySharedPefrences.mGetLoginDetails(NascorpEBookActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

}
