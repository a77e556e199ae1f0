/*
 * Settings screen that shows user choices for maximum save size, file format and vibration, and
 * stores them in the default shared preferences. It also offers actions to share the app, clear
 * the cache, open store pages and send an app invite. onCreate inflates the layout, binds the
 * views, then restores each displayed value from preferences. The click handlers write choices
 * back through savePreferences, one boolean key per option. For size and format, the readers let
 * the last true key in a fixed order decide the label, so the writers must keep to that order.
 */
package com.solvobex.photonic.editor.pro.UI;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvobex.photonic.editor.pro.R;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import java.io.File;

public class Settings extends AppCompatActivity
{

	/**
	 * These fields are filled by the binder during onCreate and are null before ButterKnife.bind
	 * runs and after unbind, so any method that touches them must run after binding.
	 */
	@Bind(R.id.maxFileSizeBottom)
	TextView mMaxSizeText;
	@Bind(R.id.fileFormatText)
	TextView mFileFormatText;
	@Bind(R.id.vibration)
	SwitchCompat mVibration;
	/**
	 * Bound to the share row; nothing in this class reads the field.
	 */
	@Bind(R.id.share)
	RelativeLayout adFree;

	@OnClick(R.id.share)
	public void share(){

		// A plain-text send intent is wrapped in a chooser, so the user picks the receiving app
		// each time.
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey, grab this fantastic Photo Editing App I found on Google play");
		String shareMessage = getString(R.string.app_name) + " is a cool photo editing app for android check it out. \n https://play.google.com/store/apps/details?id=com.solvobex.photonic.editor.pro";
		intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(intent, "Share with.."));


	}


	/**
	 * Deletes the app's cache directory and its whole content, including the directory itself. Any
	 * exception is swallowed, so the caller gets no signal of failure or of a partial deletion.
	 */
	public static void deleteCache(Context context)
	{

		try
		{
			File dir = context.getCacheDir();
			if(dir!= null && dir.isDirectory())
			{
				deleteDir(dir);
			}
		}
		catch (Exception e)
		{
		}

	}


	/**
	 * Deletes a file or directory depth-first; children go first because File.delete fails on a
	 * non-empty directory. Returns false at the first child that cannot be deleted, leaving later
	 * siblings and the parent in place. Returns true for null or for a path that is neither a file
	 * nor a directory, such as one that does not exist. Example: for cache/a/b.txt, the order is
	 * b.txt, then a, then cache.
	 */
	public static boolean deleteDir(File dir)
	{
		if(dir!= null && dir.isDirectory())
		{
			// list() gives bare names, so each one is joined back onto dir to form the child path.
			String[] children = dir.list();
			for(int i = 0; i < children.length; i++ )
			{
				boolean success = deleteDir(new File(dir, children[i]));
				if(!success)
				{
					return false;
				}
			}
			return dir.delete();
		}
		else if(dir != null && dir.isFile())
		{
			return dir.delete();
		}
		else
		{
			return true;
		}
	}


	/**
	 * Order matters here: setContentView must come before ButterKnife.bind, and binding must come
	 * before the three restore calls, which write to bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// AppInviteDialog can only be used once the SDK is initialized.
		FacebookSdk.sdkInitialize(getApplicationContext());

		// Below API 16 the window's fullscreen flag hides the status bar; from API 16 the decor
		// view's system UI flag does it.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		else
		{
			View decorView = getWindow().getDecorView();
			// Hide the status bar.
			int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		}
		setContentView(R.layout.activity_settings);
		ButterKnife.bind(this);

		maxSizeValues();
		vibration();
		fileFormate();


	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings_menu, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		// backSettings finishes the activity, but the item is still passed to the superclass, and
		// its result is returned.
		if(id == R.id.backSettings)
		{
			finish();

		}


		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();

	}

	/**
	 * Shows the max_save_size list; the chosen index sets the label and writes NORMAL, LARGE and
	 * MAX so that exactly one of them is true. Example: index 1 stores LARGE=true, NORMAL=false
	 * and MAX=false, and maxSizeValues then shows the large label. An index above 2 matches no
	 * case and changes nothing, so the array's order must match these cases.
	 */
	@OnClick(R.id.maxSize)
	public void maxSize()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(R.array.max_save_size, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{

					case 0:
						mMaxSizeText.setText(R.string.normal);
						savePreferences("NORMAL", true);
						savePreferences("LARGE", false);
						savePreferences("MAX", false);
						break;

					case 1:

						mMaxSizeText.setText(R.string.large);
						savePreferences("LARGE", true);
						savePreferences("NORMAL", false);
						savePreferences("MAX", false);

						break;
					case 2:
						mMaxSizeText.setText(R.string.max);
						savePreferences("MAX", true);
						savePreferences("LARGE", false);
						savePreferences("NORMAL", false);
						break;

				}
			}

		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}


	/**
	 * Shows the file_format list and maps indexes 0 to 11 to the labels one to twelve. Each case
	 * sets the chosen key and every lower key to true, which makes twelve commits per choice.
	 * Example: index 2 stores ONE, TWO and THREE as true and FOUR to TWELVE as false, so
	 * fileFormate ends on the three label.
	 */
	@OnClick(R.id.fileFormat)
	public void fileFormat()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(R.array.file_format, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{

					// Each branch sets the flags above the chosen one to false. The readers let
					// the highest true flag win, so the lower ones may stay true.
					case 0:
						mFileFormatText.setText(R.string.one);
						savePreferences("ONE", true);
						savePreferences("TWO", false);
						savePreferences("THREE", false);
						savePreferences("FOUR", false);
						savePreferences("FIVE", false);
						savePreferences("SIX", false);
						savePreferences("SEVEN", false);
						savePreferences("EIGHT", false);
						savePreferences("NINE", false);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;

					case 1:
						mFileFormatText.setText(R.string.two);
						savePreferences("TWO", true);
						savePreferences("ONE", true);
						savePreferences("THREE", false);
						savePreferences("FOUR", false);
						savePreferences("FIVE", false);
						savePreferences("SIX", false);
						savePreferences("SEVEN", false);
						savePreferences("EIGHT", false);
						savePreferences("NINE", false);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);

						break;
					case 2:
						mFileFormatText.setText(R.string.three);
						savePreferences("THREE", true);
						savePreferences("TWO", true);
						savePreferences("ONE", true);
						savePreferences("FOUR", false);
						savePreferences("FIVE", false);
						savePreferences("SIX", false);
						savePreferences("SEVEN", false);
						savePreferences("EIGHT", false);
						savePreferences("NINE", false);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;

					case 3:
						mFileFormatText.setText(R.string.four);
						savePreferences("FOUR", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("ONE", true);
						savePreferences("FIVE", false);
						savePreferences("SIX", false);
						savePreferences("SEVEN", false);
						savePreferences("EIGHT", false);
						savePreferences("NINE", false);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;
					case 4:
						mFileFormatText.setText(R.string.five);
						savePreferences("FIVE", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("FOUR", true);
						savePreferences("ONE", true);
						savePreferences("SIX", false);
						savePreferences("SEVEN", false);
						savePreferences("EIGHT", false);
						savePreferences("NINE", false);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;

					case 5:
						mFileFormatText.setText(R.string.six);
						savePreferences("SIX", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("FOUR", true);
						savePreferences("FIVE", true);
						savePreferences("ONE", true);
						savePreferences("SEVEN", false);
						savePreferences("EIGHT", false);
						savePreferences("NINE", false);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;
					case 6:
						mFileFormatText.setText(R.string.seven);
						savePreferences("SEVEN", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("FOUR", true);
						savePreferences("FIVE", true);
						savePreferences("SIX", true);
						savePreferences("ONE", true);
						savePreferences("EIGHT", false);
						savePreferences("NINE", false);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;

					case 7:
						mFileFormatText.setText(R.string.eight);
						savePreferences("EIGHT", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("FOUR", true);
						savePreferences("FIVE", true);
						savePreferences("SIX", true);
						savePreferences("SEVEN", true);
						savePreferences("ONE", true);
						savePreferences("NINE", false);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;
					case 8:
						mFileFormatText.setText(R.string.nine);
						savePreferences("NINE", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("FOUR", true);
						savePreferences("FIVE", true);
						savePreferences("SIX", true);
						savePreferences("SEVEN", true);
						savePreferences("EIGHT", true);
						savePreferences("ONE", true);
						savePreferences("TEN", false);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;
					case 9:
						mFileFormatText.setText(R.string.ten);
						savePreferences("TEN", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("FOUR", true);
						savePreferences("FIVE", true);
						savePreferences("SIX", true);
						savePreferences("SEVEN", true);
						savePreferences("EIGHT", true);
						savePreferences("NINE", true);
						savePreferences("ONE", true);
						savePreferences("ELEVEN", false);
						savePreferences("TWELVE", false);
						break;
					case 10:
						mFileFormatText.setText(R.string.eleven);
						savePreferences("ELEVEN", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("FOUR", true);
						savePreferences("FIVE", true);
						savePreferences("SIX", true);
						savePreferences("SEVEN", true);
						savePreferences("EIGHT", true);
						savePreferences("NINE", true);
						savePreferences("TEN", true);
						savePreferences("ONE", true);
						savePreferences("TWELVE", false);
						break;
					// The last index writes no false key, because there is no higher key left to
					// clear.
					case 11:
						mFileFormatText.setText(R.string.twelve);
						savePreferences("TWELVE", true);
						savePreferences("TWO", true);
						savePreferences("THREE", true);
						savePreferences("FOUR", true);
						savePreferences("FIVE", true);
						savePreferences("SIX", true);
						savePreferences("SEVEN", true);
						savePreferences("EIGHT", true);
						savePreferences("NINE", true);
						savePreferences("TEN", true);
						savePreferences("ELEVEN", true);
						savePreferences("ONE", true);
						break;

				}
			}

		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}


	/**
	 * Asks for confirmation before deleting. The toast appears after any deleteCache run, since
	 * deleteCache reports no result.
	 */
	@OnClick(R.id.clearCache)
	public void clearCache()
	{

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to clear all cache from this app?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int which)
			{
				deleteCache(Settings.this);
				Toast.makeText(Settings.this, "Cache deleted!", Toast.LENGTH_SHORT).show();
			}
		});
		// A null listener makes NO simply dismiss the dialog.
		builder.setNegativeButton("NO", null);
		AlertDialog dialog = builder.create();
		dialog.show();

	}


	/**
	 * commit writes synchronously on the calling thread, here the UI thread, and each key gets its
	 * own commit.
	 */
	private void savePreferences(String whichPreference, boolean isCheck)
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(whichPreference, isCheck);
		editor.commit();
	}

	/**
	 * Returns false only when no activity can handle the intent. This lets rate and rateThisApp
	 * fall back from the market scheme to the web URL, and then to a toast.
	 */
	private boolean MyStartActivity(Intent aIntent)
	{
		try
		{
			startActivity(aIntent);
			return true;
		}
		catch (ActivityNotFoundException e)
		{
			return false;
		}
	}


	/**
	 * Checks NORMAL, LARGE and MAX in that order, and each true key overwrites the label, so the
	 * last true key wins. NORMAL defaults to true, so when nothing is stored the label is normal.
	 */
	public void maxSizeValues()
	{

		boolean normal = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("NORMAL", true);
		if(normal)
		{
			mMaxSizeText.setText(R.string.normal);

		}

		boolean large = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("LARGE", false);
		if(large)
			mMaxSizeText.setText(R.string.large);


		boolean max = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("MAX", false);
		if(max)
			mMaxSizeText.setText(R.string.max);


	}


	/**
	 * Reads ONE to TWELVE in ascending order, and each true key overwrites the label, so the
	 * highest true key decides. ONE defaults to true, which gives the label one on a fresh
	 * install.
	 */
	public void fileFormate()
	{

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean one = sharedPreferences.getBoolean("ONE", true);
		if(one)
			mFileFormatText.setText(R.string.one);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean two = sharedPreferences.getBoolean("TWO", false);
		if(two)
			mFileFormatText.setText(R.string.two);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean three = sharedPreferences.getBoolean("THREE", false);
		if(three)
			mFileFormatText.setText(R.string.three);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean four = sharedPreferences.getBoolean("FOUR", false);
		if(four)
			mFileFormatText.setText(R.string.four);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean five = sharedPreferences.getBoolean("FIVE", false);
		if(five)
			mFileFormatText.setText(R.string.five);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean six = sharedPreferences.getBoolean("SIX", false);
		if(six)
			mFileFormatText.setText(R.string.six);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean seven = sharedPreferences.getBoolean("SEVEN", false);
		if(seven)
			mFileFormatText.setText(R.string.seven);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean eight = sharedPreferences.getBoolean("EIGHT", false);
		if(eight)
			mFileFormatText.setText(R.string.eight);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean nine = sharedPreferences.getBoolean("NINE", false);
		if(nine)
			mFileFormatText.setText(R.string.nine);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean ten = sharedPreferences.getBoolean("TEN", false);
		if(ten)
			mFileFormatText.setText(R.string.ten);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean eleven = sharedPreferences.getBoolean("ELEVEN", false);
		if(eleven)
			mFileFormatText.setText(R.string.eleven);

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean twelve = sharedPreferences.getBoolean("TWELVE", false);
		if(twelve)
			mFileFormatText.setText(R.string.twelve);
	}


	/**
	 * Sets the switch from VIBRATION (default false) before attaching the listener, so restoring
	 * the state does not trigger a write. After that, each toggle stores the new state.
	 */
	private void vibration()
	{

		boolean vibrate = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("VIBRATION", false);
		if(vibrate)
			mVibration.setChecked(true);
		else
			mVibration.setChecked(false);

		mVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The switch's isChecked() matches the isChecked argument here, because the
				// listener fires on this same switch after its state has changed.
				if(mVibration.isChecked())

					savePreferences("VIBRATION", true);
				else
					savePreferences("VIBRATION", false);

			}
		});

	}

	/**
	 * Tries the market scheme first, which needs an installed store app, then the web search URL.
	 * The install_playstore toast appears only if neither can be started.
	 */
	@OnClick(R.id.moreApps)
	public void rate(){

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:SampleDeveloper"));
		if(!MyStartActivity(intent))
		{
			intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:SampleDeveloper"));

			if(!MyStartActivity(intent))
			{
				Toast.makeText(this, getString(R.string.install_playstore), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The invite dialog appears only when AppInviteDialog.canShow() is true; otherwise the click
	 * does nothing and gives no feedback. It relies on the SDK having been initialized in
	 * onCreate.
	 */
	@OnClick(R.id.inviteFbfriends)
	public void fb(){
		String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
		String previewImageUrl = "https://image.winudf.com/754/02a5bc0caa3e3d5a/screen-3.jpg";

		if (AppInviteDialog.canShow()) {
			AppInviteContent content = new AppInviteContent.Builder()
					.setApplinkUrl(appLinkUrl)
					.setPreviewImageUrl(previewImageUrl)
					.build();
			AppInviteDialog.show(this, content);
		}
	}

	/**
	 * Uses the same fallback as rate, but for this app's details page, with a hard-coded toast
	 * text instead of the string resource.
	 */
	@OnClick(R.id.rateThisAppSettings)
	public void rateThisApp(){

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.solvobex.photonic.editor.pro"));
		if(!MyStartActivity(intent))
		{
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.solvobex.photonic.editor.pro"));

			if(!MyStartActivity(intent))
			{
				Toast.makeText(this, "Please install the Google playstore", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
