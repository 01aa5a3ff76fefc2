/*
 * Shows and stores a seconds value and three display switches kept in the shared preferences file
 * "mysettings". onCreate loads the stored values into fields and widgets, the toggle listeners
 * change only those fields, and SaveSettings writes all four fields back in one edit. Saving
 * happens when the user lets go of the seek bar and again in onDestroy, so toggle changes reach
 * storage only through one of those two calls. The seconds value is stored as a string under the
 * key "Nickname" and parsed as an int to place the seek bar.
 */
package ua.at.wallpaperslite.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import ua.at.wallpaperslite.R;

public class PreferenceActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	TextView mTextValue;
	/**
	 * Seconds as text; this is what SaveSettings writes, and it changes only when the user
	 * releases the seek bar, not on each progress step.
	 */
	String strSeconds;
	
	boolean enabled_auto_updata;
	boolean enabled_view_updata ;
	boolean enabled_view_name;
	ToggleButton tbDispDate;
	ToggleButton tbDispName;
	ToggleButton tbEnabledUpDate;
	
	
	public static final String APP_PREFERENCES = "mysettings";
	/**
	 * Static, so all instances share it; onCreate and SaveSettings both reassign it.
	 */
	static SharedPreferences mSettings;
	public static final String APP_PREFERENCES_NAME = "Nickname";
	public static final String LOG_TAG = "add_Wallpaper_Manager";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nastoiki);
		
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_MULTI_PROCESS);
		
		SeekBar seekbar = (SeekBar) findViewById(R.id.seekBar1);
		tbDispDate = (ToggleButton) findViewById(R.id.toggleButton1);
		tbDispName = (ToggleButton) findViewById(R.id.toggleButton2);
		tbEnabledUpDate = (ToggleButton) findViewById(R.id.toggleButton3);
		seekbar.setOnSeekBarChangeListener(this);
		// Integer.parseInt throws NumberFormatException if the stored string is not a whole
		// number; with no stored key the default "10" gives 10.
		final int value = Integer.parseInt(mSettings.getString(APP_PREFERENCES_NAME, "10"));
		strSeconds = mSettings.getString(APP_PREFERENCES_NAME, "10");
		
		// Each switch defaults to true when its key has never been saved.
		enabled_auto_updata = mSettings.getBoolean("ENABLED_AUTO_UPDATE", true);
		enabled_view_name = mSettings.getBoolean("ENABLED_NAME_IMAGE_VIEW", true);
		enabled_view_updata = mSettings.getBoolean("ENABLED_UPDATA_IMAGE_VIEW", true);
		
		
		tbEnabledUpDate.setChecked(enabled_auto_updata);
		tbDispDate.setChecked(enabled_view_updata);
		tbDispName.setChecked(enabled_view_name);
		
		mTextValue = (TextView) findViewById(R.id.textView12);
		mTextValue.setText(mSettings.getString(APP_PREFERENCES_NAME, "10"));
		// setProgress can fire onProgressChanged, which writes to mTextValue, so mTextValue has to
		// be looked up before this call.
		seekbar.setProgress(value);
		
		// Each toggle listener updates only its in-memory flag; nothing is written until
		// SaveSettings runs.
		tbDispDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					enabled_view_updata = true;
				}else {
					enabled_view_updata = false;
				}
				
			}
		});
		tbDispName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					enabled_view_name = true;
				}else{
					enabled_view_name = false;
				}
			}
		});
		tbEnabledUpDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					enabled_auto_updata = true;
				}else{
					enabled_auto_updata = false;
				}
				
			}
		});
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		seekBar.setProgress(progress);
		// Shows the live progress while strSeconds keeps its old value until onStopTrackingTouch.
		mTextValue.setText(Integer.toString(progress));
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saving on exit keeps toggle changes made after the last seek-bar release.
		SaveSettings();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		mTextValue.setText(String.valueOf(seekBar.getProgress()));
		// The value is read back from the label, so progress 25 is stored as the string "25".
		strSeconds = mTextValue.getText().toString();
		SaveSettings();
		Log.d(LOG_TAG, "Is saved on SD:" + strSeconds);
		
	}
	
	private void SaveSettings() {
		// All four values go into one editor; commit writes synchronously and replaces the
		// previous values under the same keys.
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(APP_PREFERENCES_NAME, strSeconds);
		editor.putBoolean("ENABLED_AUTO_UPDATE", enabled_auto_updata);
		editor.putBoolean("ENABLED_UPDATA_IMAGE_VIEW", enabled_view_updata);
		editor.putBoolean("ENABLED_NAME_IMAGE_VIEW", enabled_view_name);
		editor.commit();
	}
}
