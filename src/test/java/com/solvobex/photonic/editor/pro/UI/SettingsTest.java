package com.solvobex.photonic.editor.pro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;

import com.solvobex.photonic.editor.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Settings open() {
        return Robolectric.buildActivity(Settings.class, Launch.settings()).setup().get();
    }

    private static void answer(int button) {
        Launch.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    @Test
    public void vibrationIsSavedRestoredAndPassedToTheEditor() {
        Launch.click(open().findViewById(R.id.vibration));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("VIBRATION", false));
        assertTrue(((SwitchCompat) open().findViewById(R.id.vibration)).isChecked());
        MainActivity main = MainActivityTest.open(Uri.parse("content://media/external/images/media/7"));
        assertTrue(shadowOf(main).getNextStartedActivityForResult().intent.getBooleanExtra("vibration", false));
    }

    @Test
    public void clearCacheDeletesOnYesOnly() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached");
        assertTrue(cached.createNewFile());
        Settings settings = open();
        Launch.click(settings.findViewById(R.id.clearCache));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        Launch.click(settings.findViewById(R.id.clearCache));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(cached.exists());
        assertEquals("Cache deleted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStoreLink() {
        Settings settings = open();
        Launch.click(settings.findViewById(R.id.share));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals("Share with..", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.solvobex.photonic.editor.pro"));
    }

    @Test
    public void storeRowsOpenTheStore() {
        Settings settings = open();
        Launch.click(settings.findViewById(R.id.moreApps));
        assertEquals("market://search?q=pub:SampleDeveloper", shadowOf(settings).getNextStartedActivity().getDataString());
        Launch.click(settings.findViewById(R.id.rateThisAppSettings));
        assertEquals("market://details?id=com.solvobex.photonic.editor.pro", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeRowsFallBackToTheWebThenToast() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.solvobex.photonic.editor.pro"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        Settings settings = open();
        Launch.click(settings.findViewById(R.id.rateThisAppSettings));
        assertEquals(web.getData(), shadowOf(settings).getNextStartedActivity().getData());
        Launch.click(settings.findViewById(R.id.moreApps));
        assertEquals("Please install the Google playstore", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuAndBackCloseSettings() {
        Settings settings = open();
        shadowOf(settings).clickMenuItem(R.id.backSettings);
        assertTrue(settings.isFinishing());
        Settings again = open();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
