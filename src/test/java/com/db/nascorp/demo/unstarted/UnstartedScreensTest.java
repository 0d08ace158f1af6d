/*
 * Robolectric tests that start screens directly with intents carrying the extras each one reads,
 * then check what the screen shows, what it loads or posts, or what it starts next. The tests use
 * ErpTest's helpers: login and start to open screens, waitFor to poll a condition, lastToast to
 * read messages, and server to get the table and document sizes the counts are compared with. The
 * PostingWebView shadow, registered through @Config, records WebView.postUrl so gateway pages that
 * post can be compared in the same way as pages that load a URL. The e-book test swaps the JVM's
 * default ProxySelector and puts it back in a finally block.
 */
package com.db.nascorp.demo.unstarted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmCircularActivity;
import com.db.nascorp.demo.ErpTest;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.AxisBankEasyPayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.HDFC_Pay_Activity;
import com.db.nascorp.demo.StudentLogin.Activities.JodoPaymentGatewayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.NascorpEBookActivity;
import com.db.nascorp.demo.StudentLogin.Activities.NttDataPaymentGatewayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnePayPaymentGatewayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.QfixPaymentGatewayActivity;
import com.db.nascorp.demo.StudentLogin.Activities.RazorPayCustomActivity;
import com.db.nascorp.demo.StudentLogin.Activities.RazorpayHDFC_VASActivity;
import com.db.nascorp.demo.StudentLogin.Activities.WorldLinePaymentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageGalleryShowPicActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchImageShowActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchOnlineExamActivity;
import com.db.nascorp.demo.VisitorLogin.Activities.VisitorManagementActivity;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorSpinMasters;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Screens that no first-commit code starts (or only a screen nothing tests reaches), each started with the extras it reads. */
@Config(shadows = UnstartedScreensTest.PostingWebView.class)
public class UnstartedScreensTest extends ErpTest {

    /** Robolectric keeps no record of WebView.postUrl: this one does. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * The last post as "POST <url> <body>", or null until postUrl is called; the gateway table
         * reads it only when the web view has loaded no URL.
         */
        String posted;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            // The body is decoded with the platform's default charset: the URL .../axis?x=1 with
            // the data "i=E1" gives "POST .../axis?x=1 i=E1", the form of the table's expected
            // values.
            posted = "POST " + url + " " + new String(data);
        }
    }


    @Test
    public void visitorManagementKeepsTheDesksMastersOrShowsTheRefusal() throws Exception {
        login("visitor1", "visitor123");
        VisitorManagementActivity a = start(VisitorManagementActivity.class, new Intent(context(), VisitorManagementActivity.class));
        // The screen keeps the masters response in this private field, so reflection reads it and
        // waitFor polls until the request has filled it.
        Field f = VisitorManagementActivity.class.getDeclaredField("mVisitorDetails");
        f.setAccessible(true);
        waitFor(() -> {
            try {
                return f.get(a) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the access failure is rethrown
                // as a test failure.
                throw new AssertionError(e);
            }
        });
        VisitorSpinMasters m = (VisitorSpinMasters) f.get(a);
        // Expected sizes come from the server's own data, so the test follows any change to the
        // fixtures.
        assertEquals(server.table("employees").size(), m.getData().getEmployees().size());
        assertEquals(server.doc("visitorMasters").getAsJsonArray("categories").size(), m.getData().getCategories().size());

        // commit writes the wrong password synchronously, so the second start already sends it and
        // the server refuses it.
        context().getSharedPreferences("LoginDetails", 0).edit().putString("Password", "wrong").commit();
        start(VisitorManagementActivity.class, new Intent(context(), VisitorManagementActivity.class));
        // The refusal is recognised by the toast's form, a message ending in " !", not by its
        // exact text.
        waitFor(() -> lastToast() != null && lastToast().endsWith(" !"));
    }

    @Test
    public void teachersGalleryOpensAnAlbumsPicturesOrSaysItIsEmpty() throws Exception {
        TchImageShowActivity gallery = openModule("teacher1", "teacher123", "imgGall", TchImageShowActivity.class);
        RecyclerView albums = gallery.findViewById(R.id.rv_image_gallery);
        waitFor(() -> albums.getAdapter() != null);
        assertEquals(server.table("gallery").size(), albums.getAdapter().getItemCount());
        // Clicking the first album's row starts the pictures screen, which next() takes from the
        // gallery.
        row(albums, 0).findViewById(R.id.ll_parent).performClick();
        TchImageGalleryShowPicActivity pics = next(gallery, TchImageGalleryShowPicActivity.class);
        RecyclerView rv = pics.findViewById(R.id.rv_inside_images);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the screen fills its list a second later
        assertEquals(3, rv.getAdapter().getItemCount());

        // The third album is expected to have no pictures, so the screen stays put and only shows
        // the no-data toast.
        row(albums, 2).findViewById(R.id.ll_parent).performClick();
        assertEquals(context().getString(R.string.no_data_found), lastToast());
    }

    @Test
    public void screensWithoutRequestsOpen() {
        assertNotNull(start(TchOnlineExamActivity.class, new Intent(context(), TchOnlineExamActivity.class)));
        AdmCircularActivity c = start(AdmCircularActivity.class, new Intent(context(), AdmCircularActivity.class));
        assertEquals(context().getString(R.string.circulars),
                ((android.widget.TextView) c.findViewById(R.id.toolbar_title)).getText().toString());
        // The circular screen opens a dialog as soon as it starts, without any user action.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eBookSearchGoesToGoogleBooksAndAFailedCallIsShown() {
        // Synchronized because the proxy may be chosen on the HTTP client's worker thread while
        // the test thread reads the list.
        List<URI> asked = Collections.synchronizedList(new ArrayList<>());
        // Kept and restored in finally so that later tests in the same JVM are not sent to the
        // closed port, even when this one fails.
        ProxySelector before = ProxySelector.getDefault();
        // every request goes to a closed local port: the host asked is recorded (OkHttp shows no path here), nothing leaves the machine
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                // Port 1 on the loopback address refuses the connection, so the call fails and the
                // screen must show its somethingwentwrong toast.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            start(NascorpEBookActivity.class, new Intent(context(), NascorpEBookActivity.class));
            waitFor(() -> context().getString(R.string.somethingwentwrong).equals(lastToast()));
        } finally {
            ProxySelector.setDefault(before);
        }
        assertEquals("https://www.googleapis.com/", asked.get(0).toString());
    }

    @Test
    public void eachGatewayPageLoadsWhatItBuildsFromItsExtras() {
        // Each row holds the activity, its extras as "key=value;...", the id of its web view (0
        // for none), and what the test expects to see.
        String pay = server.base() + "/pay/";
        String razor = "retUrl=" + pay + "razor;key=K6;desc=Fee;amount=9900;orderId=O6;name=School;email=a@b.c;phone=98";
        Object[][] table = {
                {AxisBankEasyPayActivity.class, "PostUrl=" + pay + "axis?x=1;i=E1", R.id.axis_webview, "POST " + pay + "axis?x=1 i=E1"},
                {HDFC_Pay_Activity.class, "PostUrl=" + pay + "hdfc?c=2;encRequest=E2;access_code=A2", R.id.hdfc_WebView,
                        pay + "hdfc?c=2&encRequest=E2&access_code=A2"},
                {JodoPaymentGatewayActivity.class, "url=" + pay + "jodo/3", R.id.webView, pay + "jodo/3"},
                {OnePayPaymentGatewayActivity.class, "PostUrl=" + pay + "onepay;reqData=R4;merchantId=M4", R.id.webView,
                        "POST " + pay + "onepay merchantId=M4&reqData=R4"},
                {QfixPaymentGatewayActivity.class, "PostUrl=" + pay + "qfix;schemeCode=S5;merchantId=M5;payload=P5;command=C5", R.id.webView,
                        pay + "qfix?merchantId=M5&command=C5&schemeCode=S5&payload=P5"},
                // RazorPayCustom builds the checkout options and shows its web view; RazorpayHDFC_VAS shows its web view and opens Razorpay's checkout
                {RazorPayCustomActivity.class, razor, R.id.webview, "shown"},
                {RazorpayHDFC_VASActivity.class, razor, R.id.payment_webview, "shown"},
                // NTT DATA's startPayment is empty; WorldLine hands the order to the bank's page
                {NttDataPaymentGatewayActivity.class, "mUrl=" + pay + "ntt;amt=9900;txnid=T8", 0, null},
                {WorldLinePaymentActivity.class, "orderId=O9;amount=9900;currency=INR;mId=M9;key=K9;type=SALE;desc=Fee", 0,
                        "com.worldline.in.ipg.PaymentStandard O9 9900 M9"},
        };
        for (Object[] r : table) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) r[0];
            Intent intent = new Intent(context(), cls);
            // Each pair is split at its first '=', so "PostUrl=.../axis?x=1" keeps "?x=1" in the
            // value; a value cannot contain ';'.
            for (String kv : ((String) r[1]).split(";")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            Activity page = start(cls, intent);
            String seen;
            // A web view id of 0 means the page starts another activity. seen is that activity's
            // class with its orderId, transactionAmount and mid extras, or null when nothing is
            // started, as for NTT DATA.
            if ((int) r[2] == 0) {
                Intent next = shadowOf(page).getNextStartedActivity();
                seen = next == null ? null : next.getComponent().getClassName() + " " + next.getStringExtra("orderId") + " "
                        + next.getStringExtra("transactionAmount") + " " + next.getStringExtra("mid");
            } else {
                WebView web = page.findViewById((int) r[2]);
                PostingWebView shadow = Shadow.extract(web);
                // Checked in this order: a loaded URL, then a post, then only whether the web view
                // is visible, giving "shown" or "hidden".
                seen = shadow.getLastLoadedUrl() != null ? shadow.getLastLoadedUrl()
                        : shadow.posted != null ? shadow.posted : web.getVisibility() == View.VISIBLE ? "shown" : "hidden";
                // Started activities are recorded outside the page, so clearing them keeps a
                // checkout started here from being read by a later row that checks intents.
                shadowOf(page).clearNextStartedActivities();
            }
            // The class name as the message tells which row failed.
            assertEquals(cls.getSimpleName(), r[3], seen);
            if (cls == RazorpayHDFC_VASActivity.class) { // back hides the checkout's page and leaves
                page.onBackPressed();
                assertTrue(page.isFinishing());
            }
        }
    }

    @Test
    public void worldLineHandsThePaymentResultOnWithTheWholePassword() {
        // The '#' and '&' would cut a URL's query if they were not encoded, so getting the whole
        // value back shows that it was encoded.
        context().getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit()
                .putString("Username", "student1").putString("Password", "pa#ss&1").apply();
        WorldLinePaymentActivity pay = start(WorldLinePaymentActivity.class,
                new Intent(context(), WorldLinePaymentActivity.class).putExtra("orderId", "O9").putExtra("returnUrl", "/pay/worldline"));
        // Answers the payment activity the screen started for a result with RESULT_OK, as the
        // bank's page would.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("orderId", "O9").putExtra("statusCode", "S"));
        // The result makes the screen start a view whose Uri carries the login password and the
        // order id as query parameters.
        Uri back = shadowOf(pay).getNextStartedActivity().getData();
        assertEquals("pa#ss&1", back.getQueryParameter("pwd"));
        assertEquals("O9", back.getQueryParameter("orderId"));
    }
}
