/*
 * Builds one DownloadManager request and enqueues it, then shows a toast saying the download has
 * started. The system service does the transfer and shows a notification that stays after the
 * download completes.
 */
package com.db.nascorp.demo.Utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;

// Hands an attachment to Android's download manager, into Downloads
public class DownloadFileClass {

    public static void mDownloadFileHere(Context mContext, String servingUrl, String downloadFilePath) {
        // A non-empty servingUrl is used as it is. Otherwise downloadFilePath is appended to
        // Api.BASE_URL_After_Login with no separator added, so the path must supply its own
        // leading part.
        String url = servingUrl != null && !servingUrl.equalsIgnoreCase("") ? servingUrl : Api.BASE_URL_After_Login + downloadFilePath;
        // The file name is the last path segment of downloadFilePath, or of the URL when the path
        // is empty or null. For example, "docs/a.pdf" is saved as "a.pdf" in Downloads.
        String fileName = Uri.parse(downloadFilePath != null && !downloadFilePath.equalsIgnoreCase("") ? downloadFilePath : url).getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(mContext, mContext.getResources().getString(R.string.downloading), Toast.LENGTH_SHORT).show();
    }
}
