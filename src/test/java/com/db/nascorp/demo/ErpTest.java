package com.db.nascorp.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.stub.ErpServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Runs the app under Robolectric against the gateway stand-in, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ErpTest {

    protected static ErpServer server;
    protected static int port;
    /** The login that the last dashboard() opened with. */
    protected static LoginDetails details;

    @BeforeClass
    public static void startGateway() {
        server = new ErpServer(Paths.get("stubs", "server", "data"));
        port = server.start(0);
        Api.BASE_URL = "https://localhost:" + port;
        Api.BASE_URL_After_Login = Api.BASE_URL;
    }

    @AfterClass
    public static void stopGateway() {
        server.stop();
    }

    /** FileProvider keeps each app's file roots for good; each test has new folders. */
    @Before
    public void forgetFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Runs body while the gateway has no such call, so it answers 404 as a failing server would; then puts the call back. */
    @SuppressWarnings("unchecked")
    protected static void whileCallFails(String call, Runnable body) throws Exception {
        Field[] maps = {ErpServer.class.getDeclaredField("handlers"), ErpServer.class.getDeclaredField("openHandlers")};
        ErpServer.Handler[] kept = new ErpServer.Handler[maps.length];
        for (int i = 0; i < maps.length; i++) {
            maps[i].setAccessible(true);
            kept[i] = ((Map<String, ErpServer.Handler>) maps[i].get(server)).remove(ErpServer.PREFIX + call);
        }
        try {
            body.run();
        } finally {
            for (int i = 0; i < maps.length; i++) {
                if (kept[i] != null) ((Map<String, ErpServer.Handler>) maps[i].get(server)).put(ErpServer.PREFIX + call, kept[i]);
            }
        }
    }

    /** No SweetAlert dialog of the app is showing: the calls that a screen waited for have answered. */
    protected static boolean noAlertShowing() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof SweetAlertDialog && d.isShowing());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that this one started last, started in turn. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** What school selection saves, then the login the app makes and keeps: the account's saved login. */
    protected static LoginDetails login(String un, String pwd) throws Exception {
        context().getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).edit()
                .putString("BaseURL", "localhost:" + port).apply();
        String device = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        JsonObject body = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                .getLoginDetails(un, pwd, "", device, "Android", "model", "maker", 1).execute().body();
        assertEquals(1, body.get("status").getAsInt());
        LoginDetails details = new Gson().fromJson(body, LoginDetails.class);
        MySharedPefrences.saveValueInSharedPrefrence(context(), details, un, pwd);
        return details;
    }

    /** The account's dashboard, as the login screen opens it. */
    protected static DashboardActivity dashboard(String un, String pwd) throws Exception {
        details = login(un, pwd);
        Intent intent = new Intent(context(), DashboardActivity.class);
        intent.putExtra("LoginDetails", details);
        intent.putExtra("mForBannerRebbne", "DashboardBanner");
        DashboardActivity dashboard = start(DashboardActivity.class, intent);
        RecyclerView icons = dashboard.findViewById(R.id.rv_forDashboardIcons);
        waitFor(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() > 0);
        return dashboard;
    }

    /** Row i of a list, created and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The map never gets ready under Robolectric, so the positions are fetched as its timer would: getLatLongURL(). */
    protected static void fetchPositions(GoogleMapsActivity map) throws Exception {
        Method m = GoogleMapsActivity.class.getDeclaredMethod("getLatLongURL");
        m.setAccessible(true);
        m.invoke(map);
    }

    /** What the map screen keeps in one of its fields. */
    protected static Object kept(GoogleMapsActivity map, String name) {
        try {
            Field f = GoogleMapsActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Back on a screen that the dashboard closed when it opened it: the account's login again, and its dashboard. */
    protected static void backToDashboard(Activity screen) {
        screen.onBackPressed();
        waitFor(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && next.getComponent() != null && DashboardActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Taps the dashboard icon of this module code and returns what it asks to start. */
    protected static Intent tapIcon(DashboardActivity dashboard, String code) {
        String name = null;
        for (DesktopIcon icon : details.getData().getdIcons()) {
            if (code.equals(icon.getCode())) name = icon.getName();
        }
        assertNotNull("no icon " + code, name);
        RecyclerView icons = dashboard.findViewById(R.id.rv_forDashboardIcons);
        for (int i = 0; i < icons.getAdapter().getItemCount(); i++) {
            View item = row(icons, i);
            if (name.equals(text(item, R.id.tv_dashboard))) {
                View card = item.findViewById(R.id.cv_dashboard);
                card.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(dashboard).getNextStartedActivity();
            }
        }
        throw new AssertionError("icon not shown: " + code);
    }

    /** Logs in, opens the dashboard and taps the icon: the module's screen, started as the app starts it. */
    protected static <T extends Activity> T openModule(String un, String pwd, String code, Class<T> screen) throws Exception {
        Intent opened = tapIcon(dashboard(un, pwd), code);
        assertNotNull(code + " opened nothing", opened);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return start(screen, opened);
    }
}
