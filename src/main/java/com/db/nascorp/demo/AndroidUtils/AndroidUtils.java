/*
 * Collects stateless static helpers used across screens: a connectivity check, an error dialog
 * that closes its activity, date and random-name generation, copying a content URI into the public
 * Downloads folder and locating it again, Gson serialisation of attachment records, and a
 * multipart upload. mUploadFile combines several of them: it calls isInternetConnected before
 * sending and getJsonFromObj to turn the returned file record into the string handed to its
 * callback.
 */
package com.db.nascorp.demo.AndroidUtils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AndroidUtils {
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // below treats as not connected.
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        boolean isConnected = (networkInfo != null && networkInfo.isConnected());
        if (isConnected) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return true;
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }
        // Only Wi-Fi and mobile connections count as connected
        return false;
    }

    /**
     * The context must be an Activity because the OK handler casts it and finishes it; the dialog
     * cannot be cancelled, so OK is the only way out and it always closes the screen.
     */
    public static void errorDialogShow(Context mContext) {
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mContext.getResources().getString(R.string.errormesage));
        pDialog.setContentText(mContext.getResources().getString(R.string.dataConnectionNO));
        pDialog.setCancelable(false);
        pDialog.setConfirmText("OK!").setConfirmClickListener((Sweetdialog) -> {
            Sweetdialog.dismissWithAnimation();
            ((Activity) mContext).finish();
        });
        pDialog.show();
    }

    public static String getCurrentDate() {
        // Produces a zero-padded year-month-day string in the device's default locale and time
        // zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date currentDate = new Date();
        String formattedDate = dateFormat.format(currentDate);
        return formattedDate;
    }


    public static String mGetFileName() {
        Random random = new Random();
        // nextInt(90000000) yields 0 to 89999999; adding 10000000 shifts that to 10000000 to
        // 99999999, so the name always has exactly eight digits, e.g. 0 becomes "10000000". Values
        // are random, so two calls can repeat.
        String code = String.valueOf(random.nextInt(90000000) + 10000000);
        return code;
    }

    /**
     * Copies the stream behind a content URI into the public Downloads folder under fileName;
     * FileOutputStream truncates any existing file with that name. IOExceptions are only printed.
     */
    public static void writeToFileRecommendedLocation(Context context, Uri uri, String fileName) {
        try {
            // Open input stream from the content URI
            InputStream inputStream = context.getContentResolver().openInputStream(uri);

            // Get the recommended storage location
            File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!downloadsFolder.exists()) {
                downloadsFolder.mkdirs(); // Create the directory if it doesn't exist
            }

            // Create the file object
            File file = new File(downloadsFolder, fileName);

            // Write the file contents to the recommended storage location
            FileOutputStream outputStream = new FileOutputStream(file);

            // Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            inputStream.close();
            outputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the display name from the first row of the provider's query, or null when the cursor
     * is null or empty or has no DISPLAY_NAME column.
     */
    public static String getFileNameFromUri(Context context, Uri uri) {
        String fileName = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex != -1) {
                fileName = cursor.getString(nameIndex);
            }
            cursor.close();
        }
        return fileName;
    }

    /**
     * Returns the Gson JSON form of the attachment, or an empty string if serialisation throws.
     */
    public static String getJsonFromObj(Attachments attachments) {
        String jsonAsString = "";
        try {
            Gson gson = new Gson();
            jsonAsString = gson.toJson(attachments);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonAsString;
    }

    /**
     * Only builds the path in Downloads; the returned File may not exist, so callers should check
     * before reading.
     */
    public static File retrieveFromFileRecommendedLocation(String fileName) {
        // Get the recommended storage location
        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Create the file object
        File file = new File(downloadsFolder, fileName);
        return file;
    }

    // Uploads a file to the school (uplFileMul) behind a progress dialog, then hands on the stored file's JSON
    public static void mUploadFile(Activity mActivity, String mUsername, String mPassword, File file, Consumer<String> mOnUploaded) {
        // The progress dialog is shown before the connectivity check, so every path below
        // (offline, success, failure) dismisses it.
        SweetAlertDialog pDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mActivity.getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();

        if (isInternetConnected(mActivity)) {
            // The file goes in a multipart part named "file", with username and password sent
            // alongside as plain-text parts.
            RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);
            MultipartBody.Part fileToSend = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(username, password, fileToSend).enqueue(new Callback<FileUpload>() {
                @Override
                public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    // Success requires a body whose status equals "1" ignoring case and that has
                    // non-null data and a non-null file; anything else shows a generic error toast
                    // and the callback is not called.
                    if (response.body() != null && "1".equalsIgnoreCase(response.body().getStatus())
                            && response.body().getData() != null && response.body().getData().getFile() != null) {
                        mOnUploaded.accept(getJsonFromObj(response.body().getData().getFile()));
                    } else {
                        Toast.makeText(mActivity, mActivity.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                    // Every transport failure shows the timeout message, whatever the cause.
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
        }
    }

}
