// Stand-in for the Adobe Creative SDK image editor (a whole editing program that no registry
// serves). It does what the editor does when no tool is applied: reads the picture, scales it down
// to the largest size allowed, saves it to the output in the given format and quality, and returns
// the output with "bitmap-changed" false. An unreadable picture or a missing output cancels.
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StandInEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT);
        setResult(RESULT_CANCELED);
        try {
            Bitmap picture = read(request.getData());
            if (picture != null && output != null) {
                String size = request.getStringExtra(AdobeImageIntent.EXTRA_OUTPUT_SIZE);
                picture = scaleDown(picture, Long.parseLong(size.substring("Mp".length())) * 1000000L);
                OutputStream out = getContentResolver().openOutputStream(output);
                try {
                    picture.compress(Bitmap.CompressFormat.valueOf(request.getStringExtra(AdobeImageIntent.EXTRA_OUTPUT_FORMAT)),
                            request.getIntExtra(AdobeImageIntent.EXTRA_OUTPUT_QUALITY, 90), out);
                } finally {
                    out.close();
                }
                setResult(RESULT_OK, new Intent().setData(output).putExtra("bitmap-changed", false));
            }
        } catch (IOException | SecurityException e) {
            // An unreadable picture or output: the result stays RESULT_CANCELED.
        }
        finish();
    }

    private Bitmap read(Uri picture) throws IOException {
        if (picture == null) {
            return null;
        }
        InputStream in = getContentResolver().openInputStream(picture);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    private static Bitmap scaleDown(Bitmap picture, long maxPixels) {
        long pixels = (long) picture.getWidth() * picture.getHeight();
        if (pixels <= maxPixels) {
            return picture;
        }
        double factor = Math.sqrt((double) maxPixels / pixels);
        return Bitmap.createScaledBitmap(picture, Math.max(1, (int) (picture.getWidth() * factor)),
                Math.max(1, (int) (picture.getHeight() * factor)), true);
    }
}
