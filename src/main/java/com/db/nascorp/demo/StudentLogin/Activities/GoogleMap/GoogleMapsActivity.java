/*
 * Shows the live position of one vehicle on a Google map and refreshes it on a timer. Once the map
 * is ready, a Timer runs getLatLongURL on the UI thread every mRefreshRate ms. That method asks
 * the app's own API for tracking settings, using the stored login and the user type, then passes
 * the returned URL to one of five readers chosen by the type code C, D, E, U or AUTH. Each reader
 * fetches positions and finds the row whose device id equals vehicleId, then clears the map,
 * appends the point to mLatLngList and redraws a bus marker plus a polyline through every point
 * gathered so far. The fields vehicleId, mType, mLegends and mMethods are set on each poll before
 * a reader runs. The progress dialog opened in onCreate is closed by whichever callback answers
 * first.
 */
package com.db.nascorp.demo.StudentLogin.Activities.GoogleMap;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.Legends;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.LocationData;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.MapLocation;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.MapLocationBWS_School;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.MapLocationDataResponse;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.TrackDriverLocation;
import com.db.nascorp.demo.StudentLogin.Entity.GoogleMap.VehicleData;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Track Vehicle Code Implementation for Google Map
 */
public class GoogleMapsActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Credentials and user type are loaded from the "LoginDetails" preferences in onCreate and
     * sent on every poll; vehicleId and mType are filled from each tracking-settings response,
     * never from the intent.
     */
    private String mUsername, mPassword, vehicleId, mType, mUserType;
    private GoogleMap mMap;
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Student and parent ids (sid, pid) and employee id (eid) from preferences, defaulting to 0
     * when absent; which one is sent depends on mUserType.
     */
    private int sid = 0, pid = 0, eid = 0;
    /**
     * Last parsed position, written only by the type C, D and E readers; the U and AUTH readers
     * use locals instead.
     */
    private double mLatitude, mLongitude;
    /**
     * Every matched position is appended here and never removed, so the polyline redrawn after
     * each mMap.clear() traces the whole trip since the activity started.
     */
    private final List<LatLng> mLatLngList = new ArrayList<>();
    private Marker myMarker;
    /**
     * Initial poll period in ms (10 s); it is overwritten from the server's refresh rate, but the
     * Timer keeps the period it was scheduled with.
     */
    private long mRefreshRate = 10000;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Field names telling the U and AUTH readers where the data array, latitude, longitude and
     * device id sit in a provider's JSON.
     */
    private Legends mLegends;
    /**
     * HTTP method ("GET" or "POST") the type U reader uses against the provider.
     */
    private String mMethods;
    /**
     * Vehicle chosen by the caller through the "VehicleID" extra, 0 when absent; only the Admin
     * request sends it.
     */
    private int mVehicleID = 0;

    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, which is where polling starts, so no
        // request is made before mMap exists.
        mapFragment.getMapAsync(this);
        try{
            Intent intent=getIntent();
            // getIntExtra returns the default 0 when the extra is missing, so the try block only
            // guards an unexpected failure.
            mVehicleID=intent.getIntExtra("VehicleID", 0);
        }catch (Exception e){
            e.printStackTrace();
        }

        //Progress Dialog
        dialog = new ProgressDialog(this);
        // The dialog cannot be cancelled, so it blocks the screen until a network callback or the
        // no-connection branch dismisses it.
        dialog.setMessage(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences pref = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");
        sid = pref.getInt("sid", 0);
        pid = pref.getInt("pid", 0);
        eid = pref.getInt("eid", 0);
        mUserType = pref.getString("UserType", "");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Every reader checks mMap for null before drawing, but this assignment happens before the
        // first poll is scheduled.
        mMap = googleMap;
        // Starts with a wide view at zoom 4.5 until the first matched position zooms the camera in
        // to level 16.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(28.6139, 77.2090), 4.5f);  // AS CenterLocation ==> latitude: 28.6139,longitude: 77.2090
        mMap.moveCamera(cameraUpdate);
        // java.util.Timer runs tasks on its own background thread, so run() posts to the UI thread
        // before touching the map or the dialog.
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    getLatLongURL(); // Get LatLong from the API
                });
            }
        };
        // Delay 0 makes the first poll run at once. The period is read only here, so a later
        // change to mRefreshRate from the server does not change the interval.
        mTimer.scheduleAtFixedRate(mTask, 0, mRefreshRate);


    }

    @Override
    public void onBackPressed() {

        // A second press within 2000 ms of the first stops polling and then calls the
        // login-details helper; super.onBackPressed runs only if that call throws.
        if (doubleBackToExitPressedOnce) {
            // mTimer is null when the map never became ready; mTask is created together with it,
            // so checking mTimer covers both.
            if (mTimer != null) {
                mTimer.cancel();
                mTask.cancel();
            }
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
            return;
        }
        // The first press only arms the flag and shows a hint; the delayed runnable below clears
        // it after two seconds, so two slow presses never exit.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit), Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            doubleBackToExitPressedOnce = false;
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Stops further polls so the timer thread does not keep calling into a destroyed activity;
        // replies already in flight can still arrive.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // myMarker is replaced on every redraw, so only the most recently placed bus marker shows
        // this toast.
        if (marker.equals(myMarker)) {
            Toast.makeText(GoogleMapsActivity.this, "GPS Location", Toast.LENGTH_SHORT).show();
        }
        // Returning false lets the map run its default marker behaviour as well, showing the info
        // window and centring on the marker.
        return false;
    }

    /**
     * Get LatLong for Tracking from URL
     */
    private void getLatLongURL() {
        // Runs on every timer tick. With no connection it dismisses the dialog and shows an error
        // toast and dialog, and the timer keeps retrying.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = null;
                // The request depends on the user type: Admin sends the intent's vehicle id,
                // Teacher sends eid, Student sends sid and pid. An unmatched type leaves call
                // null, and the resulting exception is caught below, so nothing is sent.
                if (mUserType.equalsIgnoreCase("Admin")) {
                    call = apiInterface.getAdmTrackVehicle(mUsername, mPassword, mVehicleID);
                } else if (mUserType.equalsIgnoreCase("Teacher")) {
                    call = apiInterface.trackDriverLocation(mUsername, mPassword, eid);
                } else if (mUserType.equalsIgnoreCase("Student")) {
                    call = apiInterface.trackDriverLocation(mUsername, mPassword, sid, pid);
                }

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // isShowing guards make repeated dismissal on later ticks harmless.
                        if (dialog.isShowing())
                            dialog.dismiss();
                        if (response.body() != null) {

                                TrackDriverLocation trackDriverLocation = null;
                                if (response.body() != null) {
                                    // The backend signals success with a status string of "1"; any
                                    // other value shows the server's "err" text as a toast.
                                    if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        try {
                                            trackDriverLocation = new Gson().fromJson(response.body(), TrackDriverLocation.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // A reader is called only when both the data block and its
                                        // URL are present; otherwise this poll draws nothing.
                                        if (trackDriverLocation.getData() != null && trackDriverLocation.getData().getUrl() != null) {
                                            vehicleId = trackDriverLocation.getData().getVehicleId();
                                            // The refresh rate arrives as a string and is parsed
                                            // to ms; a non-numeric value throws a
                                            // NumberFormatException inside this callback.
                                            mRefreshRate = Long.parseLong(trackDriverLocation.getData().getRefreshRate());
                                            mType = trackDriverLocation.getData().getType();
                                            mLegends = trackDriverLocation.getData().getLegends();
                                            mMethods = trackDriverLocation.getData().getMethod();

                                            Log.e("Tracking URL : ", trackDriverLocation.getData().getUrl() + "Vehicle ID : " + trackDriverLocation.getData().getVehicleId() + "Type : " + trackDriverLocation.getData().getType());

                                            // The tracking provider is chosen by type: C, D, E, U or AUTH

                                            if (mType != null) {
                                                // Type C: the URL is split at ".com" into a base URL
                                                // and a path.
                                                if (mType.equalsIgnoreCase("C"))
                                                    getLatLongForTracking(trackDriverLocation.getData().getUrl());

                                                else if (mType.equalsIgnoreCase("D"))
                                                    getLatLongForTrackingForBalliaSchool(trackDriverLocation.getData().getUrl());

                                                else if (mType.equalsIgnoreCase("E")) {
                                                    // Type E: an empty URL string is skipped, as well as
                                                    // a null one.
                                                    if (trackDriverLocation.getData().getUrl() != null && !trackDriverLocation.getData().getUrl().equalsIgnoreCase("")) {
                                                        getLatLongTrackingForBellwetherSchool(trackDriverLocation.getData().getUrl());
                                                    }
                                                } else if (mType.equalsIgnoreCase("U")) {
                                                    String url = trackDriverLocation.getData().getUrl();
                                                    // Type U needs a query string. For "X?a=1&b=2",
                                                    // split[0] is "X" and split[1] is "a=1&b=2", and the
                                                    // full URL is also passed on for GET requests.
                                                    if (url != null && trackDriverLocation.getData().getUrl().contains("?")) { // The "?" is required to get the values from the API
                                                        String[] split = url.split("\\?");
                                                        if (split.length > 0) {
                                                            getLatLongTrackingForCCS(split[0], split[1], mLegends, url);
                                                        }
                                                    }
                                                } else if (mType.equalsIgnoreCase("AUTH")) {
                                                    String url = trackDriverLocation.getData().getUrl();
                                                    // Type AUTH: the base is everything before the first
                                                    // ".in" with ".in" added back, and the path is the
                                                    // text up to any next ".in". For "A.in/B", the base
                                                    // is "A.in" and the path is "/B".
                                                    String[] split = url.split("\\.in");
                                                    // The token from the response is sent as a Basic
                                                    // authorization header without further encoding.
                                                    String authHeader = "Basic " + trackDriverLocation.getData().getAuthData().getToken();
                                                    JSONObject jsonObject = new JSONObject();
                                                    try {
                                                        jsonObject.put("UserId", trackDriverLocation.getData().getAuthData().getData().getUserId());
                                                        jsonObject.put("IMEI", trackDriverLocation.getData().getAuthData().getData().getIMEI());
                                                        // The body is JSON holding the UserId and IMEI taken
                                                        // from the auth data in the same response.
                                                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                                                        getLatLongTrackingAuth(split[0]+".in", split[1], mLegends, requestBody, authHeader);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }
                                        }
                                    } else {
                                        Toast.makeText(GoogleMapsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismiss();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * @param TrackingURL : Tracking APiI
     * @type : C
     */
    private void getLatLongForTracking(String TrackingURL) {
        try {
            // For "A.com/p/q", split[0] is "A" and split[1] is "/p/q". Without ".com", split[1]
            // throws an ArrayIndexOutOfBoundsException, which the outer catch handles, so no
            // request is made.
            String[] split = TrackingURL.split("\\.com");
            String baseUrl = split[0];
            String path = split[1];
            if (baseUrl != null && path != null) {
                // A separate Retrofit instance is built for the provider's host, and only the path
                // is passed to the call.
                ApiInterface apiInterface = Api.getRetrofitInstanceForGoogleMap(baseUrl + ".com").create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getLatLongForTracking(path);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();

                            MapLocation mapLocation = new Gson().fromJson(response.body(), MapLocation.class);
                            if (response.body() != null) {
                                // This provider flags success with a boolean "successful" field
                                // and puts its rows in the "object" list mapped by
                                // MapLocation.getObject.
                                if (response.body().get("successful").getAsBoolean()) {
                                    if (mapLocation != null && mapLocation.getObject() != null && mapLocation.getObject().size() > 0) {
                                        for (LocationData data : mapLocation.getObject()) {
                                            // Rows are matched on device unique id, ignoring case.
                                            // If several rows match, each one clears and redraws
                                            // the map, so the last one leaves the visible marker,
                                            // while every one is added to the polyline.
                                            if (data.getDeviceUniqueId().equalsIgnoreCase(vehicleId)) {
                                                mLatitude = data.getLatitude();
                                                mLongitude = data.getLongitude();
                                                if (mMap != null) {
                                                    // The whole map is cleared before redrawing, so only
                                                    // one bus marker exists at a time; the trail is
                                                    // rebuilt from mLatLngList instead of being kept as
                                                    // a map object.
                                                    mMap.clear();
                                                    LatLng latLng = new LatLng(mLatitude, mLongitude);
                                                    mLatLngList.add(latLng);
                                                    myMarker = mMap.addMarker(new MarkerOptions().position(latLng).title(getResources().getString(R.string.driver_potion)));
                                                    myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                                    // moveCamera centres on the point instantly, then
                                                    // animateCamera zooms to level 16 around the same
                                                    // point.
                                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 16));
                                                    mMap.addPolyline(new PolylineOptions().color(getResources().getColor(R.color.blue)).clickable(true).addAll(mLatLngList));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mURL : Tracking APiI
     * @type : D
     */
    private void getLatLongForTrackingForBalliaSchool(String mURL) {
        try {
            if (mURL != null) {
                // Type D uses the default Retrofit instance and passes the full provider URL as
                // the request argument instead of splitting it.
                ApiInterface apiInterface = Api.getRetrofitInstance().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getLatLongForTracking(mURL);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();

                            MapLocation mapLocation = new Gson().fromJson(response.body(), MapLocation.class);
                            if (response.body() != null) {
                                // This provider reports success through a boolean "status" field
                                // and lists rows in the response list, matched on the vehicle
                                // field.
                                if (response.body().get("status").getAsBoolean()) {
                                    if (mapLocation != null && mapLocation.getResponse() != null && mapLocation.getResponse().size() > 0) {
                                        for (MapLocationDataResponse data : mapLocation.getResponse()) {
                                            if (data.getVehicle().equalsIgnoreCase(vehicleId)) {
                                                // Coordinates arrive as strings here; a non-numeric
                                                // value throws inside the callback.
                                                mLatitude = Double.parseDouble(data.getLatitude());
                                                mLongitude = Double.parseDouble(data.getLongitude());
                                                if (mMap != null) {
                                                    mMap.clear();
                                                    LatLng latLng = new LatLng(mLatitude, mLongitude);
                                                    mLatLngList.add(latLng);
                                                    myMarker = mMap.addMarker(new MarkerOptions().position(latLng).title(getResources().getString(R.string.driver_potion)));
                                                    myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 16));
                                                    mMap.addPolyline(new PolylineOptions().color(getResources().getColor(R.color.blue)).clickable(true).addAll(mLatLngList));
                                                    Log.e("LatLongList - :", mLatLngList.toString());
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error_LatLong", "Error in get Lat long !!");
        }
    }

    /**
     * @param mURL
     * @type : E
     */
    private void getLatLongTrackingForBellwetherSchool(String mURL) {
        try {
            if (mURL != null) {
                ApiInterface apiInterface = Api.getRetrofitInstance().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getLatLongForTracking(mURL);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            // Type E data is nested under a root object holding a vehicle-data
                            // list, and rows are matched on their IMEI number against vehicleId.
                            MapLocationBWS_School responseData = new Gson().fromJson(response.body(), MapLocationBWS_School.class);
                            if (response.body() != null) {
                                if (responseData != null && responseData.getRoot() != null && responseData.getRoot().getVehicleData() != null && responseData.getRoot().getVehicleData().size() > 0) {
                                    for (VehicleData data : responseData.getRoot().getVehicleData()) {
                                        // No status flag is checked for this provider; a body
                                        // without root or vehicle data simply leaves the map
                                        // unchanged.
                                        if (data.getImeino().equalsIgnoreCase(vehicleId)) {
                                            mLatitude = Double.parseDouble(data.getLatitude());
                                            mLongitude = Double.parseDouble(data.getLongitude());
                                            if (mMap != null) {
                                                mMap.clear();
                                                LatLng latLng = new LatLng(mLatitude, mLongitude);
                                                mLatLngList.add(latLng);
                                                myMarker = mMap.addMarker(new MarkerOptions().position(latLng).title(getResources().getString(R.string.driver_potion)));
                                                myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 16));
                                                mMap.addPolyline(new PolylineOptions().color(getResources().getColor(R.color.blue)).clickable(true).addAll(mLatLngList));
                                                Log.e("LatLongList - :", mLatLngList.toString());
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error_LatLong", "Error in get Lat long !!");
        }
    }

    /**
     * @param mURL
     * @type : U
     */
    public static String fetchPostCallData(String mURL, String param) {
        try {
            URL url;
            // Sends a bare POST with output enabled but writes no body; param is only printed.
            System.out.println("call received on fetchPostCallData url [" + mURL + "]   param [" + param + "]");
            url = new URL(mURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try {
                // Reading the input stream sends the request; the whole response is read line by
                // line with the line breaks removed.
                BufferedInputStream in = new BufferedInputStream(conn.getInputStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException while connecting or reading is printed and swallowed, and the
                // finally block disconnects in both cases.
                return "";
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // Errors outside the read, such as a malformed URL, are rethrown unchecked and carry
            // only the original message.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Get Data Array Manipulation for Multiple Layer JSON Data
     */
    private static JSONArray getDataArray(JSONObject rs, String[] keys , int level) throws Exception {
        // Follows keys downward one level per call and returns the array named by the last key.
        // For keys ["result","items"], level 0 opens object "result", and level 1 equals the last
        // index, so it returns array "items". A missing key throws a JSONException to the caller.
        if (keys.length == (level +1))
            return rs.getJSONArray(keys [level]);
        else
            return getDataArray(rs.getJSONObject(keys[level]), keys ,++level);
    }

    /**
     * Here mURL is the part before "?", path is the query string and mBaseURl is the full URL; the
     * request is skipped unless mMethods is non-empty and legends are present.
     */
    private void getLatLongTrackingForCCS(String mURL, String path, Legends mLegends, String mBaseURl) {

        try {
            if (mURL != null && mMethods != null && !mMethods.equalsIgnoreCase("") && mLegends != null) {
                Map<String, String> mapData = new HashMap<>();
                // Turns the query into form fields: "a=1&b=2" becomes {a=1, b=2}, and a repeated
                // key keeps its last value. A pair without "=" makes split2[1] throw, which the
                // outer catch handles, so no request is sent.
                String[] split1 = path.split("&");
                if (split1.length > 0) {
                    for (String s : split1) {
                        String[] split2 = s.split("=");
                        if (split2.length > 0) {
                            mapData.put(split2[0], split2[1]);
                        }
                    }
                }

                ApiInterface apiInterface = Api.getRetrofitInstance().create(ApiInterface.class);
                Call<JsonObject> call = null;

                // GET sends the full original URL including its query; POST sends only the part
                // before "?" with the parsed fields. Any other method leaves call null, and the
                // exception is caught below.
                if (mMethods.equalsIgnoreCase("GET")) {
                    call = apiInterface.getLatLongForTracking(mBaseURl);
                } else if (mMethods.equalsIgnoreCase("POST")) {
                    call = apiInterface.getLatLongForTrackingViaPOST(mURL, mapData);
                }
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            Log.e("Response : ", response.body().toString());
                            if (response.body() != null) {
                                JsonObject jsonObject = response.body();
                                // Legends make this reader provider-neutral: the JSON path to the
                                // array and the field names for latitude, longitude and device id
                                // all come from the server.
                                String dataField = mLegends.getDataField();
                                String latitude = mLegends.getLatitude();
                                String longitude = mLegends.getLongitude();
                                String deviceIdField = mLegends.getDeviceIdField();

                                // A dotted data field such as "result.items" is split into keys
                                // for getDataArray; a field without dots names a top-level array.
                                String[] splitDataField = dataField.split("\\.");
                                try {
                                    JSONArray Data = getDataArray(new JSONObject(jsonObject.toString()), splitDataField, 0);
                                    if (Data.length() > 0) {

                                        for (int i = 0; i < Data.length(); i++) {
                                            JSONObject jsonObject1 = Data.getJSONObject(i);
                                            // This local shadows the field of the same name, so
                                            // the comparison below refers to the field through
                                            // GoogleMapsActivity.this.
                                            String vehicleId = jsonObject1.getString(deviceIdField);
                                            // getDouble also accepts numeric strings; a missing or
                                            // non-numeric field throws and ends the whole loop
                                            // through the catch below.
                                            double latitude1 = jsonObject1.getDouble(latitude);
                                            double longitude1 = jsonObject1.getDouble(longitude);

                                            if (vehicleId.equalsIgnoreCase(GoogleMapsActivity.this.vehicleId)) {
                                                if (mMap != null) {
                                                    mMap.clear();
                                                    LatLng latLng = new LatLng(latitude1, longitude1);
                                                    mLatLngList.add(latLng);
                                                    myMarker = mMap.addMarker(new MarkerOptions().position(latLng).title(getResources().getString(R.string.driver_potion)));
                                                    myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude1, longitude1), 16));
                                                    mMap.addPolyline(new PolylineOptions().color(getResources().getColor(R.color.blue)).clickable(true).addAll(mLatLngList));
                                                    Log.e("LatLongList : ", mLatLngList.toString());
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong) + "1111", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error_LatLong", "Error in get Lat long !!");
        }

    }

    /**
     * mbBaseURL is the host part ending in ".in" and BaseURL is the path after it; requests go
     * through a Retrofit instance built for that host, sending the Basic header and the JSON body.
     */
    private void getLatLongTrackingAuth(String mbBaseURL, String BaseURL, Legends mLegends, RequestBody requestBody, String authHeader) {
        try {
            if (mbBaseURL != null && mLegends != null) {
                ApiInterface apiInterface1 = Api.getRetrofitInstanceForGoogleMap(mbBaseURL).create(ApiInterface.class);
                apiInterface1.getLatLongForTrackingForAuth(BaseURL, authHeader, requestBody).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            if (response.body() != null) {
                                String dataField = mLegends.getDataField();
                                String latitude = mLegends.getLatitude();
                                String longitude = mLegends.getLongitude();
                                String deviceIdField = mLegends.getDeviceIdField();
                                try {
                                    // Unlike the type U reader, the data field is looked up only
                                    // at the top level of the response, with no dotted path.
                                    JsonArray Data = response.body().get(dataField).getAsJsonArray();
                                    if (Data.size() > 0) {
                                        for (int i = 0; i < Data.size(); i++) {
                                            JsonObject jsonObject = Data.get(i).getAsJsonObject();
                                            // A row without the device id, latitude or longitude
                                            // field throws here, and the catch below stops
                                            // processing of the remaining rows.
                                            String vehicleId = jsonObject.get(deviceIdField).getAsString();
                                            double latitude1 = jsonObject.get(latitude).getAsDouble();
                                            double longitude1 = jsonObject.get(longitude).getAsDouble();

                                            if (vehicleId.equalsIgnoreCase(GoogleMapsActivity.this.vehicleId)) {
                                                if (mMap != null) {
                                                    mMap.clear();
                                                    LatLng latLng = new LatLng(latitude1, longitude1);
                                                    mLatLngList.add(latLng);
                                                    myMarker = mMap.addMarker(new MarkerOptions().position(latLng).title(getResources().getString(R.string.driver_potion)));
                                                    myMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.bus_icon));
                                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude1, longitude1), 16));
                                                    // ContextCompat.getColor resolves the colour through
                                                    // the activity's theme-aware lookup, while the other
                                                    // readers use Resources.getColor.
                                                    mMap.addPolyline(new PolylineOptions().color(ContextCompat.getColor(GoogleMapsActivity.this, R.color.blue)).clickable(true).addAll(mLatLngList));
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(GoogleMapsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
