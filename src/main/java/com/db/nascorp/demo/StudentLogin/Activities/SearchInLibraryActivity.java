/*
 * Searches the library through one of two endpoints and lists the books found. onCreate reads the
 * stored login and the mFromStudentOrTeacher extra, sets up the list and runs an empty search at
 * once, so the screen opens with results; the button repeats the search with the trimmed text.
 * mSearchBooks shows a blocking progress dialog and picks the endpoint. On a reply it either hands
 * the books, with the cursor and flag from the response, to AdapterForSearchBooks, or it clears
 * the list and shows the no-data background.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibrarySearch;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForSearchBooks;

import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchInLibraryActivity extends AppCompatActivity {

    private RecyclerView rv_books;
    private LinearLayout ll_parent;
    private EditText et_search;
    private String mUsername, mPassword;
    /**
     * A value of 1 selects the student search endpoint; any other value, including the default 2
     * when the extra is missing, selects the teacher endpoint.
     */
    private int mFromStudentOrTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_in_library);

        rv_books = findViewById(R.id.rv_books);
        ll_parent = findViewById(R.id.ll_parent);
        et_search = findViewById(R.id.et_search);
        Button btn_search = findViewById(R.id.btn_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.searchBooks));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 2);

        SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPreferences.getString("Username", "");
        mPassword = mPreferences.getString("Password", "");

        // The layout manager is set once here; each search only swaps the adapter.
        rv_books.setLayoutManager(new LinearLayoutManager(this));
        btn_search.setOnClickListener(v -> mSearchBooks(et_search.getText().toString().trim()));

        // The empty term is sent as it is, so whatever the server returns for it fills the first
        // screen.
        mSearchBooks("");
    }

    /**
     * fts is the search text sent to the server; the same method serves both the first load and
     * each button press.
     */
    private void mSearchBooks(String fts) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // When offline, no call is made and an error dialog is shown instead.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<LibrarySearch> call;
                if (mFromStudentOrTeacher == 1) {
                    call = apiInterface.getSearchLibrary(mUsername, mPassword, "1", fts);
                } else {
                    call = apiInterface.getTeacherSearchLibrary(mUsername, mPassword, "1", fts);
                }
                call.enqueue(new Callback<LibrarySearch>() {
                    @Override
                    public void onResponse(@NonNull Call<LibrarySearch> call, @NonNull Response<LibrarySearch> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // A null body only dismisses the dialog and leaves the previous list in
                        // place.
                        LibrarySearch search = response.body();
                        if (search != null) {
                            // Results count only when the status is "1" and the books list is
                            // non-empty; for example, status "1" with zero books still shows the
                            // no-data background.
                            if ("1".equalsIgnoreCase(search.getStatus()) && search.getData() != null
                                    && search.getData().getBooks() != null && search.getData().getBooks().size() > 0) {
                                ll_parent.setBackground(null);
                                rv_books.setAdapter(new AdapterForSearchBooks(SearchInLibraryActivity.this, search.getData().getBooks(),
                                        search.getData().getCursor(), search.getData().isHn(), rv_books, mFromStudentOrTeacher));
                            } else {
                                // Clearing the adapter keeps older results from showing over the
                                // no-data background.
                                rv_books.setAdapter(null);
                                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LibrarySearch> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(SearchInLibraryActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the up arrow goes back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
