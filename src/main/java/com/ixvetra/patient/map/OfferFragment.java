/*
 * Shows a map and a distance-sorted list of hospitals returned by a search call, clusters their
 * markers, follows the device location, and lets the user send a contact query from a dialog. The
 * lifecycle sets it up in order: onAttach stores the context, onCreateView binds views and builds
 * the API service, session and database helpers, and onActivityCreated adds the map fragment,
 * builds the location client and calls setupMap. Once the map is ready, onMapReady stores it, sets
 * up the cluster manager and starts the hospital search. The fields map, offers, clusterManager,
 * currentLocation and autoCenter are shared by the network callback, location updates and the
 * click handlers.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferFragment extends Fragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, HospitalListAdapter.OnHospitalClickListener, OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<Hospital>, ClusterManager.OnClusterInfoWindowClickListener<Hospital>, ClusterManager.OnClusterItemClickListener<Hospital>, ClusterManager.OnClusterItemInfoWindowClickListener<Hospital> {

    /**
     * List of hospitals; shown when the search returns items and hidden when the result is empty.
     */
    private LockableRecyclerView recyclerView;
    private HospitalListAdapter adapter;
    /**
     * Null until onMapReady runs; setupMap, onItemClick and the renderer all read this field.
     */
    private GoogleMap map;
    private MapView mapView;
    /**
     * Set in onAttach and cleared in onDetach; the permission checks cast it to Activity.
     */
    private Context context;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Holds the latest focus target; focusMapAt writes it and its posted Runnable reads it later.
     */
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
    /**
     * Latest search result; the item click handlers index into its hospital list, so it must match
     * what the adapter shows.
     */
    HospitalResponse offers = new HospitalResponse();
    private ClusterManager<Hospital> clusterManager;

    /**
     * Starts true so each location fix recenters the map; one tap on the map sets it false for the
     * rest of this fragment's life.
     */
    private boolean autoCenter = true;
    /**
     * Built in onCreateView, once a host exists.
     */
    private VitalsDatabaseHelper vitalsDb;
    /**
     * Assigned here and again in onCreateView, so the 401 login dialog gets the service that is
     * current when the view is built.
     */
    private ZhBraceletService braceletService = BraceletApp.getBleService();

    /**
     * Asks for fine location only when it is not yet granted, using request code 99, which
     * onRequestPermissionsResult handles. If the system says a rationale is due, an explanation
     * dialog is shown first and the request is sent only from its OK button.
     */
    private void requestLocationPermission() {
        int out = ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
        if (out != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Location Permission Needed");
                builder.setMessage("This app needs the Location permission, please accept to use location functionality");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                    }
                });
                builder.create().show();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
        }
    }

    /**
     * Posts a fixed latitude/longitude pair to the search endpoint and fills the list and cluster
     * manager from the reply; listener is passed to the adapter as its click target. Each outcome
     * except 401 hides the progress animation; a 401 opens the login dialog instead.
     */
    private void loadHospitals(OfferFragment listener) {
        Location2 location = new Location2();

        location.setLatitude("13.0314345");
        location.setLongitude("77.5898973");

        Call<ResponseBody> call = apiService.searchHospitals(
                "Bearer " + userSession.getAccessToken(),
                location
        );

        // The callback runs after the network call finishes, by which point setupClusterManager
        // has already created clusterManager, which the 200 branch uses.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 401:
                        DialogUtils.showLoginDialog(context, braceletService, vitalsDb, userSession);

                        break;
                    case 400:
                    case 500:
                        animationProgress.setVisibility(View.GONE);
                        animationProgress.cancelAnimation();
                        break;
                    case 200:
                        try {
                            animationProgress.setVisibility(View.GONE);
                            animationProgress.cancelAnimation();
                            ResponseBody body = response.body();
                            String responseString = body.string();
                            Log.d("HospitalMapAPI_success ", "onResponse: " + responseString);

                            Gson gson = new Gson();

                            // A JSON null body gives a null hospitalResponse and the isEmpty check
                            // below then throws; only IOException is caught.
                            HospitalResponse hospitalResponse = gson.fromJson(responseString, HospitalResponse.class);
                            offers = new HospitalResponse();
                            offers = hospitalResponse;

                            // With results, the empty-state card is hidden and the list shown;
                            // with an empty list, the reverse.
                            if (!hospitalResponse.getHospitals().isEmpty()) {
                                cvOffers.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // Sorting list
                                Collections.sort(offers.getHospitals(), new Comparator<Hospital>() {
                                    @Override
                                    public int compare(Hospital a, Hospital b) {
                                        return Double.compare(a.getDistance(), b.getDistance());
                                    }
                                });
                                // The adapter gets the map too, and this fragment as its click
                                // listener, so list taps reach onItemClick and onItemLongClick.
                                adapter = new HospitalListAdapter(getActivity(), offers, listener, map);
                                recyclerView.setItemAnimator(null);
                                // 2. set layoutManger
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                                recyclerView.setLayoutManager(linearLayoutManager);

                                // 3. set adapter
                                recyclerView.setAdapter(adapter);
                                // Clears old markers first so a repeated search does not add
                                // duplicates; each hospital is then wrapped in a new Hospital for
                                // the cluster manager.
                                clusterManager.clearItems();
                                for (int i = 0; i < offers.getHospitals().size(); i++) {
                                    clusterManager.addItem(new Hospital(offers.getHospitals().get(i)));
                                }
                            } else {
                                cvOffers.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            // Recenters at zoom 12 on the last fused location fix, whether or not
                            // any hospitals came back.
                            if (map != null) {
                                // AppState.lastLocation is the last fix from onLocationChanged.
                                map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(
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
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                animationProgress.setVisibility(View.GONE);
                animationProgress.cancelAnimation();
            }
        });
    }

    /**
     * Returns the last cached fix as a LatLng, or null; it never waits for a new fix.
     */
    private LatLng getLastLocation() {
        return findLastKnownLocation(true);
    }

    /**
     * Picks the best enabled provider for fine accuracy and returns its cached fix. It returns
     * null in three cases: no enabled provider, neither fine nor coarse permission on Android 6.0
     * and up, or no fix cached yet.
     */
    private LatLng findLastKnownLocation(boolean useNetworkFallback) {
        LocationManager mLocationManager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        String provider = mLocationManager.getBestProvider(criteria, true);
        if (provider == null) {
            return null;
        }

        // Make sure have permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission((Activity) context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission((Activity) context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Location location = mLocationManager.getLastKnownLocation(provider);
        if (location != null) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }

        return null;
    }

    /**
     * Draws markers for the cluster manager; clustered markers show a composite icon with a count,
     * and single markers show one icon titled with the hospital name. The constructor reads
     * getMap(), so it must only be built after onMapReady has set the map.
     */
    public class ClusterRenderer extends DefaultClusterRenderer<Hospital> {
        private final IconGenerator singleIconGenerator = new IconGenerator(OfferFragment.this.getContext());
        private final IconGenerator clusterIconGenerator = new IconGenerator(OfferFragment.this.getContext());

        private final ImageView imageView;
        private final ImageView singleImage;
        private final int imageSize;

        public ClusterRenderer() {
            super(OfferFragment.this.getContext(), getMap(), clusterManager);

            // The cluster layout is inflated once and reused, so each cluster render only swaps
            // its image and label.
            View multiProfile = OfferFragment.this.getLayoutInflater().inflate(R.layout.multi_profile, null);
            clusterIconGenerator.setContentView(multiProfile);
            imageView = (ImageView) multiProfile.findViewById(R.id.image);

            singleImage = new ImageView(OfferFragment.this.getContext());
            // Single markers use a square image view whose side comes from the
            // custom_profile_image dimension, padded on all sides.
            imageSize = (int) OfferFragment.this.getResources().getDimension(R.dimen.custom_profile_image);
            singleImage.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
            int padding = (int) OfferFragment.this.getResources().getDimension(R.dimen.custom_profile_padding);
            singleImage.setPadding(padding, padding, padding, padding);
            singleIconGenerator.setContentView(singleImage);

        }

        @Override
        protected void onBeforeClusterRendered(Cluster<Hospital> cluster, MarkerOptions markerOptions) {
            // Draw up to four hospital icons.
            List<Drawable> profilePhotos = new ArrayList<>(Math.min(4, cluster.getSize()));
            int width = imageSize;
            int height = imageSize;

            for (Hospital p : cluster.getItems()) {
                if (profilePhotos.size() == 4) break;
                Drawable drawable = OfferFragment.this.getResources().getDrawable(R.mipmap.ic_launcher);
                drawable.setBounds(0, 0, width, height);
                profilePhotos.add(drawable);
            }
            MultiDrawable multiDrawable = new MultiDrawable(profilePhotos);
            multiDrawable.setBounds(0, 0, width, height);

            imageView.setImageDrawable(multiDrawable);
            // makeIcon renders the inflated layout with the count text into a bitmap, which
            // becomes the marker icon.
            Bitmap icon = clusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Render as a cluster only when it holds more than one item.
            return cluster.getSize() > 1;
        }

        /**
         * One launcher icon for a single hospital; the marker title is the hospital name, which
         * the default info window shows.
         */
        @Override
        protected void onBeforeClusterItemRendered(Hospital offers, MarkerOptions markerOptions) {
            // Draw a single hospital.
            // Set the info window to show its name.
            singleImage.setImageResource(R.mipmap.ic_launcher);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(singleIconGenerator.makeIcon());
            markerOptions.icon(icon);

            markerOptions.title(offers.getName());
        }
    }

    private GoogleMap getMap() {
        return map;
    }

    /**
     * Sends the contact query, combining the patient's name, email and phone from the session with
     * the area, city, comments and isDoctor fields. showQueryDialog must set those fields first.
     * The result is reported with a toast.
     */
    private void submitQuery() {
        QueryRequest request = new QueryRequest();
        request.setName(userSession.getPatientName());
        request.setEmail(userSession.getPatientEmail());
        request.setPhone(userSession.getPatientMobile());

        request.setComments(comments);
        request.setCity(city);
        request.setArea(area);
        request.setIsDoctor(isDoctor);
        Call<ResponseBody> call = apiService.postContactUs(
                "Bearer " + userSession.getAccessToken(),
                request
        );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 401:
                        DialogUtils.showLoginDialog(context, braceletService, vitalsDb, userSession);
                        break;
                    // Success reads the body, shows the success toast and returns. If reading the
                    // body throws, no toast is shown.
                    case 200:
                        try {
                            ResponseBody body = response.body();
                            body.string();

                            DialogUtils.showActivityToast("Your query is submitted successfully", getActivity());
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Any other code, and also a network failure, shows the same retry message.
                    default:
                        DialogUtils.showActivityToast("Your query could not be submitted, please try again", getActivity());
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogUtils.showActivityToast("Your query could not be submitted, please try again", getActivity());
            }
        });
    }

    /**
     * Null fixes are ignored; otherwise the fix is converted to LatLng and focused with zoom.
     */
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
     * Stores the target in currentLocation and, only when zoomIn is true, moves the camera there
     * at zoom 11. Map taps pass false, so they only record the tapped point.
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
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(currentLocation, 11)));
                    }
                }
            }
        });
    }

    /**
     * Requires a non-null map, so it is only called from onMapReady; it builds the cluster
     * manager, installs the renderer, routes map events and then starts the hospital search.
     */
    private void setupClusterManager() {
        // Initialize the manager with the context and the map.
        clusterManager = new ClusterManager<>(getContext(), getMap());

        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        clusterManager.setRenderer(new ClusterRenderer());
        // The map's camera-idle, marker and info-window events go to the cluster manager, which
        // reclusters on idle and passes clicks to the four listeners registered below.
        getMap().setOnCameraIdleListener(clusterManager);
        getMap().setOnMarkerClickListener(clusterManager);
        getMap().setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterInfoWindowClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterItemInfoWindowClickListener(this);
        loadHospitals(this);
        clusterManager.cluster();
    }

    /**
     * Called from onActivityCreated, onResume and onMapReady. With no map yet it only asks for one
     * asynchronously; with a map it enables the location layer and controls, centers on the last
     * known fix at zoom 11 and installs the tap handler.
     */
    private void setupMap() {
        if (map == null) {
            // getMapAsync registers this for onMapReady, which sets the map field and calls back
            // here, so the block below runs once the map exists.
            mapFragment.getMapAsync(this);
        } else {
            int out = ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
            // Stops only when both fine and coarse are denied, so coarse permission alone still
            // enables the location layer and controls.
            if (out != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.getUiSettings().setCompassEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);

            LatLng lastLocation = getLastLocation();
            if (lastLocation != null) {
                map.moveCamera(
                        CameraUpdateFactory.newCameraPosition(
                                CameraPosition.fromLatLngZoom(lastLocation, 11)
                        )
                );
            }
            // A tap stops automatic recentering and records the tapped point without moving the
            // camera.
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    autoCenter = false;
                    focusMapAt(latLng, false);
                }
            });
        }
    }

    /**
     * Builds a borderless, transparent query form that ignores outside taps and closes only
     * through its cross icon. Area and city are required, comments are optional, and the doctor
     * flag comes from the Yes radio button.
     */
    private void showQueryDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_form);
        dialog.setCanceledOnTouchOutside(false);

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
                if (edArea.getText().toString().isEmpty()) {
                    DialogUtils.showActivityToast("Please enter your area", getActivity());
                } else if (edCity.getText().toString().isEmpty()) {
                    DialogUtils.showActivityToast("Please enter your city", getActivity());
                } else {
                    // The form values go into fields because submitQuery reads them from there
                    // rather than taking parameters.
                    comments = edMessage.getText().toString();
                    city = edCity.getText().toString();
                    area = edArea.getText().toString();
                    if (radioYes.isChecked()) {
                        isDoctor = true;
                    } else {
                        isDoctor = false;
                    }
                    submitQuery();
                    // After sending, the inputs reset and No is checked; the dialog stays open for
                    // another query.
                    edArea.setText("");
                    edCity.setText("");
                    edMessage.setText("");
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

    /**
     * Inflates the layout and binds the three annotated views; binding must happen before the
     * submit button's listener is set below. It also builds the API service, session store and
     * vitals database used by the network callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offer, container, false);
        ButterKnife.bind(this, view);
        apiService = ApiServiceFactory.create();
        new TypefaceManager(context);
        userSession = new PrefsStore(context);
        braceletService = BraceletApp.getBleService();
        vitalsDb = new VitalsDatabaseHelper(getActivity());

        // The list is found by the platform's list ID and cast to the lockable subclass, so the
        // layout must use that type there.
        recyclerView = (LockableRecyclerView) view.findViewById(android.R.id.list);

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        getResources().getDimensionPixelSize(R.dimen._120sdp);

        mapView = (MapView) view.findViewById(R.id.mapContainer);
        // The MapView is forwarded onCreate with the saved state and started at once.
        mapView.onCreate(savedInstanceState);
        mapView.onStart();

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

    /**
     * Once the location client connects, it asks for high-accuracy updates every 1 millisecond,
     * delivered to onLocationChanged. If neither fine nor coarse permission is granted, it returns
     * without asking.
     */
    @Override
    public void onConnected(Bundle bundle) {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1);

        int out = ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
        if (out != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    /**
     * Handles request code 99 from requestLocationPermission; an empty result array means the
     * request was cancelled and counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Fine permission is checked again before enabling the location layer, because
                    // the map API needs it granted at call time.
                    int out = ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
                    if (out == PackageManager.PERMISSION_GRANTED) {
                        map.setMyLocationEnabled(true);
                    }
                } else {
                    //permission denied
                    DialogUtils.showToast("permission denied", getContext());
                }
                return;
            }
        }
    }

    /**
     * Calling setupMap on each resume applies the location settings after the user returns, for
     * example from the permission prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupMap();
    }

    /**
     * Relies on onActivityCreated having built googleApiClient first; onStop disconnects it,
     * pairing with this connect.
     */
    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    /**
     * Toasts the name of the first hospital in the cluster, then zooms to bounds that fit every
     * hospital in it, with 100 px padding. Returning true consumes the click, so the default
     * marker handling does not run.
     */
    @Override
    public boolean onClusterClick(Cluster<Hospital> cluster) {

        // Show a toast with some info when the cluster is clicked.
        Hospital firstName = cluster.getItems().iterator().next();
        DialogUtils.showToast("(including " + firstName.getName() + ")", getContext());
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : cluster.getItems()) {
            // Extend the bounds with each cluster item so that all markers fit
            builder.include(item.getPosition());
        }
        LatLngBounds bounds = builder.build();

        // Animate camera to the bounds
        try {
            getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;

    }

    @Override
    public void onClusterInfoWindowClick(Cluster<Hospital> cluster) {
        // Does nothing.

    }

    /**
     * Returning false lets the map's default marker handling run, which shows the info window with
     * the hospital name.
     */
    @Override
    public boolean onClusterItemClick(Hospital item) {
        // Does nothing.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(Hospital item) {
        // Does nothing.
    }

    /**
     * Stores the map and enables the location layer when permission exists, or asks for it on
     * Android 6.0 and up. It then runs the map branch of setupMap and builds the cluster manager,
     * which starts the hospital search.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        this.map.setMapType(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int out = ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);//PackageManager.PERMISSION_DENIED when permission isn't granted
            if (out == PackageManager.PERMISSION_GRANTED) {
                this.map.setMyLocationEnabled(true);
            } else {
                requestLocationPermission();
            }
        } else {
            this.map.setMyLocationEnabled(true);
        }

        setupMap();
        setupClusterManager();
    }

    /**
     * Builds the fused-location client with this fragment as its connect and failure listener and
     * connects at once; onConnected then starts location updates.
     */
    protected synchronized void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
        googleApiClient.connect();
    }

    /**
     * A long press opens the details screen for the pressed hospital, passing its ID under
     * HOSPITAL_ID. Position is one more than the list index, so position 3 opens the hospital at
     * index 2.
     */
    @Override
    public void onItemLongClick(int position) {
        Gson gson = new Gson();
        Hospital hospital;

        hospital = offers.getHospitals().get(position - 1);

        String respString = gson.toJson(hospital);

        Log.d("OfferFragment ", "onItemClicked: " + respString);
        Intent intent = new Intent(context, HospitalDetailsActivity.class);
        intent.putExtra("HOSPITAL_ID", offers.getHospitals().get(position - 1).getId());
        startActivity(intent);

    }

    /**
     * Each fix is stored in AppState.lastLocation, which the search callback uses to center the
     * map. The camera follows the fix only until the user taps the map.
     */
    @Override
    public void onLocationChanged(Location location) {
        AppState.lastLocation = location;
        if (autoCenter) {
            moveCameraToLocation(location);
        }
    }

    /**
     * A tap parses the hospital's string coordinates and moves the camera there at zoom 12;
     * position 1 maps to the first hospital.
     */
    @Override
    public void onItemClick(int position) {
        LatLng hospital = new LatLng(Double.parseDouble(offers.getHospitals().get(position - 1).getLatitude()),
                Double.parseDouble(offers.getHospitals().get(position - 1).getLongitude()));
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(hospital, 12)));
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Chooses a starting location: the "arg.location" argument if given, otherwise the last cached
     * fix.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            currentLocation = getArguments().getParcelable("arg.location");
        }

        if (currentLocation == null) {
            currentLocation = findLastKnownLocation(false);
        }

        // Reuses the map fragment found by the "map" tag, so a recreated fragment does not add a
        // second one; otherwise it adds a new one into mapContainer.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag("map");
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            FragmentTransaction t = getChildFragmentManager().beginTransaction();
            t.add(R.id.mapContainer, mapFragment, "map");
            t.commit();
        }

        // The location client must exist before onStart, which connects it again.
        buildGoogleApiClient();

        setupMap();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
