/*
 * Shows one grid cell per group, with a background image, a name caption and a formatted timestamp
 * caption. It reads three parallel lists at the same position and takes its count from
 * groupBackground, so groupName and groupData need at least as many entries. getView inflates or
 * reuses the row and fills both captions. It then sizes the image square from the display rotation
 * and screen size via Help, starts a loading animation behind it and has Picasso load the
 * background URL.
 */
package ua.at.wallpaperslite.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.app.utils.Help;

@SuppressLint("ResourceAsColor")
public class ImageGroupAdapter extends BaseAdapter implements ListAdapter {

	public Bitmap bitmap;

	public Context context;
	/**
	 * Indexed alongside groupBackground; if this list is shorter, getView throws
	 * IndexOutOfBoundsException.
	 */
	ArrayList<String> groupName;
	/**
	 * Each entry is epoch milliseconds as a decimal string, which getDate parses.
	 */
	ArrayList<String> groupData;
	ArrayList<String> groupBackground;

	public TextView text;
	static Resources resorses;
	int count;
	Display display;
	AnimationDrawable mAnim;

	public ImageGroupAdapter(Context context, ArrayList<String> groupName, ArrayList<String> groupData, ArrayList<String> groupBackground) {

		this.context = context;
		this.groupName = groupName;
		this.groupData = groupData;
		this.groupBackground = groupBackground;
	}

	public int getCount() {
		// Only groupBackground sets the count; the other two lists must match it.
		return groupBackground.size();
	}

	public Object getItem(int position) {
		// Returns the background URL string at that position.
		return groupBackground.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public View getView(int position, View convertView, ViewGroup parent) {

		View MView = convertView;

		if (MView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			MView = inflater.inflate(R.layout.gridview_row, null);
		}
		TextView tvNameOfData = (TextView) MView.findViewById(R.id.textView1);
		// Both captions get translucent black, alpha 175 of 255, so the text stays readable over
		// the image.
		tvNameOfData.setBackgroundColor(Color.argb(175, 0, 0, 0));
		tvNameOfData.setText(groupName.get(position).toString());
		TextView tvNameOfFoto = (TextView) MView.findViewById(R.id.textView2);
		tvNameOfFoto.setBackgroundColor(Color.argb(175, 0, 0, 0));
		tvNameOfFoto.setText(getDate(groupData.get(position)));
		ImageView img1 = (ImageView) MView.findViewById(R.id.imageView1);
		img1.setScaleType(ImageView.ScaleType.CENTER_CROP);

		img1.setPadding(0, 0, 0, 0);
		display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The second rotation check below always sets the size again and gives the final value:
		// 1080x1920 at ROTATION_0 ends at 540 px, and 1920x1080 at ROTATION_90 ends at 480 px.
		if ((display.getRotation() == Surface.ROTATION_90) || (display.getRotation() == Surface.ROTATION_270)) {
			if (Help.getWidth(context) < Help.getHeight(context)) {
				img1.getLayoutParams().height = (Help.getWidth(context)) / 2;
				img1.getLayoutParams().width = (Help.getWidth(context)) / 2;
			} else {
				img1.getLayoutParams().height = (Help.getWidth(context)) / 3;
				img1.getLayoutParams().width = (Help.getWidth(context)) / 3;
			}
		} else {
			img1.getLayoutParams().height = (Help.getWidth(context)) / 4;
			img1.getLayoutParams().width = (Help.getWidth(context)) / 4;
		}
		if ((display.getRotation() == Surface.ROTATION_0) || (display.getRotation() == Surface.ROTATION_180)) {
			if (Help.getWidth(context) < Help.getHeight(context)) {
				img1.getLayoutParams().height = (Help.getWidth(context)) / 2;
				img1.getLayoutParams().width = (Help.getWidth(context)) / 2;
			} else {
				img1.getLayoutParams().height = (Help.getWidth(context)) / 6;
				img1.getLayoutParams().width = (Help.getWidth(context)) / 6;
			}
		} else {
			img1.getLayoutParams().height = (Help.getWidth(context)) / 4;
			img1.getLayoutParams().width = (Help.getWidth(context)) / 4;
		}
		// R.drawable.loading must be an animation drawable or the cast throws; it stays as the
		// background behind the loaded picture.
		img1.setBackgroundResource(R.drawable.loading);
		mAnim = (AnimationDrawable) img1.getBackground();
		mAnim.start();

		Picasso.with(context).load(groupBackground.get(position))
				.into(img1);
		return MView;
	}

	@SuppressLint("SimpleDateFormat")
	private String getDate(String millesec) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd , HH:mm");
		// Long.parseLong throws NumberFormatException for an empty or non-numeric string, and
		// getView does not catch it.
		Date resultdate = new Date(Long.parseLong(millesec));
		return sdf.format(resultdate);
	}

}
