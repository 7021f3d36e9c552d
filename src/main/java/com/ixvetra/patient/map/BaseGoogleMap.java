/*
 * Inflates a layout that holds a child SupportMapFragment. Once the view exists, it requests the
 * map asynchronously. The first map delivered is stored in googleMap before configureMap runs, so
 * subclasses can use it there.
 */
package com.ixvetra.patient.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvetra.pregnomy.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Subclasses set up the map, which googleMap holds by then, in configureMap. mapEnabled is never
 * assigned, so it always passes false.
 */
public abstract class BaseGoogleMap extends Fragment implements OnMapReadyCallback {

    private boolean mapEnabled;
    protected GoogleMap googleMap;


    private void initMap() {
        SupportMapFragment supportMapFragment = (SupportMapFragment)getChildFragmentManager()
                .findFragmentById(R.id.map);
        // findFragmentById looks in the inflated layout, so the layout must contain a fragment
        // with id map, or this call has no object to call getMapAsync on.
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.activity_base_google_map, null);
    }
    @Override
    public void onViewCreated(View view, Bundle
            savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map is accepted, so configureMap runs at most once per fragment instance.
        if( this.googleMap != null)
        {
            return ;
        }
        this.googleMap = googleMap;
        configureMap( mapEnabled);
    }

    abstract protected void  configureMap(boolean mapEnabled);
}
