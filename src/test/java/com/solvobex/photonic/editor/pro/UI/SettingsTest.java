/*
 * Checks the Settings screen reached from LaunchActivty: the dialogs and intents its rows open,
 * and that chosen preferences persist. A choice is made on one Settings instance and then read
 * back from a fresh Settings and from a freshly opened MainActivity's editor request, so a setting
 * is proved from the screen through to the AdobeImageIntent extras. The helpers click rows, answer
 * the latest AlertDialog or pick from its list, and idle the main looper so posted work has run
 * before anything is read.
 */
package com.solvobex.photonic.editor.pro.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.solvobex.photonic.editor.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each call builds a new Settings activity, so a label read from it shows what was saved
     * rather than what an old screen still holds.
     */
    static Settings open() {
        return Robolectric.buildActivity(Settings.class, Launch.settings()).setup().get();
    }

    /**
     * Clicks a button, such as DialogInterface.BUTTON_POSITIVE, on whichever AlertDialog was shown
     * last.
     */
    private static void answer(int button) {
        Launch.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /**
     * Opens a row's list dialog and clicks the item at zero-based position which, then idles so
     * the choice is applied before the test reads it.
     */
    private static void choose(Settings settings, int row, int which) {
        Launch.click(settings.findViewById(row));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Mounts storage because without it MainActivity passes no output, and outputName would then
     * read a null URI.
     */
    private static Intent editor() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = MainActivityTest.open(Uri.parse("content://media/external/images/media/7"));
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private static String label(int view) {
        return ((TextView) open().findViewById(view)).getText().toString();
    }

    /**
     * The output URI's last path segment is the file name, e.g. Photofic, the stamp and .jpg.
     */
    private static String outputName() {
        return ((Uri) editor().getParcelableExtra("output")).getLastPathSegment();
    }

    @Test
    public void largeSizeIsRestoredAndReachesTheEditor() {
        // Item 1 of the size list is Large, which the editor receives as Mp5, against Mp1 when
        // nothing has been chosen.
        choose(open(), R.id.maxSize, 1);
        assertEquals("Large", label(R.id.maxFileSizeBottom));
        assertEquals("Mp5", editor().getStringExtra("output-size"));
    }

    @Test
    public void chosenFileFormatNamesTheOutputAndALowerLaterChoiceWins() {
        // Item 3 stores dd-MM-yyyy_HH-mm-ss; choosing item 1 afterwards must replace it, so the
        // later choice wins even though its index is lower.
        choose(open(), R.id.fileFormat, 3);
        assertEquals("dd-MM-yyyy_HH-mm-ss", label(R.id.fileFormatText));
        assertTrue(outputName().matches("Photofic\\d{2}-\\d{2}-\\d{4}_\\d{2}-\\d{2}-\\d{2}\\.jpg"));
        choose(open(), R.id.fileFormat, 1);
        assertEquals("yyyy-MM-dd_HH-mm-ss", label(R.id.fileFormatText));
        assertTrue(outputName().matches("Photofic\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}\\.jpg"));
    }

    @Test
    public void vibrationIsSavedRestoredAndPassedToTheEditor() {
        // Vibration starts off, as MainActivityTest expects false, so one click turns it on.
        Launch.click(open().findViewById(R.id.vibration));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("VIBRATION", false));
        assertTrue(((SwitchCompat) open().findViewById(R.id.vibration)).isChecked());
        assertTrue(editor().getBooleanExtra("vibration", false));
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
        // Robolectric does not check activities by default, so the market URI counts as started
        // even with nothing installed to handle it.
        assertEquals("market://search?q=pub:SampleDeveloper", shadowOf(settings).getNextStartedActivity().getDataString());
        Launch.click(settings.findViewById(R.id.rateThisAppSettings));
        assertEquals("market://details?id=com.solvobex.photonic.editor.pro", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeRowsFallBackToTheWebThenToast() {
        // With activity checks on, starting an intent that no activity handles fails, so Settings
        // must fall back: only the web store link is registered, so rating opens that page, while
        // moreApps finds no handler and shows the install toast.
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
    public void inviteOpensNothingWithoutTheFacebookApp() {
        Settings settings = open();
        Launch.click(settings.findViewById(R.id.inviteFbfriends));
        // No Facebook app is installed in the test, so the invite row starts nothing and shows no
        // dialog.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuAndBackCloseSettings() {
        Settings settings = open();
        // The toolbar item closes Settings; back must do the same on a second, fresh instance.
        shadowOf(settings).clickMenuItem(R.id.backSettings);
        assertTrue(settings.isFinishing());
        Settings again = open();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
