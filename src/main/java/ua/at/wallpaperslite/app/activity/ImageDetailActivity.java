/*
 * Shows one wallpaper image and lets the user set it as the device wallpaper. The image URL comes
 * either from a serialized photo list plus an index, made absolute by APIManager, or from a plain
 * URL extra. Ion loads it into the view, and its callback keeps the decoded bitmap. The button
 * opens a menu dialog whose choice comes back through onFinishEditDialog, which scales that bitmap
 * and hands it to WallpaperManager.
 */
package ua.at.wallpaperslite.app.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.ImageViewBitmapInfo;
import com.koushikdutta.ion.Ion;

import java.io.IOException;
import java.util.ArrayList;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.api.APIManager;
import ua.at.wallpaperslite.api.model.Photo;
import ua.at.wallpaperslite.app.fragment.MyFragmenDialogToScreenMenu;
import ua.at.wallpaperslite.app.utils.Help;
import ua.at.wallpaperslite.app.utils.L;

public class ImageDetailActivity extends FragmentActivity implements MyFragmenDialogToScreenMenu.MyFragmenDialogToScreenMenuListener {

	private static final String LOG_TAG = "{ImageDetailActivity}";
	private Bitmap bitmap;

	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_detail);

		ArrayList<Photo> photos = (ArrayList<Photo>) getIntent().getSerializableExtra("photos");
		// With a list present, the index defaults to 0 when extra_image is absent, and the photo
		// URL is relative, so it needs the endpoint prefix.
		String url = photos != null
				? APIManager.getFilePath(photos.get(getIntent().getIntExtra("extra_image", 0)).getUrl())
				: getIntent().getStringExtra("imagUrl");

		Ion.with((ImageView) findViewById(R.id.imageView1)).placeholder(R.drawable.loading)
				.error(R.drawable.ib_save).load(url)
				.withBitmapInfo().setCallback(new FutureCallback<ImageViewBitmapInfo>() {
					@Override
					public void onCompleted(Exception e, ImageViewBitmapInfo result) {
						// Only a decoded bitmap is kept; until one arrives, bitmap stays null.
						if (result.getBitmapInfo() != null) {
							bitmap = result.getBitmapInfo().bitmap;
						}
					}
				});

		findViewById(R.id.imageButton1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new MyFragmenDialogToScreenMenu().show(getSupportFragmentManager(), "screen_menu");
			}
		});
	}

	// 1 - landscape, 2 - normal, 3 - standart
	@Override
	public int onFinishEditDialog(int id) {
		// A choice made before the image has loaded sets nothing and just returns the id.
		if (bitmap == null) return id;
		Bitmap wallpaper = null;
		switch (id) {
			case 1:
				// Landscape doubles the screen width, so a 1080x1920 screen gives a 2160x1920
				// wallpaper.
				wallpaper = Bitmap.createScaledBitmap(bitmap, Help.getWidth(this) * 2, Help.getHeight(this), true);
				break;
			case 2:
				wallpaper = bitmap;
				break;
			case 3:
				wallpaper = Bitmap.createScaledBitmap(bitmap, Help.getWidth(this), Help.getHeight(this), true);
				break;
		}
		if (wallpaper != null) {
			try {
				WallpaperManager.getInstance(this).setBitmap(wallpaper);
			} catch (IOException e) {
				// A failure to set the wallpaper is only logged, and the id is still returned.
				L.d(LOG_TAG, e);
			}
		}
		return id;
	}
}
