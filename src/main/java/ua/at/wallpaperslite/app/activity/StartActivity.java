/*
 * Entry screen that starts analytics and crash reporting, shows the start layout, calls the ad
 * helper, launches a background connectivity check and, on first creation only, adds the grid
 * fragment. The check reads network state in doInBackground and stores it in the task's fields,
 * and onPostExecute reads those fields on the UI thread to show toasts. Analytics started in
 * onCreate is stopped in onDestroy, and pressing back asks for confirmation before finishing.
 */
package ua.at.wallpaperslite.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.WPHDApp;
import ua.at.wallpaperslite.app.fragment.BaseGridFragment;
import ua.at.wallpaperslite.app.utils.ads.ADSHelper;

public class StartActivity extends FragmentActivity {

	
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        WPHDApp.Analytics.startActivity(this);
	        Crashlytics.start(this);
	        setContentView(R.layout.start_activity);
	        ADSHelper.addAndShowAdMob(this, true);
	        new CheckInternet().execute();
	        // On recreation the fragment manager restores the existing fragment, so adding one
	        // again would stack a duplicate in the container.
	        if (savedInstanceState == null) {
	            this.getSupportFragmentManager()
	                    .beginTransaction()
	                    .add(R.id.container, new BaseGridFragment()).
	                    commit();
	        }
	    }
		
	    @Override
		protected void onDestroy() {
			super.onDestroy();
	    	WPHDApp.Analytics.stopActivity(this);
			
		}

		@Override
	    public void onBackPressed() {
	    	// The "no" button has a null listener and only dismisses the dialog; only "yes"
	    	// finishes the activity.
	    	new AlertDialog.Builder(this).setMessage(R.string.network_exit).setNegativeButton(android.R.string.no, null)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							finish();
						}
					}).create().show();
	    }
	    
	    public class CheckInternet extends AsyncTask<Void , Void , Void> {

			ConnectivityManager cn;
			NetworkInfo nf;
			boolean isWifiConn;
			boolean isMobileConn;
			@Override
			protected void onPreExecute() {
			}
			@Override
			protected Void doInBackground(Void... params) {
				
				// These fields are written on the background thread and read in onPostExecute,
				// which AsyncTask runs on the UI thread after this method returns.
				cn =  (ConnectivityManager) getSystemService ( Context.CONNECTIVITY_SERVICE);
				nf = cn.getActiveNetworkInfo ( );
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService ( Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				isWifiConn = networkInfo != null && networkInfo.isConnected();
				// devices without a mobile radio report no network info for it
				NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				isMobileConn = mobileInfo != null && mobileInfo.isConnected();
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				// Wifi and mobile are checked independently, so two toasts appear if both report
				// connected, and none if the active network is neither type.
				if (nf != null && nf.isConnected ( ) ) {
				      if(isWifiConn){
				    	  Toast.makeText(StartActivity.this, getString(R.string.network_yas)+"   Wifi connected", Toast.LENGTH_LONG).show();
				      }if(isMobileConn){
				    	  Toast.makeText(StartActivity.this, getString(R.string.network_yas)+"   Mobile connected", Toast.LENGTH_LONG).show();
				      }
				}else {
					Toast.makeText(StartActivity.this, getString(R.string.network_not), Toast.LENGTH_LONG).show();
				}
				
			}
    	}
	    
}
