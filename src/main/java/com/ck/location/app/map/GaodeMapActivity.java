package com.ck.location.app.map;

import android.app.Activity;
import android.os.Bundle;

import com.ck.location.R;

/**
 * The map screen; its map area is a placeholder, the map SDK being a renderer.
 */
public class GaodeMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
    }
}
