package com.ixvetra.patient.map;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.u;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvetra.patient.hospitalDetails.HospitalDetailsActivity;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.MultiDrawable;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.pregnomy.R;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import j.h0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.s;

/**
 * Fragment showing nearby hospitals both as a list and as clustered map markers, and offering a
 * query form. It is its own listener for the location client, map readiness, list clicks and every
 * cluster click event.
 */
public class OfferFragment extends Fragment implements
        com.google.android.gms.common.api.d.b,
        com.google.android.gms.common.api.d.c,
        LocationListener, HospitalListAdapter.OnHospitalClickListener, com.google.android.gms.maps.e,
        f.d.b.a.e.c.c<Hospital>, f.d.b.a.e.c.d<Hospital>, f.d.b.a.e.c.e<Hospital>, f.d.b.a.e.c.f<Hospital> {

    private LockableRecyclerView recyclerView;
    private HospitalListAdapter adapter;
    private com.google.android.gms.maps.c map;
    private MapView mapView;
    private Context context;
    private com.google.android.gms.common.api.d googleApiClient;
    private LocationRequest locationRequest;
    private LatLng currentLocation;
    ApiService apiService;
    @BindView(R.id.btnSubmitQueryOffers)
    Button btnSubmitQueryOffers;
    @BindView(R.id.cvOffers)
    CardView cvOffers;
    @BindView(R.id.animationProgress)
    LottieAnimationView animationProgress;
    PrefsStore userSession;
    String area, city, comments;
    Boolean isDoctor;
    private SupportMapFragment mapFragment;
    HospitalResponse offers = new HospitalResponse();
    private f.d.b.a.e.c<Hospital> clusterManager;

    private boolean autoCenter = true;
    /**
     * Field initialisers run before the fragment is attached, so x() may not yet return a host
     * here; onCreateView builds this again once a host exists.
     */
    private VitalsDatabaseHelper sessionHelper = new VitalsDatabaseHelper(x());
    private ZhBraceletService braceletService = BraceletApp.getBleService();

    private void requestLocationPermission() {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED; the cast assumes the attached context
        // is an Activity.
        int out = androidx.core.content.a.a((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
        if (out != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale should be shown, explain first and only ask from
            // the dialog's button; otherwise ask straight away.
            if (androidx.core.app.a.q(x(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(x());
                builder.l("Location Permission Needed");
                builder.g("This app needs the Location permission, please accept to use location functionality");
                builder.j("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Request code 99 must match the case handled in
                        // onRequestPermissionsResult.
                        androidx.core.app.a.p(x(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                    }
                });
                builder.a().show();
            } else {
                androidx.core.app.a.p(x(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
        }
    }

    /**
     * Fetches hospitals for a fixed coordinate, fills the list and the clusters, then centres the
     * camera. The listener is handed to the adapter so row clicks come back to this fragment.
     */
    private void loadHospitals(OfferFragment listener) {
        Location2 location = new Location2();

        // The search always sends these fixed coordinates, not the device location.
        location.a("13.0314345");
        location.b("77.5898973");

        retrofit2.d<h0> call = apiService.searchHospitals(
                "Bearer " + userSession.getAccessToken(),
                location
        );

        call.h0(new retrofit2.f<h0>() {
            @Override
            public void a(retrofit2.d<h0> call, s<h0> response) {
                // Only 200, 400, 401 and 500 are handled; any other status leaves the progress
                // animation running.
                switch (response.b()) {
                    case 401:
                        // On 401 the progress animation is left visible while the login dialog is
                        // shown.
                        DialogUtils.showLoginDialog(context, braceletService, sessionHelper, userSession);

                        break;
                    case 400:
                    case 500:
                        animationProgress.setVisibility(View.GONE);
                        animationProgress.h();
                        break;
                    case 200:
                        try {
                            animationProgress.setVisibility(View.GONE);
                            animationProgress.h();
                            h0 body = response.a();
                            // The body can be read only once, so it is kept as a string for both
                            // logging and parsing.
                            String responseString = body.a0();
                            Log.d("HospitalMapAPI_success ", "onResponse: " + responseString);

                            Gson gson = new Gson();

                            // A JSON null body gives a null vm and the isEmpty check below then
                            // throws; only IOException is caught.
                            HospitalResponse vm = gson.i(responseString, HospitalResponse.class);
                            offers = new HospitalResponse();
                            offers = vm;

                            // The offers field points at the same list that is sorted next, so
                            // adapter positions and onItemClick and onItemLongClick indexes agree.
                            if (!vm.getHospitals().isEmpty()) {
                                cvOffers.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // Sorting list
                                Collections.sort(offers.getHospitals(), new Comparator<Hospital>() {
                                    @Override
                                    public int compare(Hospital a, Hospital b) {
                                        // Distances are subtracted and truncated to int, so items
                                        // closer than 1 apart compare as equal; for example 2.7
                                        // and 2.2 give (int) 0.5 = 0, and the order they arrive in
                                        // is kept.
                                        return (int) (a.getDistance() - b.getDistance());
                                    }
                                });
                                adapter = new HospitalListAdapter(x(), offers, listener, map);
                                recyclerView.setItemAnimator(null);
                                // 2. set layoutManger
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(x());
                                linearLayoutManager.C2(RecyclerView.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);

                                // 3. set adapter
                                recyclerView.setAdapter(adapter);
                                // Clears earlier markers so that reloading does not add
                                // duplicates; the caller triggers re-clustering afterwards.
                                clusterManager.f();
                                for (int i = 0; i < offers.getHospitals().size(); i++) {
                                    clusterManager.e(new Hospital(offers.getHospitals().get(i)));
                                }
                            } else {
                                cvOffers.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            if (map != null) {
                                // This reads AppState.lastLocation, not currentLocation, and
                                // assumes it was set somewhere else.
                                map.f(com.google.android.gms.maps.b.a(CameraPosition.y(
                                        new LatLng(AppState.lastLocation.getLatitude(), AppState.lastLocation.getLongitude()),
                                        12)));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void b(retrofit2.d<h0> call, Throwable t) {
                animationProgress.setVisibility(View.GONE);
                animationProgress.h();
            }
        });
    }

    private LatLng getLastLocation() {
        return findLastKnownLocation(true);
    }

    /**
     * Returns null when there is no enabled fine-accuracy provider, no location permission, or no
     * cached fix. The argument is not used.
     */
    private LatLng findLastKnownLocation(boolean useNetworkFallback) {
        LocationManager mLocationManager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        // true limits the search to enabled providers, so null means none of them qualifies.
        String provider = mLocationManager.getBestProvider(criteria, true);
        if (provider == null) {
            return null;
        }

        // Make sure have permission
        if (Build.VERSION.SDK_INT >= 23 &&
                androidx.core.content.a.a((Activity) context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.a.a((Activity) context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Location location = mLocationManager.getLastKnownLocation(provider);
        if (location != null) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }

        return null;
    }

    /**
     * Draws clusters as a composite icon with a count, and single hospitals as one icon with the
     * hospital name as the title.
     */
    public class ClusterRenderer extends f.d.b.a.e.e.b<Hospital> {
        private final com.google.maps.android.ui.b singleIconGenerator = new com.google.maps.android.ui.b(OfferFragment.this.H());
        private final com.google.maps.android.ui.b clusterIconGenerator = new com.google.maps.android.ui.b(OfferFragment.this.H());

        private final ImageView imageView;
        private final ImageView singleImage;
        private final int imageSize;

        public ClusterRenderer() {
            // getMap() and clusterManager must already be set, so this is built only from
            // setupClusterManager after onMapReady.
            super(OfferFragment.this.H(), getMap(), clusterManager);

            View multiProfile = OfferFragment.this.P().inflate(R.layout.multi_profile, null);
            clusterIconGenerator.g(multiProfile);
            imageView = (ImageView) multiProfile.findViewById(com.karumi.dexter.R.id.image);

            singleImage = new ImageView(OfferFragment.this.H());
            imageSize = (int) OfferFragment.this.W().getDimension(R.dimen.custom_profile_image);
            singleImage.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
            int padding = (int) OfferFragment.this.W().getDimension(R.dimen.custom_profile_padding);
            singleImage.setPadding(padding, padding, padding, padding);
            singleIconGenerator.g(singleImage);

        }

        @Override
        protected void onBeforeClusterRendered(f.d.b.a.e.a<Hospital> cluster, MarkerOptions markerOptions) {
            // Draw up to four hospital icons.
            List<Drawable> profilePhotos = new ArrayList<>(Math.min(4, cluster.a()));
            int width = imageSize;
            int height = imageSize;

            for (Hospital p : cluster.c()) {
                if (profilePhotos.size() == 4) break;
                // Every hospital currently gets the launcher icon, so a cluster shows up to four
                // copies of it.
                Drawable drawable = OfferFragment.this.W().getDrawable(R.mipmap.ic_launcher);
                drawable.setBounds(0, 0, width, height);
                profilePhotos.add(drawable);
            }
            MultiDrawable multiDrawable = new MultiDrawable(profilePhotos);
            multiDrawable.setBounds(0, 0, width, height);

            imageView.setImageDrawable(multiDrawable);
            // The label is the total item count, which can be more than the four icons drawn.
            Bitmap icon = clusterIconGenerator.d(String.valueOf(cluster.a()));
            markerOptions.H(com.google.android.gms.maps.model.b.a(icon));
        }

        @Override
        protected boolean shouldRenderAsCluster(f.d.b.a.e.a cluster) {
            // Render as a cluster only when it holds more than one item.
            return cluster.a() > 1;
        }

        @Override
        protected void onBeforeClusterItemRendered(Hospital offers, MarkerOptions markerOptions) {
            // Draw a single hospital.
            // Set the info window to show its name.
            singleImage.setImageResource(R.mipmap.ic_launcher);
            com.google.android.gms.maps.model.b icon = com.google.android.gms.maps.model.b.a(singleIconGenerator.c());
            markerOptions.H(icon);

            markerOptions.N(offers.getName());
        }
    }

    private com.google.android.gms.maps.c getMap() {
        return map;
    }

    private void submitQuery() {
        QueryRequest request = new QueryRequest();
        request.setName(userSession.getPatientName());
        request.setEmail(userSession.getPatientEmail());
        request.setPhone(userSession.getPatientMobile());

        // These fields are filled by showQueryDialog just before this call.
        request.setComments(comments);
        request.setCity(city);
        request.setArea(area);
        request.setIsDoctor(isDoctor);
        retrofit2.d<h0> call = apiService.postContactUs(
                "Bearer " + userSession.getAccessToken(),
                request
        );
        call.h0(new retrofit2.f<h0>() {
            @Override
            public void a(retrofit2.d<h0> call, s<h0> response) {
                switch (response.b()) {
                    case 401:
                        DialogUtils.showLoginDialog(context, braceletService, sessionHelper, userSession);
                        break;
                    case 200:
                        try {
                            h0 body = response.a();
                            // The body is read and thrown away; only the 200 status matters. A
                            // null body would throw NullPointerException, which is not caught.
                            body.a0();

                            DialogUtils.showActivityToast("Your query is submitted successfully", x());
                            // This returns instead of breaking; after a successful read the effect
                            // is the same.
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void b(retrofit2.d<h0> call, Throwable t) {

            }
        });
    }

    private void moveCameraToLocation(Location location) {
        if (location == null) {
            return;
        }
        LatLng myLoc = new LatLng(location.getLatitude(), location.getLongitude());
        focusMap(myLoc);
    }

    private void focusMap(final LatLng location) {
        focusMapAt(location, true);
    }

    /**
     * zoomIn false only records the location without moving the camera; map clicks use this.
     */
    private void focusMapAt(final LatLng location, final boolean zoomIn) {
        if (location == null) {
            return;
        }
        currentLocation = location;
        //noinspection NullableProblems
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (map != null) {
                    if (zoomIn) {
                        map.f(com.google.android.gms.maps.b.a(CameraPosition.y(currentLocation, 11)));
                    }
                }
            }
        });
    }

    /**
     * Must run after map is set, because the renderer and the map listeners both dereference it.
     */
    private void setupClusterManager() {
        // Initialize the manager with the context and the map.
        clusterManager = new f.d.b.a.e.c<>(H(), getMap());

        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        clusterManager.p(new ClusterRenderer());
        getMap().j(clusterManager);
        getMap().m(clusterManager);
        getMap().k(clusterManager);

        clusterManager.l(this);
        clusterManager.m(this);
        clusterManager.n(this);
        clusterManager.o(this);
        loadHospitals(this);
        // Re-clusters right away. loadHospitals adds items asynchronously and does not call this
        // itself.
        clusterManager.g();
    }

    private void setupMap() {
        if (map == null) {
            // U1 registers this for onMapReady. The map field is normally set only by that
            // callback, so the block below does nothing until a later call finds it already
            // non-null, and by then the outer check fails.
            mapFragment.U1(this);

            if (map != null) {
                int out = androidx.core.content.a.a((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
                if (out != PackageManager.PERMISSION_GRANTED &&
                        androidx.core.content.a.a((Activity) context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                map.i(true);
                map.e().a(true);
                map.e().c(true);
                map.e().b(true);

                LatLng lastLocation = getLastLocation();
                if (lastLocation != null) {
                    map.f(
                            com.google.android.gms.maps.b.a(
                                    CameraPosition.y(lastLocation, 11)
                            )
                    );
                }
                map.l(new com.google.android.gms.maps.c.d() {
                    @Override
                    public void E(LatLng latLng) {
                        // Once the user taps the map, location updates stop moving the camera.
                        autoCenter = false;
                        focusMapAt(latLng, false);
                    }
                });
            }
        }
    }

    private void showQueryDialog() {
        Dialog dialog = new Dialog(x());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_form);
        dialog.setCanceledOnTouchOutside(false);

        // These are empty default params; applying them after show() replaces the window layout
        // set above.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView imgCross = (AppCompatImageView) dialog.findViewById(R.id.imgCrossForm);
        Button btnSubmitForm = (Button) dialog.findViewById(R.id.btnFormSubmit);
        AppCompatEditText edArea = (AppCompatEditText) dialog.findViewById(R.id.edFormArea);
        AppCompatEditText edCity = (AppCompatEditText) dialog.findViewById(R.id.edFormCity);
        AppCompatEditText edMessage = (AppCompatEditText) dialog.findViewById(R.id.edFormComments);
        RadioButton radioNo = (RadioButton) dialog.findViewById(R.id.radioNo);
        RadioButton radioYes = (RadioButton) dialog.findViewById(R.id.radioYes);

        btnSubmitForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Area and city are required; comments may be empty.
                if (edArea.getText().toString().isEmpty()) {
                    DialogUtils.showActivityToast("Please enter your area", x());
                } else if (edCity.getText().toString().isEmpty()) {
                    DialogUtils.showActivityToast("Please enter your city", x());
                } else {
                    comments = edMessage.getText().toString();
                    city = edCity.getText().toString();
                    area = edArea.getText().toString();
                    if (radioYes.isChecked()) {
                        isDoctor = true;
                    } else {
                        isDoctor = false;
                    }
                    submitQuery();
                    edArea.setText("");
                    edCity.setText("");
                    edMessage.setText("");
                    // The form is reset but stays open after submitting, so more queries can be
                    // sent.
                    radioNo.setChecked(true);
                }
            }
        });

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer, container, false);
        // Binds the @BindView fields; they are null before this call.
        ButterKnife.b(this, view);
        apiService = ApiServiceFactory.create();
        new TypefaceManager(context);
        userSession = new PrefsStore(context);
        braceletService = BraceletApp.getBleService();
        sessionHelper = new VitalsDatabaseHelper(x());

        recyclerView = (LockableRecyclerView) view.findViewById(android.R.id.list);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The returned value is not used.
        W().getDimensionPixelSize(R.dimen._120sdp);

        mapView = (MapView) view.findViewById(R.id.mapContainer);
        // Lifecycle calls for MapView are forwarded by hand; only create and start are forwarded
        // here.
        mapView.a(savedInstanceState);
        mapView.b();

        /**
         * When the submit button is clicked, the user query form is opened
         */
        btnSubmitQueryOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQueryDialog();
            }
        });
        return view;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Asks for high-accuracy updates at an interval value of 1.
        locationRequest = LocationRequest.p();
        locationRequest.A(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.z(1);

        int out = androidx.core.content.a.a((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
        // Updates are only requested when fine or coarse location has been granted; otherwise
        // nothing is registered.
        if (out != PackageManager.PERMISSION_GRANTED && androidx.core.content.a.a((Activity) context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        com.google.android.gms.location.e.d.a(googleApiClient, locationRequest, this);
    }

    @Override
    public void I0() {
        // Cleared on detach so no stale context is kept; callbacks that arrive later will see
        // null.
        context = null;
        super.I0();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int out = androidx.core.content.a.a((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
                    if (out == PackageManager.PERMISSION_GRANTED) {
                        // Assumes the map is ready, since the request was started from onMapReady.
                        map.i(true);
                    }
                } else {
                    //permission denied
                    DialogUtils.showToast("permission denied", H());
                }
                return;
            }
        }
    }

    @Override
    public void V0() {
        super.V0();
        // Called again on resume because the map may not have been ready during u0.
        setupMap();
    }

    @Override
    public void X0() {
        super.X0();
        // Connects on start and disconnects on stop, matching the visible lifetime.
        googleApiClient.d();
    }

    @Override
    public void Y0() {
        googleApiClient.f();
        super.Y0();
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.b result) {

    }

    @Override
    public boolean onClusterClick(f.d.b.a.e.a<Hospital> cluster) {

        // Show a toast with some info when the cluster is clicked.
        Hospital firstName = cluster.c().iterator().next();
        // Reads the first item, which assumes a cluster is never empty; the library only creates
        // clusters with at least two items.
        DialogUtils.showToast("(including " + firstName.getName() + ")", H());
        LatLngBounds.a builder = LatLngBounds.p();
        for (f.d.b.a.e.b item : cluster.c()) {
            // Extend the bounds with each cluster item so that all markers fit
            builder.b(item.n());
        }
        LatLngBounds bounds = builder.a();

        // Animate camera to the bounds
        try {
            // 100 is the padding in pixels around the bounds. The call can throw before the map
            // has been laid out, so failures are caught and only logged.
            getMap().b(com.google.android.gms.maps.b.b(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true consumes the click, so the default camera move does not also run.
        return true;

    }

    @Override
    public void onClusterInfoWindowClick(f.d.b.a.e.a<Hospital> cluster) {
        // Does nothing.

    }

    @Override
    public boolean onClusterItemClick(Hospital item) {
        // Does nothing.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(Hospital item) {
        // Does nothing.
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.c map) {
        this.map = map;
        // Map type 1 is the normal road map.
        this.map.h(1);
        if (Build.VERSION.SDK_INT >= 23) {
            int out = androidx.core.content.a.a((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
            if (out == PackageManager.PERMISSION_GRANTED) {
                this.map.i(true);
            } else {
                requestLocationPermission();
            }
        } else {
            this.map.i(true);
        }

        // Clusters are set up even when permission is still pending; only the my-location layer
        // waits for it.
        setupClusterManager();
    }

    protected synchronized void buildGoogleApiClient() {
        com.google.android.gms.common.api.d.a builder = new com.google.android.gms.common.api.d.a(x());
        builder.b(this);
        builder.c(this);
        builder.a(com.google.android.gms.location.e.c);
        googleApiClient = builder.d();
        // This connects once at creation, and X0 connects again on start.
        googleApiClient.d();
    }

    @Override
    public void onItemLongClick(int position) {
        Gson gson = new Gson();
        Hospital hospitalList;

        // Adapter positions are one-based, with row 0 skipped, so position 1 maps to hospital
        // index 0.
        hospitalList = offers.getHospitals().get(position - 1);

        String respString = gson.r(hospitalList);

        Log.d("OfferFragment ", "onItemClicked: " + respString);
        Intent intent = new Intent(context, HospitalDetailsActivity.class);
        intent.putExtra("HOSPITAL_ID", offers.getHospitals().get(position - 1).getId());
        Q1(intent);

    }

    @Override
    public void onLocationChanged(Location location) {
        if (autoCenter) {
            moveCameraToLocation(location);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Coordinates come as strings; a malformed value throws NumberFormatException.
        LatLng hospital = new LatLng(Double.parseDouble(offers.getHospitals().get(position - 1).getLatitude()),
                Double.parseDouble(offers.getHospitals().get(position - 1).getLongitude()));
        map.f(com.google.android.gms.maps.b.a(CameraPosition.y(hospital, 12)));
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void u0(Bundle savedInstanceState) {
        super.u0(savedInstanceState);

        if (E() != null) {
            // An optional starting location can be passed under "arg.location"; otherwise the
            // cached fix is used.
            currentLocation = E().getParcelable("arg.location");
        }

        if (currentLocation == null) {
            currentLocation = findLastKnownLocation(false);
        }

        mapFragment = SupportMapFragment.V1();
        u t = F().i();
        // The map fragment is added into mapContainer, which is the same view id used for the
        // MapView in onCreateView.
        t.c(R.id.mapContainer, mapFragment, "map");
        t.i();

        buildGoogleApiClient();

        setupMap();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
