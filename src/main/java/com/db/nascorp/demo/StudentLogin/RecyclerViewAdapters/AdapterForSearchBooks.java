/*
 * Shows a scrolling list of library book search results and pulls further pages from the server as
 * the user reaches the end. Binding the last row checks the stored cursor and has-next flag. When
 * both allow it, loadDataOnServer asks either the student or the teacher search endpoint for page
 * cursor + 1, using the saved login details. A successful page is appended to the same list object
 * this adapter displays. setListOfBooks then installs a fresh adapter on the RecyclerView carrying
 * the new cursor and flag, so each page hands its paging state forward to a new instance rather
 * than updating this one.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibraryBooks;
import com.db.nascorp.demo.StudentLogin.Entity.Library.LibrarySearch;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForSearchBooks extends RecyclerView.Adapter<AdapterForSearchBooks.MyViewHolder> {

    private final Context mContext;
    private final List<LibraryBooks> mLibraryBooksList;
    /**
     * Page number of the last loaded page as given by the server; zero blocks further loading in
     * onBindViewHolder, and the next request asks for cursor + 1.
     */
    private int cursor;
    /**
     * Server's has-next flag for the page in cursor; it is set only in the constructor and never
     * changed by this instance.
     */
    private boolean mHasNext;
    /**
     * Copies of the cursor and has-next flag from the latest response; the callbacks write them
     * and pass them straight into setListOfBooks, while cursor and mHasNext on this instance stay
     * as they were.
     */
    int cursor1 = 1;
    boolean mHasNext1 = false;
    /**
     * Progress dialog for the current page request; it is replaced on every call to
     * loadDataOnServer and dismissed by whichever callback or connectivity branch ends that
     * request.
     */
    private SweetAlertDialog dialog;
    /**
     * The list view this adapter is attached to; setListOfBooks puts a new layout manager and a
     * new adapter onto it.
     */
    private RecyclerView rv_books;
    private String mUsername, mPassword;
    private int mFromWhere; // 1 based student and 2 based on teacher


    /**
     * The list is stored by reference, so pages appended in setListOfBooks grow this same list
     * object, which later adapters share.
     */
    public AdapterForSearchBooks(Context mContext, List<LibraryBooks> mLibraryBooksList, int cursor, boolean mHasNext,
                                 RecyclerView rv_books , int mFromWhere) {
        this.mContext = mContext;
        this.mLibraryBooksList = mLibraryBooksList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.rv_books = rv_books;
        this.mFromWhere=mFromWhere;
    }


    @NonNull
    @Override
    public AdapterForSearchBooks.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_search_book, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSearchBooks.MyViewHolder holder, int position) {

        try {
            // With a non-empty list the load-more label is hidden on every row.
            if (mLibraryBooksList != null && mLibraryBooksList.size() > 0) {
                holder.tv_load_more.setVisibility(View.GONE);

                // Each field falls back to the not-available string when it is null or empty;
                // equalsIgnoreCase against an empty string is only an emptiness test.
                if (mLibraryBooksList.get(position).getAccessionNo() != null && !mLibraryBooksList.get(position).getAccessionNo().equalsIgnoreCase("")) {
                    holder.tv_accession_no.setText("Accession No : " + mLibraryBooksList.get(position).getAccessionNo());
                } else {
                    holder.tv_accession_no.setText("Accession No : " + mContext.getResources().getString(R.string.na));
                }


                if (mLibraryBooksList.get(position).getStatus() != null && !mLibraryBooksList.get(position).getStatus().equalsIgnoreCase("")) {
                    holder.tv_status.setText("Status : " + mLibraryBooksList.get(position).getStatus());
                } else {
                    holder.tv_status.setText("Status : " + mContext.getResources().getString(R.string.na));
                }

                if (mLibraryBooksList.get(position).getLibrary() != null && !mLibraryBooksList.get(position).getLibrary().equalsIgnoreCase("")) {
                    holder.tv_library.setText("Library : " + mLibraryBooksList.get(position).getLibrary());
                } else {
                    holder.tv_library.setText("Library : " + mContext.getResources().getString(R.string.na));
                }

                if (mLibraryBooksList.get(position).getRack() != null && !mLibraryBooksList.get(position).getRack().equalsIgnoreCase("")) {
                    holder.tv_rack.setText("Rack : " + mLibraryBooksList.get(position).getRack());
                } else {
                    holder.tv_rack.setText("Rack : " + mContext.getResources().getString(R.string.na));
                }

                if (mLibraryBooksList.get(position).getTitle() != null && !mLibraryBooksList.get(position).getTitle().equalsIgnoreCase("")) {
                    holder.tv_book_name.setText("Book Title : " + mLibraryBooksList.get(position).getTitle());
                } else {
                    holder.tv_book_name.setText("Book Title : " + mContext.getResources().getString(R.string.na));
                }
                // Last row bound: fetch the next page if the server reported one
                if (position == mLibraryBooksList.size() - 1) {
                    // A cursor of 0 or a false has-next flag ends paging. For example, cursor 3
                    // with mHasNext true requests page 4, while cursor 0 only shows the no-more
                    // toast. The check runs on every bind of the last row, so scrolling back to it
                    // can repeat the request or the toast.
                    if (cursor != 0 && mHasNext) {
                        loadDataOnServer();
                    } else {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        } catch (Exception ex) {
            // Any binding error is printed, and the row keeps whatever text was already set before
            // the failure.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Size of the shared list, which includes every page appended so far.
        return mLibraryBooksList.size();
    }

    /**
     * Holds the row's six text views, looked up once for each inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_accession_no, tv_status, tv_library, tv_rack, tv_book_name, tv_load_more;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_accession_no = itemView.findViewById(R.id.tv_accession_no);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_library = itemView.findViewById(R.id.tv_library);
            tv_rack = itemView.findViewById(R.id.tv_rack);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
        }
    }


    /**
     * Shows a non-cancelable progress dialog, then requests the next page asynchronously;
     * Retrofit's enqueue returns at once, and the result arrives later in onResponse or onFailure
     * on the callback.
     */
    private void loadDataOnServer() {
        dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Credentials are read from the LoginDetails preferences on each call; missing keys become
        // empty strings, which are sent as they are.
        SharedPreferences sharedpreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedpreferences.getString("Username", "");
        mPassword = sharedpreferences.getString("Password", "");
        if (mFromWhere==1) {
            // Without a connection, the dialog is closed at once, a toast and an error dialog are
            // shown, and no request is made.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // The page argument is one past the stored cursor, and the last argument is
                    // sent empty.
                    Call<LibrarySearch> call = Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .getSearchLibrary(
                                    mUsername,
                                    mPassword,
                                    String.valueOf(cursor + 1),
                                    ""
                            );
                    call.enqueue(new Callback<LibrarySearch>() {
                        @Override
                        public void onResponse(Call<LibrarySearch> arg0, Response<LibrarySearch> response) {
                            // Retrofit gives a null body for non-success HTTP responses too, so
                            // those also fall to the something-went-wrong toast.
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Status "1" marks success; a successful response with no books
                                // only closes the dialog and leaves the list unchanged.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                    if (response.body().getData() != null && response.body().getData().getBooks() != null &&
                                            response.body().getData().getBooks().size() > 0) {
                                        // The server's cursor and hn flag become the paging state
                                        // of the replacement adapter.
                                        cursor1 = response.body().getData().getCursor();
                                        mHasNext1 = response.body().getData().isHn();
                                        setListOfBooks(response.body().getData().getBooks(), cursor1, mHasNext1, mFromWhere);

                                    }
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<LibrarySearch> call, Throwable t) {
                            // A network or conversion failure closes the dialog and tells the
                            // user, leaving the current list as it is.
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        }
        else if (mFromWhere==2) {
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Call<LibrarySearch> call = Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .getTeacherSearchLibrary(
                                    mUsername,
                                    mPassword,
                                    String.valueOf(cursor + 1),
                                    ""
                            );
                    call.enqueue(new Callback<LibrarySearch>() {
                        @Override
                        public void onResponse(Call<LibrarySearch> arg0, Response<LibrarySearch> response) {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                    if (response.body().getData() != null && response.body().getData().getBooks() != null &&
                                            response.body().getData().getBooks().size() > 0) {
                                        // Same handoff as the student branch: the response's
                                        // cursor and flag go to the next adapter.
                                        cursor1 = response.body().getData().getCursor();
                                        mHasNext1 = response.body().getData().isHn();
                                        setListOfBooks(response.body().getData().getBooks(), cursor1, mHasNext1,mFromWhere);

                                    }
                                } else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<LibrarySearch> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        }
    }


    /**
     * Appends the new page to the shared list and replaces this adapter on rv_books with a new one
     * carrying the updated cursor and flag. The cursor parameter hides the field of the same name,
     * so this instance's own cursor is not changed. Example: with 10 rows shown and a response of
     * 10 books and cursor 2, the list grows to 20 and the new adapter holds cursor 2; binding row
     * 19 in it asks for page 3.
     */
    private void setListOfBooks(List<LibraryBooks> libraryBooksList, int cursor, boolean mHasNext1 , int mFromWhere) {
        try {
            if (libraryBooksList != null && libraryBooksList.size() > 0) {
                // Appending before the new adapter is built means it sees the old and new rows
                // together in one list.
                mLibraryBooksList.addAll(libraryBooksList);
                LinearLayoutManager llm = new LinearLayoutManager(mContext);
                rv_books.setLayoutManager(llm);
                AdapterForSearchBooks adapterForSearchBooks = new AdapterForSearchBooks(mContext, mLibraryBooksList, cursor, mHasNext1, rv_books , mFromWhere);
                rv_books.setAdapter(adapterForSearchBooks);
                rv_books.setItemAnimator(new DefaultItemAnimator());
                rv_books.setHasFixedSize(true);
                // Asks the freshly attached adapter to redraw the combined list.
                adapterForSearchBooks.notifyDataSetChanged();
            } else {
                // Reached only when this is called with a null or empty page.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
