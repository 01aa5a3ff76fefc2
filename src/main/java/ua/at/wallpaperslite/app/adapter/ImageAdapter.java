/*
 * Supplies grid cells that each show one image URL from a list as a square sized from the screen
 * width, with Picasso filling it. getView inflates or reuses a row, picks the cell size from the
 * display rotation and the static getWidth and getHeight helpers, and starts a loading animation
 * as the background. It then asks Picasso to load the URL at that position into the image view.
 * setNumColumns feeds getItemViewType, which gives the first row of columns its own view type.
 */
package ua.at.wallpaperslite.app.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ua.at.wallpaperslite.R;

@SuppressLint({ "ResourceAsColor", "NewApi" })
public class ImageAdapter extends BaseAdapter implements ListAdapter {

	public Bitmap bitmap;

	public Context context;
	// Holds the caller's list by reference, and getCount and getView read it on every call.
	ArrayList<String> imageURLs;
	public Drawable Drawable;
	public TextView text;
	public ImageView imageView;
	static Resources resorses;
	int count;
	Display display;
	AnimationDrawable mAnim;

	private int mItemHeight = 0;
	// Set by setNumColumns; while it stays 0, every position gets view type 0.
	private int mNumColumns = 0;
	@SuppressWarnings("unused")
	private int mActionBarHeight = 0;
	private AbsListView.LayoutParams mImageViewLayoutParams;

	public ImageAdapter(Context context, ArrayList<String> imageURLs) {

		this.context = context;
		this.imageURLs = imageURLs;

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	@SuppressWarnings({ "deprecation" })
	public static int getWidth(Context mContext) {
		int width = 0;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth();
		}
		return width;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	@SuppressWarnings({ "deprecation" })
	public static int getHeight(Context mContext) {
		int height = 0;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			Point size = new Point();
			display.getSize(size);
			height = size.y;
		} else {
			height = display.getHeight();
		}
		return height;
	}

	public int getCount() {
		return imageURLs.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position itself, not the URL string.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types: the first mNumColumns positions and the rest
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 columns, positions 0 to 2 get type 1 and the rest get type 0, so a recycled view
		// is only handed back to a position of the same type.
		return (position < mNumColumns) ? 1 : 0;
	}

	public boolean hasStableIds() {
		return true;
	}

	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView img1;
		View MView = convertView;

		// Inflates only when there is no recycled view; a reused view keeps its old size and
		// background until the lines below overwrite them.
		if (MView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			MView = inflater.inflate(R.layout.gridview_row, null);
		}

		img1 = (ImageView) MView.findViewById(R.id.imageView1);

		img1.setScaleType(ImageView.ScaleType.CENTER_CROP);

		img1.setPadding(0, 0, 0, 0);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();

		// The rotation check after this one always assigns the size again, so it decides the final
		// value: on a 1920x1080 screen at ROTATION_90 this block sets 640 and the next one sets
		// 480.
		if ((display.getRotation() == Surface.ROTATION_90) || (display.getRotation() == Surface.ROTATION_270)) {
			if (getWidth(context) < getHeight(context)) {
				img1.getLayoutParams().height = (getWidth(context)) / 2;
				img1.getLayoutParams().width = (getWidth(context)) / 2;
			} else {
				img1.getLayoutParams().height = (getWidth(context)) / 3;
				img1.getLayoutParams().width = (getWidth(context)) / 3;
			}
		} else {
			img1.getLayoutParams().height = (getWidth(context)) / 4;
			img1.getLayoutParams().width = (getWidth(context)) / 4;
		}
		if ((display.getRotation() == Surface.ROTATION_0) || (display.getRotation() == Surface.ROTATION_180)) {
			// On a 1080x1920 portrait screen at ROTATION_0, width < height gives a 540x540 cell,
			// which fits two per row.
			if (getWidth(context) < getHeight(context)) {
				img1.getLayoutParams().height = (getWidth(context)) / 2;
				img1.getLayoutParams().width = (getWidth(context)) / 2;
			} else {
				img1.getLayoutParams().height = (getWidth(context)) / 6;
				img1.getLayoutParams().width = (getWidth(context)) / 6;
			}
		} else {
			img1.getLayoutParams().height = (getWidth(context)) / 4;
			img1.getLayoutParams().width = (getWidth(context)) / 4;
		}

		// R.drawable.loading must be an animation drawable or the cast below throws; the animation
		// stays visible behind the image view while Picasso loads.
		img1.setBackgroundResource(R.drawable.loading);
		mAnim = (AnimationDrawable) img1.getBackground();
		mAnim.start();

		// Picasso loads asynchronously and replaces any earlier request for the same ImageView, so
		// a recycled cell does not receive a stale image.
		Picasso.with(context).load(imageURLs.get(position)).into(img1);

		return MView;

	}

	public void setNumColumns(int numColumns) {
		mNumColumns = numColumns;
	}

	public int getNumColumns() {
		return mNumColumns;
	}

}
