/*
 * Shows one notification passed in through the intent extras and, when it is not yet marked read,
 * tells the server it has been read. The read request is fire-and-forget: both callbacks are
 * empty, so the screen looks the same whether it succeeds or fails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllNotificationsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_notifications_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.notifications));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tv_subject = findViewById(R.id.tv_subject);
        TextView tv_Date = findViewById(R.id.tv_Date);
        TextView tv_desc = findViewById(R.id.tv_desc);

        // A missing NoteID falls back to 0, which the check below treats as no notification to
        // mark.
        int noteId = getIntent().getIntExtra("NoteID", 0);
        tv_subject.setText(getIntent().getStringExtra("Title"));
        tv_desc.setText(getIntent().getStringExtra("Message"));
        tv_Date.setText(getIntent().getStringExtra("sentOn"));
        // Read arrives as a Serializable and is cast to Boolean; when the extra is absent this is
        // null and counts as unread.
        Boolean isRead = (Boolean) getIntent().getSerializableExtra("Read");

        // All three must hold: for example Read absent, NoteID 42 and a connection sends the
        // request, while Read true, a NoteID of 0 or no connection skips it with no message.
        if ((isRead == null || !isRead) && noteId != 0 && AndroidUtils.isInternetConnected(this)) {
            SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            String mUsername = mPreferences.getString("Username", "");
            String mPassword = mPreferences.getString("Password", "");
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Credentials default to empty strings if none are stored, and the request goes
                // out regardless.
                apiInterface.mReadNotificationLeave(mUsername, mPassword, noteId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
