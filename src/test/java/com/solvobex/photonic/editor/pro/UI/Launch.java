package com.solvobex.photonic.editor.pro.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.solvobex.photonic.editor.pro.R;

import org.robolectric.Robolectric;

/** Walks from the app's start, LaunchActivty, to the screen that one of its buttons opens. */
final class Launch {

    /**
     * Returns the intent the Settings button starts, so SettingsTest can build Settings from it.
     */
    static Intent settings() {
        LaunchActivty launch = Robolectric.buildActivity(LaunchActivty.class).setup().get();
        click(launch.findViewById(R.id.openSettings));
        return shadowOf(launch).getNextStartedActivity();
    }

    /** Picks the photo in the picker that pickImage asks for, and returns what the launch screen starts. */
    static Intent editor(Uri picked) {
        // setup() runs the activity through create, start and resume, so its views exist for
        // findViewById.
        LaunchActivty launch = Robolectric.buildActivity(LaunchActivty.class).setup().get();
        click(launch.findViewById(R.id.pickImage));
        Intent pick = shadowOf(launch).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result is delivered against the very intent that was started, so Robolectric can
        // match it to its request code.
        shadowOf(launch).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        return shadowOf(launch).getNextStartedActivity();
    }

    /** Idles the looper after the click, so ButterKnife's debouncing lets the next click through. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
