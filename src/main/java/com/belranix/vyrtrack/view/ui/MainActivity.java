/*
 * Starts the app with the device list as the only content of the activity.
 */
package com.belranix.vyrtrack.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belranix.vyrtrack.view.ui.fragment.DevicesFragment;

/**
 * The launcher: shows the device list.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a first creation; after a recreation the fragment manager
        // restores it itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DevicesFragment()).commit();
        }
    }
}
