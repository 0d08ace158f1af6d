/*
 * Shows a fee payment history, one card per FeePaidDetails entry with balance, receipt number,
 * date, mode and amount. Each field falls back to the "na" string resource when it is missing or
 * empty. When the adapter is built with showRct true, each card gets a print link that opens the
 * server's fee-receipt page in whichever app handles the URL. That link uses credentials and the
 * sid read from the LoginDetails preferences during binding. The class also holds a Retrofit
 * request for a printable invoice and a WebView printing path, in which mShowPaymentInvoiceOnPage
 * loads HTML and its page-finished callback hands the view to createWebPrintJob.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.FeePaidDetails;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Invoice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForPaidFeeList extends RecyclerView.Adapter<AdapterForPaidFeeList.MyViewHolder> {
    /**
     * The first format parses the server's yyyy-MM-dd dates and the second redisplays them as
     * dd/MMM/yyyy with English month abbreviations, so month 04 appears as "Apr".
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
    private Context mContext;
    private List<FeePaidDetails> mList;
    /**
     * Keeps the printing WebView referenced from the start of its HTML load until its
     * page-finished callback, which clears it after creating the print job.
     */
    private WebView mWebView;
    /**
     * Fixed at construction; it decides whether any card shows the print link.
     */
    private boolean isShowRct;


    /**
     * These credential fields are overwritten on every bind and read by the print-link listeners
     * only when a tap happens, so every listener uses the values from the most recent bind.
     */
    private String mUsername;
    private String mPassword;
    private int sid;
    private int pid;

    public AdapterForPaidFeeList(Context context, List<FeePaidDetails> list, boolean showRct) {
        mContext = context;
        mList = list;
        isShowRct = showRct;
    }

    @NonNull
    @Override
    public AdapterForPaidFeeList.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_paid_fee_details, parent, false);
        return new MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForPaidFeeList.MyViewHolder holder, int position) {
        try {
            if (mList != null) {
                // Read the saved login details
                SharedPreferences sh = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                mUsername = sh.getString("Username", "");
                mPassword = sh.getString("Password", "");
                sid = sh.getInt("sid", 0);
                pid = sh.getInt("pid", 0);

                // Each field follows the same rule: a non-null, non-empty value is shown after its
                // label, and anything else shows the "na" resource.
                if (mList.get(position).getBal() != null && !mList.get(position).getBal().equalsIgnoreCase("")) {
                    holder.tv_bal.setText("Bal :  " + mList.get(position).getBal());
                } else {
                    holder.tv_bal.setText("Bal : " + mContext.getResources().getString(R.string.na));
                }
                if (mList.get(position).getReceiptNo() != null && !mList.get(position).getReceiptNo().equalsIgnoreCase("")) {
                    holder.tv_receipt.setText("Receipt No  :  " + mList.get(position).getReceiptNo());
                } else {
                    holder.tv_receipt.setText("Receipt No  : " + mContext.getResources().getString(R.string.na));
                }
                if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {
                    // A date that does not match yyyy-MM-dd throws a ParseException. The outer
                    // catch logs it and skips the remaining steps for this row, so mode, amount
                    // and the print link keep whatever the recycled holder last showed.
                    Date date = mSimpleDateFormat1.parse(mList.get(position).getDate());
                    String date1 = mSimpleDateFormat2.format(date);
                    holder.tv_date.setText("Date :  " + date1);
                } else {
                    holder.tv_date.setText("Date : " + mContext.getResources().getString(R.string.na));
                }
                // Unlike the other fields, a present mode is shown as is, without a "Mode :"
                // label.
                if (mList.get(position).getMode() != null && !mList.get(position).getMode().equalsIgnoreCase("")) {
                    holder.tv_mode.setText(mList.get(position).getMode());
                } else {
                    holder.tv_mode.setText("Mode : " + mContext.getResources().getString(R.string.na));
                }


                if (mList.get(position).getAmount() != null && !mList.get(position).getAmount().equalsIgnoreCase("")) {
                    holder.tv_ammount.setText("Amount : " + mList.get(position).getAmount());
                } else {
                    holder.tv_ammount.setText("Amount : " + mContext.getResources().getString(R.string.na));
                }

                if (isShowRct) {
                    holder.tv_print.setVisibility(View.VISIBLE);
                    holder.tv_print.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // A receipt id of 0 is treated as having no receipt, and the tap
                                // does nothing.
                                if (mList.get(position).getId() != 0) {
                                    SharedPreferences sh = mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                                    String BaseURLs = sh.getString("BaseURL", "");
                                    // The host comes from a separate LoginDetails_BaseUrl
                                    // preferences file. Username and password pass through
                                    // Uri.encode so that reserved characters survive inside the
                                    // query string, while sid and the receipt id are appended as
                                    // plain integers.
                                    String url = "https://" + BaseURLs + "/gw/mob/stuFeeRctPrint?un=" + Uri.encode(mUsername) + "&pwd=" + Uri.encode(mPassword) + "&sid="
                                            + sid + "&rctId=" + mList.get(position).getId() + "&wv=1";
                                    // ACTION_VIEW hands the URL to whichever installed app accepts
                                    // it. If no app accepts it, the exception from startActivity
                                    // is caught and logged.
                                    Intent i = new Intent(Intent.ACTION_VIEW);

                                    i.setData(Uri.parse(url));
                                    mContext.startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    holder.tv_print.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Requests the printable invoice from the server.
     * */
    private void printInvoice(int mInvoiceId) {
        try {
            // These locals shadow the adapter's fields and are read fresh from preferences for
            // this request.
            SharedPreferences sh = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String mUsername = sh.getString("Username", "");
            String mPassword = sh.getString("Password", "");
            int sid = sh.getInt("sid", 0);

            // The progress dialog cannot be cancelled by the user, so each branch below dismisses
            // it itself: on response, on failure, on an exception while building the call, and
            // when there is no connection.
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(mContext)) {
                try {

                    ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The request sends the credentials, the sid, the invoice id and a fixed 1 as
                    // its last argument.
                    Call<Invoice> call = mApiInterface.PrintInvoice(mUsername, mPassword, sid, mInvoiceId, 1);
                    call.enqueue(new Callback<Invoice>() {
                        @Override
                        public void onResponse(Call<Invoice> call, Response<Invoice> response) {
                            // A null body, such as from an error response, dismisses the progress
                            // dialog and shows the generic error toast.
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // The request counts as a success only when the response status
                                // string equals "1", ignoring case.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {

                                    response.body().getData();

                                }

                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Invoice> call, Throwable t) {
                            // A network or conversion failure dismisses the progress dialog and
                            // shows the same generic error toast.
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                // Without a connection, no request is made; the user gets a toast and the shared
                // error dialog instead.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * Loads the given html content into a WebView and starts a print job once it has loaded.
     * */
    private void mShowPaymentInvoiceOnPage(String html) {
        // Create a WebView object specifically for printing
        WebView webView = new WebView(mContext);
        // Returning false from shouldOverrideUrlLoading keeps any navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // This method overrides WebViewClient even without the annotation, so the print job
            // starts only after the HTML has finished loading. After that, the held reference is
            // released.
            public void onPageFinished(WebView view, String url) {
                createWebPrintJob(view);
                mWebView = null;
            }
        });

        // Generate an HTML document on the fly:
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);

        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = webView;
    }

    /*
     * Creates the print job for the given WebView.
     * */
    private void createWebPrintJob(WebView view) {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) mContext.getSystemService(Context.PRINT_SERVICE);
        // The job name is the app's name followed by " Invoice_Fee", and it serves both as the
        // print job's name and as the document adapter's title.
        String jobName = mContext.getString(R.string.app_name) + " Invoice_Fee";
        PrintDocumentAdapter printAdapter = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            printAdapter = view.createPrintDocumentAdapter(jobName);
        }

        // Create a print job with name and adapter instance
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }


    @Override
    public int getItemCount() {
        // The count comes directly from the list given to the constructor.
        return mList.size();
    }


    /**
     * Unlike the other adapters' holders, this one is a non-static inner class, so each holder
     * keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_bal, tv_receipt, tv_date, tv_mode, tv_ammount, tv_print;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_bal = itemView.findViewById(R.id.tv_bal);
            tv_receipt = itemView.findViewById(R.id.tv_receipt);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_mode = itemView.findViewById(R.id.tv_mode);
            tv_ammount = itemView.findViewById(R.id.tv_ammount);
            tv_print = itemView.findViewById(R.id.tv_print);
        }
    }
}
