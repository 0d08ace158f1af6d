/*
 * Shows a full-screen map with one marker at fixed coordinates. onCreate requests the map
 * asynchronously and loads the stored username and password. Once the map is available, onMapReady
 * places the marker, registers this activity as the marker click listener and zooms the camera in.
 * Back navigation goes through mGetLoginDetails with those credentials.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class TPT_AttendanceActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Stays null until onMapReady assigns it, and in this class it is used only inside that
     * callback.
     */
    private GoogleMap mMap;
    private String mUsername = "";
    private String mPassword = "";

    /**
     * Keeps the marker added in onMapReady, and is null before the map is ready.
     */
    private Marker myMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpt__attenfance);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered later to onMapReady on the main thread, so any map work has to wait
        // for that callback.
        mapFragment.getMapAsync(this);
        //Full screen, status bar hidden
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewByIDs();

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails",
                MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        // These credentials are used only when leaving the screen through onBackPressed.
        mPassword = sharedPreferences.getString("Password", "");

    }

    private void findViewByIDs() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Falls back to the default back behaviour only when mGetLoginDetails throws.
        try {
            MySharedPefrences.mGetLoginDetails(TPT_AttendanceActivity.this,
                    mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    //Returning false keeps the map's default marker click behaviour
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng userLocation = new LatLng(28.7041, 77.1025);
        myMarker = mMap.addMarker(new MarkerOptions().position(userLocation).title(getResources().getString(R.string.driver_potion) + "\n" + "Latitude : " + 28.7041 + "" + "Longitude : " + 77.1025));
        // The camera first moves instantly to the marker and is then animated to zoom level 8 at
        // the same point.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(userLocation));
        googleMap.setOnMarkerClickListener(this);
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28.7041, 77.1025), 8.0f));
    }
}
