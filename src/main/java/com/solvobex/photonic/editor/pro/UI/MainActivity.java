package com.solvobex.photonic.editor.pro.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.adobe.creativesdk.aviary.internal.filters.ToolLoaderFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;
import com.solvobex.photonic.editor.pro.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen that launches the Adobe image editor on the image passed in the launching intent, shows
 * the edited result and offers to share it. The editor opens from the first onCreate, so the
 * preview stays empty until onActivityResult delivers the output.
 */
public class MainActivity extends AppCompatActivity {

    @Bind(R.id.mainToolbar)
    Toolbar mToolbar;
    protected Uri mMediaUri;
    Uri editedImageUri;
    boolean changed;

    MegaPixels pixels;
    String timestamp;
    private ImageView mEditedImageView;
    private boolean vibration;
    ToolLoaderFactory.Tools[] mTools = {ToolLoaderFactory.Tools.FOCUS, ToolLoaderFactory.Tools.CROP,
            ToolLoaderFactory.Tools.ENHANCE, ToolLoaderFactory.Tools.EFFECTS, ToolLoaderFactory.Tools.OVERLAYS,
            ToolLoaderFactory.Tools.STICKERS, ToolLoaderFactory.Tools.FRAMES, ToolLoaderFactory.Tools.SPLASH,
            ToolLoaderFactory.Tools.BLEMISH, ToolLoaderFactory.Tools.BLUR, ToolLoaderFactory.Tools.ADJUST,
            ToolLoaderFactory.Tools.SHARPNESS, ToolLoaderFactory.Tools.VIGNETTE, ToolLoaderFactory.Tools.WHITEN,
            ToolLoaderFactory.Tools.REDEYE, ToolLoaderFactory.Tools.LIGHTING, ToolLoaderFactory.Tools.ORIENTATION,
            ToolLoaderFactory.Tools.DRAW, ToolLoaderFactory.Tools.TEXT, ToolLoaderFactory.Tools.MEME};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mEditedImageView =(ImageView) findViewById(R.id.editedImageView);

        try {
            mMediaUri = getIntent().getData();
            Log.d("TOMAS", "mMediaUri: " + mMediaUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The output file name is fixed before the editor starts. If external storage is not
        // mounted, or the folder can't be made, this is null and the editor gets a null output.
        Uri saved = getOutPutMediaFileUri(1);
        // this is what connects this app to aviary aka creative cloud
        Intent cdsIntent = AdobeImageIntent.createCdsInitIntent(getBaseContext(), "CDS");
        // start the service
        startService(cdsIntent);
        // The preferences must be read before the builder below, since withVibrationEnabled and
        // withOutputSize take the fields' values at build time.
        vibration();
        maxSizeValues();
        // create a new Intent using a Builder
        Intent imageEditorIntent = new AdobeImageIntent.Builder(this)
                // the picture to edit
                .setData(mMediaUri)
                        // where the edited picture is written
                .withOutput(saved)
                .withOutputFormat(Bitmap.CompressFormat.JPEG)
                        // How much to compress the picture. (0->100)
                .withOutputQuality(90)
                .withOutputSize(pixels)
                        // vibrate on certain interactions if enabled in the settings
                .withVibrationEnabled(vibration)
                        // restrict the editor to these tools
                .withToolList(mTools)
                .build();

        // start the activity
        try {

            // Request code 1 must match the case in onActivityResult, or the result is ignored.
            // A recreated screen (after a rotation, say) already started the editor: it shows
            // the saved edit instead of opening the editor again.
            if (savedInstanceState == null) {
                startActivityForResult(imageEditorIntent, 1);
            } else {
                editedImageUri = savedInstanceState.getParcelable("editedImageUri");
                if (editedImageUri != null) mEditedImageView.setImageURI(editedImageUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Delay of 100 ms before animating the share bar, giving it time after onCreate before the
        // one-second bounce.
        final Handler share = new Handler();
        share.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.BounceInUp)
                        .duration(1000)
                        .playOn(findViewById(R.id.rl_share));
            }
        }, 100);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("editedImageUri", editedImageUri);
    }

    private void vibration() {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        vibration=sharedPreferences.getBoolean("VIBRATION",false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // based on the resultCode of the result we can see if the intent
        // completed successfully or not
        if (resultCode == RESULT_OK) {
            // these are the extras that get returned
            Bundle extras = data.getExtras();
            // When extras are null, nothing is shown even on success, including the output URI in
            // data.
            if (extras != null) {

                // first we can check to see if the bitmap actually changed.
                changed = extras.getBoolean("bitmap-changed");


                // based on the requestCode of the intent we can do different things.
                // this is from when we started it with startActivityForResult.
                switch (requestCode) {
                    // changed is recorded but this branch updates the preview whether or not the
                    // bitmap changed.
                    case 1:
                        String appName = "Photofic";
                        Toast.makeText(this, "Saved to /sdcard/" + appName, Toast.LENGTH_SHORT).show();
                        editedImageUri = data.getData();
                        mEditedImageView.setImageURI(editedImageUri);


                }
            }
        } else {

            // Any result other than RESULT_OK, including the user cancelling the editor, goes back
            // to the launch screen. CLEAR_TASK only takes effect together with
            // FLAG_ACTIVITY_NEW_TASK, which is not set here.
            Intent mainIntent = new Intent(MainActivity.this, LaunchActivty.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        }

    }



    /**
     * Returns a file URI under the Photofic folder on external storage. Only mediaType 1 (JPEG)
     * produces a URI; any other value returns null.
     */
    private Uri getOutPutMediaFileUri(int mediaType) {
        Uri mediaFileUri = null;

        if (isExternalStorageIsAvailable()) {
            String appName = "Photofic";

            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), appName);
            //create the Directory if not exists
            if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                Date date = new Date();


                // Sets the timestamp field that the file name below depends on. If every format
                // preference is false, timestamp stays null and the name becomes
                // "Photoficnull.jpg", so each save overwrites the last.
                fileFormat(date);

                String path = mediaStorageDir.getPath() + File.separator;


                if (mediaType == 1) {
                    File file = new File(path + "Photofic" + timestamp + ".jpg");
                    mediaFileUri = Uri.fromFile(file);

                }
            }
        }
        return mediaFileUri;

    }

    /**
     * Picks the timestamp pattern from the format preferences. The checks run in order and each
     * true flag overwrites the previous one, so the highest-numbered enabled key wins. "ONE"
     * defaults to true, so with no preferences saved the pattern from R.string.one is used.
     * Locale.US keeps digits and names stable whatever the device locale.
     */
    private void fileFormat(Date date) {
        SharedPreferences sharedPreferences1=PreferenceManager.getDefaultSharedPreferences(this);
        boolean  one=sharedPreferences1.getBoolean("ONE",true);
        if (one)
            timestamp=new SimpleDateFormat(getString(R.string.one), Locale.US).format(date);
        SharedPreferences sharedPreferences2=PreferenceManager.getDefaultSharedPreferences(this);
        boolean two=sharedPreferences2.getBoolean("TWO",false);
        if (two)
            timestamp=  new SimpleDateFormat(getString(R.string.two), Locale.US).format(date);


        SharedPreferences sharedPreferences3=PreferenceManager.getDefaultSharedPreferences(this);
        boolean three=sharedPreferences3.getBoolean("THREE",false);
        if (three)
            timestamp= new SimpleDateFormat(getString(R.string.three), Locale.US).format(date);

        SharedPreferences sharedPreferences4=PreferenceManager.getDefaultSharedPreferences(this);
        boolean four=sharedPreferences4.getBoolean("FOUR",false);
        if (four)
            timestamp=  new SimpleDateFormat(getString(R.string.four), Locale.US).format(date);

        SharedPreferences sharedPreferences5=PreferenceManager.getDefaultSharedPreferences(this);
        boolean five=sharedPreferences5.getBoolean("FIVE",false);
        if (five)
            timestamp=  new SimpleDateFormat(getString(R.string.five), Locale.US).format(date);

        SharedPreferences sharedPreferences6=PreferenceManager.getDefaultSharedPreferences(this);
        boolean six=sharedPreferences6.getBoolean("SIX",false);
        if (six)
            timestamp=  new SimpleDateFormat(getString(R.string.six), Locale.US).format(date);

        SharedPreferences sharedPreferences7=PreferenceManager.getDefaultSharedPreferences(this);
        boolean seven=sharedPreferences7.getBoolean("SEVEN",false);
        if (seven)
            timestamp= new SimpleDateFormat(getString(R.string.seven), Locale.US).format(date);

        SharedPreferences sharedPreferences8=PreferenceManager.getDefaultSharedPreferences(this);
        boolean eight=sharedPreferences8.getBoolean("EIGHT",false);
        if (eight)
            timestamp=  new SimpleDateFormat(getString(R.string.eight), Locale.US).format(date);

        SharedPreferences sharedPreferences9=PreferenceManager.getDefaultSharedPreferences(this);
        boolean nine=sharedPreferences9.getBoolean("NINE",false);
        if (nine)
            timestamp=  new SimpleDateFormat(getString(R.string.nine), Locale.US).format(date);

        SharedPreferences sharedPreferences10=PreferenceManager.getDefaultSharedPreferences(this);
        boolean ten=sharedPreferences10.getBoolean("TEN",false);
        if (ten)
            timestamp=  new SimpleDateFormat(getString(R.string.ten), Locale.US).format(date);

        SharedPreferences sharedPreferences11=PreferenceManager.getDefaultSharedPreferences(this);
        boolean eleven=sharedPreferences11.getBoolean("ELEVEN",false);
        if (eleven)
            timestamp=  new SimpleDateFormat(getString(R.string.eleven), Locale.US).format(date);

        SharedPreferences sharedPreferences12=PreferenceManager.getDefaultSharedPreferences(this);
        boolean twelve=sharedPreferences12.getBoolean("TWELVE",false);
        if (twelve)
            timestamp= new SimpleDateFormat(getString(R.string.twelve), Locale.US).format(date);
    }

    /**
     * Writing is only attempted when storage is fully mounted. Read-only and other states count as
     * unavailable.
     */
    private boolean isExternalStorageIsAvailable() {
        String status = Environment.getExternalStorageState();

        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else return false;
    }

    /**
     * Before an edit has returned, editedImageUri is null and the chooser is sent with no stream.
     */
    @OnClick(R.id.shareImage)
    public void shareImage(){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM,editedImageUri);
        startActivity(Intent.createChooser(intent, "Share with?"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Opens the launch screen, then still passes the item to super, so the default handling
        // runs too.
        if (id == R.id.mainMenu) {

            Intent mainIntent = new Intent(MainActivity.this, LaunchActivty.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, then the launch screen is started with CLEAR_TOP so
        // an existing instance is reused rather than stacked.
        super.onBackPressed();
        Intent mainIntent = new Intent(MainActivity.this, LaunchActivty.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    /**
     * Picks the editor's maximum output size from the preferences, with later keys overriding
     * earlier ones: MAX over LARGE over NORMAL. With no preferences saved, NORMAL defaults to
     * true, giving Mp1. The editor intent in onCreate passes this field as its output size.
     */
    public void maxSizeValues() {
        boolean normal = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("NORMAL", true);
        if (normal) {
            pixels = MegaPixels.Mp1;
        }
        boolean large = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("LARGE", false);
        if (large) {
            pixels = MegaPixels.Mp5;
        }
        boolean max = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("MAX", false);
        if (max) {
            pixels = MegaPixels.Mp15;
        }
    }

}
