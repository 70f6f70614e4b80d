package com.ck.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog tests: a resumed Activity to show them on, and the calls their listeners received.
 */
public abstract class DialogHost {

    protected Activity activity;
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void startHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
