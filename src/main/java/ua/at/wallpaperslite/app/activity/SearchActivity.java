/*
 * Shows a grid of image groups passed in through the starting Intent and filters them by typed
 * search text. onCreate takes the Intent's parallel lists into the in* fields, which hold the full
 * set, and points the shown group* lists at them; each search click rebuilds the group* lists from
 * the matching indices only. ShowGroups then builds an ImageGroupAdapter from the current lists in
 * the background and, when done, installs it with a click handler that opens ImageDetailActivity
 * for the tapped position. The same index in every list describes one group.
 */
package ua.at.wallpaperslite.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.app.adapter.ImageGroupAdapter;

@SuppressLint("NewApi")
public class SearchActivity extends FragmentActivity {
	
	EditText etSearch;
	ImageButton ibSearch;
	/**
	 * Static, and set to SlideLeft on each item click.
	 */
	public static TransitionType transitionType;
	public enum TransitionType {
		SlideLeft
	}
	
	private ImageGroupAdapter imageGroupAdapter;
	private GridView gridView;
	
	/**
	 * Lists currently shown; rebuilt on each search, so grid positions index into them.
	 */
	private ArrayList<String> groupName;
	private ArrayList<String> groupBackground;
	private ArrayList<String> groupImagUrl;
	private ArrayList<String> groupThumbImagUrl;
	private ArrayList<String> groupData;
	
	/**
	 * Full lists from the Intent; searches read these and never change them.
	 */
	private ArrayList<String> ingroupName;
	private ArrayList<String> ingroupBackground;
	private ArrayList<String> ingroupImagUrl;
	private ArrayList<String> ingroupThumbImagUrl;
	private ArrayList<String> ingroupData;
	private String outXml;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		Intent intent = getIntent();

		groupName = new ArrayList<String>();
		groupBackground = new ArrayList<String>();
		groupImagUrl = new ArrayList<String>();
		groupThumbImagUrl = new ArrayList<String>();
		ingroupName = new ArrayList<String>();
		ingroupBackground = new ArrayList<String>();
		ingroupImagUrl = new ArrayList<String>();
		ingroupThumbImagUrl = new ArrayList<String>();
		
		// All five extras must be present and of equal length, since later code reads them index
		// by index.
		ingroupName = intent.getStringArrayListExtra("groupName");
		ingroupBackground = intent.getStringArrayListExtra("groupBackground");
		ingroupThumbImagUrl = intent.getStringArrayListExtra("groupThumbImagUrl");
		ingroupImagUrl = intent.getStringArrayListExtra("groupImagUrl");
		ingroupData = intent.getStringArrayListExtra("groupData");
		
		groupName = ingroupName;
		groupBackground = ingroupBackground;
		groupImagUrl = ingroupThumbImagUrl;
		groupThumbImagUrl = ingroupImagUrl;
		groupData = ingroupData;
		
		gridView = (GridView) findViewById(R.id.gridView1_bir);
		// The column count is decided twice and the second check wins: at ROTATION_0 or
		// ROTATION_180 it is 2 when width is below height and 6 otherwise, while at ROTATION_90 or
		// ROTATION_270 the first check's 2 or 3 is replaced by 4.
		Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (display.getRotation() == Surface.ROTATION_90 || display.getRotation() == Surface.ROTATION_270) {
			if (getWidth(SearchActivity.this) < getHeight(SearchActivity.this)) {
				gridView.setNumColumns(2);
			}else {
				gridView.setNumColumns(3);
			}
		}else {
			gridView.setNumColumns(4);
		}
		if (display.getRotation() == Surface.ROTATION_0 || display.getRotation() == Surface.ROTATION_180) {
			if (getWidth(SearchActivity.this) < getHeight(SearchActivity.this)) {
				gridView.setNumColumns(2);
			}else {
				gridView.setNumColumns(6);
			}
		}else {
			gridView.setNumColumns(4);
		}
		// The grid stays empty until onPostExecute sets the adapter.
		ShowGroups showGroups = new ShowGroups();
		showGroups.execute();
		
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		gridView.setLayoutAnimation(controller);
		
		etSearch = (EditText) findViewById(R.id.editText1);
		ibSearch = (ImageButton) findViewById(R.id.normal);
		ibSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				groupName = new ArrayList<String>();
				groupBackground = new ArrayList<String>();
				groupImagUrl = new ArrayList<String>();
				groupThumbImagUrl = new ArrayList<String>();
				groupData = new ArrayList<String>();
				
				// trim drops outer spaces, so "  sea " searches for "sea"; an empty text matches
				// every name.
				String search_text = etSearch.getText().toString().trim();
				
				for (int i = 0; i < ingroupName.size(); i++) {
					String match = ingroupName.get(i);
					// Pattern.quote makes characters like "." literal, and (?i) ignores case; the
					// optional parts around the text can match nothing, so find() succeeds
					// whenever the text occurs anywhere in the name.
					Matcher m = Pattern.compile("(?i)(\\S| )*"+Pattern.quote(search_text)+"\\S*").matcher(match);
					if (m.find()) {
						Log.d("+++++++++++++++++++++++Search++++++++++++++++++++++++++++", match);
						// Every list gets the same index so the lists stay parallel.
						groupName.add(ingroupName.get(i));
						groupBackground.add(ingroupBackground.get(i));
						groupImagUrl.add(ingroupThumbImagUrl.get(i));
						groupThumbImagUrl.add(ingroupImagUrl.get(i));
						groupData.add(ingroupData.get(i));
					}
				}
				
				
				// A new task is needed each time, since an AsyncTask can be executed only once.
				ShowGroups showGroups = new ShowGroups();
				showGroups.execute();
				
			}
		});
	}
	
	public class ShowGroups extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the adapter is created here; it is handed to the grid on the main thread in
			// onPostExecute.
			imageGroupAdapter = new ImageGroupAdapter(SearchActivity.this, groupName, groupData, groupBackground);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void res) {
			
			gridView.setAdapter(imageGroupAdapter);
			
			// The handler reads the group* fields at tap time, so a position maps to whatever
			// lists those fields hold then.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					Intent i = new Intent(SearchActivity.this, ImageDetailActivity.class);
					i.putExtra("thumbImagUrl", groupThumbImagUrl.get(position));
					i.putExtra("imagUrl", groupImagUrl.get(position));
					SearchActivity.this.startActivity(i);
					
					// overridePendingTransition has to come right after startActivity for the
					// slide animations to apply.
					transitionType = TransitionType.SlideLeft;
					SearchActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
					
				}
				
			});
		}
		
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getWidth(Context mContext) {
		int width = 0;
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth(); // deprecated
		}
		return width;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getHeight(Context mContext) {
		int height = 0;
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) { 
			Point size = new Point();
			display.getSize(size);
			height = size.y;
		} else {
			height = display.getHeight(); // deprecated
		}
		return height;
	}

	/**
	 * Grows a view from zero to full size linearly over 5000 ms and keeps the last frame; setScale
	 * gets no pivot, so scaling is about the view's top-left corner.
	 */
	public class ViewAnimation extends Animation {
		int centerX;
		int centerY;

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setDuration(5000);
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
			centerX = width / 2;
			centerY = height / 2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final Matrix matrix = t.getMatrix();
			matrix.setScale(interpolatedTime, interpolatedTime);
		}
	}
}
