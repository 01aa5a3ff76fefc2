/*
 * Fills a grid with photo thumbnails and puts ads in place of photos at fixed positions. getItem
 * looks up adsIds to decide whether a position holds an ad or a photo, and getItemType turns that
 * into 0 for a photo and 1 for an ad. getView uses the type to choose the image URL, the caption
 * and whether imageView2 shows. Each cell is a square sized through Help, its image is loaded by
 * Ion with a placeholder, an error image and animations, and a Palette pass over the loaded bitmap
 * recolors the caption strip.
 */
package ua.at.wallpaperslite.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.graphics.Palette;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.appnext.appnextsdk.API.AppnextAd;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.ImageViewBitmapInfo;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.bitmap.BitmapInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.api.APIManager;
import ua.at.wallpaperslite.api.model.Photo;
import ua.at.wallpaperslite.app.utils.Help;

@SuppressLint("ResourceAsColor")
public class ImageGridAdapter extends BaseAdapter implements ListAdapter {

	/**
	 * Ad list passed in by the caller; its size limits which adsIds entries actually show an ad.
	 */
	private ArrayList<AppnextAd> ads;
	public Bitmap bitmap;

	public Context context;
	ArrayList<Photo> photos;
	public TextView text;
	static Resources resorses;
	int count;
	Display display;
	AnimationDrawable mAnim;

	LayoutInflater inflater;

	int currentId;

	// Integer - index in array where the ad will be shown, Integer - index
	// in "ads" for the app
	Map<Integer, Integer> adsIds = new TreeMap<>();

	/**
	 * Last position passed to getItem; each call writes it and only getItem reads it.
	 */
	int mPos;

	public ImageGridAdapter(Context context, ArrayList<Photo> photos,
			ArrayList<AppnextAd> ads) {

		this.context = context;
		this.photos = photos;
		this.ads = ads;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// An ad at position 3 takes the place of photos.get(3), which is then never shown; an
		// entry whose ad index is not below ads.size() falls back to the photo.
		adsIds.put(3, 0);
		adsIds.put(10, 1);
		adsIds.put(19, 2);
		adsIds.put(28, 3);
		adsIds.put(44, 4);
		adsIds.put(59, 5);
		adsIds.put(68, 6);
		adsIds.put(77, 7);
		adsIds.put(100, 8);
		adsIds.put(125, 9);
		adsIds.put(144, 10);
		adsIds.put(165, 11);
		adsIds.put(200, 12);
	}

	public int getCount() {
		return photos.size();
	}

	public Object getItem(int position) {
		mPos = position;
		// Position 10 maps to ad index 1, so it returns ads.get(1) when there are two or more ads
		// and photos.get(10) when there is only one; a position with no key always returns a
		// photo.
		return adsIds.get(mPos) != null && adsIds.get(mPos) < ads.size() ? ads
				.get(adsIds.get(mPos)) : photos.get(mPos);
	}

	public int getItemType(int position) {
		// Calls getItem, so it also updates mPos; any object that is not a Photo, meaning an ad,
		// counts as type 1.
		return getItem(position) instanceof Photo ? 0 : 1;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the four views that ButterKnife injects from a row and is stored as that row's tag,
	 * so a recycled row skips the lookups.
	 */
	static class ViewHolder {

		@InjectView(R.id.textView1)
		TextView textView1;
		@InjectView(R.id.textView2)
		TextView textView2;
		@InjectView(R.id.imageView1)
		ImageView imageView1;
		@InjectView(R.id.imageView2)
		ImageView imageView2;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder1;
		if (convertView != null) {
			// Relies on every recycled row having been built in the branch below, which sets the
			// holder as its tag.
			holder1 = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.gridview_row, parent, false);
			holder1 = new ViewHolder(convertView);
			convertView.setTag(holder1);
		}
		// Resets the caption to translucent black, because a recycled row may still carry the
		// Palette color of its previous item.
		holder1.textView1.setBackgroundColor(Color.argb(175, 0, 0, 0));
		holder1.imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder1.imageView1.setPadding(0, 0, 0, 0);
		// A 1080x1920 portrait screen gives 540 px cells; a 1920x1080 landscape screen gives 480
		// px cells.
		if ((Help.getWidth(context) < Help.getHeight(context))) {
			holder1.imageView1.getLayoutParams().height = Help.getWidth(context) / 2;
			holder1.imageView1.getLayoutParams().width = Help.getWidth(context) / 2;
		} else {
			holder1.imageView1.getLayoutParams().height = Help.getWidth(context) / 4;
			holder1.imageView1.getLayoutParams().width = Help.getWidth(context) / 4;
		}

		if (getItemType(position) == 0) {
			Ion.with(holder1.imageView1).placeholder(R.drawable.loading)
					.error(R.drawable.ib_save).animateLoad(R.anim.rotate)
					.animateIn(R.anim.scale)
					.load(APIManager.getFilePath(((Photo) getItem(position)).getThumbUrl()))
					.withBitmapInfo().setCallback(new FutureCallback<ImageViewBitmapInfo>() {

						@Override
						public void onCompleted(Exception e,
												ImageViewBitmapInfo result) {
							final BitmapInfo bitmapInfo = result.getBitmapInfo();
							// Skips recoloring when no bitmap info came back, so the caption keeps
							// its default color.
							if (bitmapInfo != null) {
								final Bitmap bitmap = result.getBitmapInfo().bitmap;
								Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
									public void onGenerated(Palette palette) {
										try {
											// getDarkMutedSwatch can return null when the image
											// has no such color; the catch then leaves the default
											// background in place.
											holder1.textView1.setBackgroundColor(palette.getDarkMutedSwatch().getRgb());
											holder1.textView1.setTextColor(palette.getDarkMutedSwatch().getTitleTextColor());
										} catch (Throwable e) {
											return;
										}
									}
								});
							}
						}
					});
			holder1.textView1.setText(((Photo) getItem(position)).getName());
			// Photos hide imageView2 and ads show it; both branches set it because rows are reused
			// across the two kinds.
			holder1.imageView2.setVisibility(View.GONE);
		} else {
			// Ad images load straight from the ad's URL, while photo thumbnails go through
			// APIManager.getFilePath.
			Ion.with(holder1.imageView1).placeholder(R.drawable.loading)
					.error(R.drawable.ib_save).animateLoad(R.anim.rotate)
					.animateIn(R.anim.scale)
					.load(((AppnextAd) getItem(position)).getImageURL())
					.withBitmapInfo()
					.setCallback(new FutureCallback<ImageViewBitmapInfo>() {

						@Override
						public void onCompleted(Exception e,
								ImageViewBitmapInfo result) {
							final BitmapInfo bitmapInfo = result.getBitmapInfo();
							if (bitmapInfo != null) {
								final Bitmap bitmap = result.getBitmapInfo().bitmap;
								Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
									public void onGenerated(Palette palette) {
										try {
											holder1.textView1
													.setBackgroundColor(palette
															.getDarkMutedSwatch()
															.getRgb());
											holder1.textView1
													.setTextColor(palette
															.getDarkMutedSwatch()
															.getTitleTextColor());
										} catch (Throwable e) {
											return;
										}
									}
								});
							}
						}
					});
			holder1.textView1.setText(((AppnextAd) getItem(position)).getAdTitle());
			holder1.imageView2.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@SuppressLint("SimpleDateFormat")
	private String getDate(Date date) {
		// Builds a new formatter on each call and uses the default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd , HH:mm");
		return sdf.format(date);
	}

}
