/*
 * Checks LaunchActivty's two buttons through the Launch helper: a picked URI reaches MainActivity
 * as intent data, and openSettings starts Settings.
 */
package com.solvobex.photonic.editor.pro.UI;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivtyTest {

    @Test
    public void pickedPhotoOpensTheEditingScreen() {
        // Any content URI will do, because only the intent that LaunchActivty starts is checked
        // and the URI is never opened.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Intent edit = Launch.editor(picked);
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picked, edit.getData());
    }

    @Test
    public void openSettingsOpensSettings() {
        assertEquals(Settings.class.getName(), Launch.settings().getComponent().getClassName());
    }
}
