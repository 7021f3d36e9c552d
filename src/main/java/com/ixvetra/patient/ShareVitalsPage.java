/*
 * Activity with a spinner of three duration labels and a save button that opens ShareVitalsPage1.
 * The spinner is filled through an ArrayAdapter over the durations array. Its selection callbacks
 * are empty, so the chosen duration is neither stored nor passed on.
 */
package com.ixvetra.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetra.pregnomy.R;

public class ShareVitalsPage extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Shown in this order, so spinner position 0 is "30 Minutes" and position 2 is the last label.
     */
    String durations[] = {"30 Minutes", "1 hour", "Countinuous Monitoring                       "};

    private Spinner spinnerDuration;

    private Button btnSave;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_vitals_page);
        btnSave =findViewById(R.id.btn_save);

        // calling instance of spinner.
        spinnerDuration = findViewById(R.id.spinner_Duration);
        // Setting the adapter below causes an initial selection callback for position 0, which the
        // empty handler ignores.
        spinnerDuration.setOnItemSelectedListener(this);



        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, durations);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerDuration.setAdapter(dataAdapter);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are attached, so ShareVitalsPage1 does not learn the selected
                // duration.
                startActivity(new Intent(ShareVitalsPage.this, ShareVitalsPage1.class));
            }
        });

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) { }
}
