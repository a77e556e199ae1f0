/*
 * Drives MainActivity in Robolectric from the same intent LaunchActivty sends after a pick, and
 * checks the editor request it builds with AdobeImageIntent and how it handles the editor's
 * answer. Before each test, writePicture mounts external storage and writes a small PNG, so
 * StandInEditorActivity has a readable picture. Each test opens the screen, takes the editor
 * request from the shadow's queue of started activities, then feeds an answer back with
 * receiveResult and checks toasts, the image view, sharing and navigation. Native graphics mode
 * makes Bitmap compress and decode work on real pixels.
 */
package com.solvobex.photonic.editor.pro.UI;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.StandInCdsService;
import com.adobe.creativesdk.aviary.StandInEditorActivity;
import com.solvobex.photonic.editor.pro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * File URI of the PNG written in writePicture, set afresh before every test.
     */
    private Uri picked;

    @Before
    public void writePicture() throws IOException {
        // Mounted storage is what makes MainActivity give the editor an output file;
        // unmountedStorageGivesTheEditorNoOutput overrides this per test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 40 x 30 = 1200 pixels, far below Mp1's 1,000,000, so StandInEditorActivity saves it
            // unscaled and editedPhotoIsSavedAndShown can expect width 40.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picked = Uri.fromFile(file);
    }

    /**
     * Opens the editing screen with exactly what LaunchActivty starts after a pick; setup runs the
     * lifecycle through resume, so the content service and editor request are already queued when
     * it returns.
     */
    static MainActivity open(Uri picked) {
        return Robolectric.buildActivity(MainActivity.class, Launch.editor(picked)).setup().get();
    }

    @Test
    public void editorGetsThePhotoAndTheSettings() {
        // With nothing saved in Settings, checks every extra on the editor request: request code
        // 1, the picked URI as data, a JPEG under Photofic on external storage, quality 90, size
        // Mp1, vibration off, and all twenty tools in enum order.
        MainActivity main = open(picked);
        assertEquals(StandInCdsService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, editor.requestCode);
        assertEquals(StandInEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(picked, editor.intent.getData());
        File output = new File(((Uri) editor.intent.getParcelableExtra("output")).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photofic"), output.getParentFile());
        // The name must be Photofic, eight digits, an underscore, six digits and .jpg, the shape a
        // time stamp gives.
        assertTrue(output.getName().matches("Photofic\\d{8}_\\d{6}\\.jpg"));
        assertEquals("JPEG", editor.intent.getStringExtra("output-format"));
        assertEquals(90, editor.intent.getIntExtra("output-quality", 0));
        assertEquals("Mp1", editor.intent.getStringExtra("output-size"));
        assertFalse(editor.intent.getBooleanExtra("vibration", true));
        assertArrayEquals(new String[]{"FOCUS", "CROP", "ENHANCE", "EFFECTS", "OVERLAYS", "STICKERS", "FRAMES",
                "SPLASH", "BLEMISH", "BLUR", "ADJUST", "SHARPNESS", "VIGNETTE", "WHITEN", "REDEYE", "LIGHTING",
                "ORIENTATION", "DRAW", "TEXT", "MEME"}, editor.intent.getStringArrayExtra("tools"));
    }

    @Test
    public void editedPhotoIsSavedAndShown() {
        MainActivity main = open(picked);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Only create is needed, because StandInEditorActivity does all its work in onCreate and
        // finishes, leaving its result code and intent on its shadow.
        StandInEditorActivity editor = Robolectric.buildActivity(StandInEditorActivity.class, request).create().get();
        int resultCode = shadowOf(editor).getResultCode();
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, resultCode);
        // Decoding the returned path proves a real file was written to the output the request
        // named.
        Bitmap saved = BitmapFactory.decodeFile(result.getData().getPath());
        assertEquals(40, saved.getWidth());

        // Returns the editor's answer to MainActivity; the toast and the drawable checked next
        // only appear after this.
        shadowOf(main).receiveResult(request, resultCode, result);
        assertEquals("Saved to /sdcard/Photofic", ShadowToast.getTextOfLatestToast());
        assertTrue(((ImageView) main.findViewById(R.id.editedImageView)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void recreatedScreenKeepsTheEditAndDoesNotReopenTheEditor() {
        // A controller is kept so the same activity can be recreated after it has taken an edit
        // result.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, Launch.editor(picked)).setup();
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked).putExtra("bitmap-changed", true));
        // Clears what the first instance started, so the checks after recreate see only what the
        // new instance starts.
        shadowOf(controller.get()).clearNextStartedActivities();
        MainActivity main = controller.recreate().get();
        // Null means the recreated screen restored its state instead of starting the editor a
        // second time.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(((ImageView) main.findViewById(R.id.editedImageView)).getDrawable() instanceof BitmapDrawable);
        Launch.click(main.findViewById(R.id.shareImage));
        // Sharing after recreation must still send the URI received before it, which proves that
        // URI survives the recreate.
        assertEquals(picked, shadowOf(main).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cancelledEditorGoesBackToTheLaunchScreen() {
        MainActivity main = open(picked);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cancelled editor with no result intent must send the user back to LaunchActivty.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(LaunchActivty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unmountedStorageGivesTheEditorNoOutput() {
        // Overrides the mounted state from writePicture before the screen opens, so the request is
        // built without an output extra.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MainActivity main = open(picked);
        assertNull(shadowOf(main).getNextStartedActivityForResult().intent.getParcelableExtra("output"));
    }

    @Test
    public void shareSendsTheEditedPhoto() {
        MainActivity main = open(picked);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri edited = Uri.fromFile(new File("/sdcard/Photofic/edited.jpg"));
        // bitmap-changed is false here, and share must still send the URI the editor returned.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(edited).putExtra("bitmap-changed", false));
        Launch.click(main.findViewById(R.id.shareImage));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("Share with?", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(edited, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void mainMenuIsInTheLayoutsToolbar() {
        MainActivity main = open(picked);
        // Lets work posted to the main looper run before the toolbar's title and menu are read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.mainToolbar);
        // Matching titles show that the layout's toolbar was installed as the support action bar.
        assertEquals(toolbar.getTitle(), main.getSupportActionBar().getTitle());
        assertNotNull(toolbar.getMenu().findItem(R.id.mainMenu));
    }

    @Test
    public void menuAndBackOpenTheLaunchScreen() {
        MainActivity main = open(picked);
        // Drains the editor request so that the next started activity read is the one the menu
        // click starts.
        shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).clickMenuItem(R.id.mainMenu);
        assertEquals(LaunchActivty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Back both finishes the screen and starts LaunchActivty again, as the two assertions that
        // follow require.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(LaunchActivty.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
