/*
 * Builds ImageGridAdapter over twelve photos and one ad, and checks each position's item type and
 * row. The ad must sit at position 3, showing its title and a visible imageView2. Every other
 * position must show its photo's name with imageView2 gone. No server is needed, because the rows
 * are only built and never loaded.
 */
package ua.at.wallpaperslite.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.api.model.Photo;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageGridAdapterTest {

    @Test
    public void putsServedAdsAtTheirPositionsAndPhotosElsewhere() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 12; i++) {
            // Gives photos named "Photo 0" to "Photo 11", each at /files/i.png, in the
            // single-quoted, unquoted-key form that Gson accepts.
            json.append(i == 0 ? "" : ",").append("{name:'Photo ").append(i).append("',url:'/files/").append(i).append(".png'}");
        }
        ArrayList<Photo> photos = new Gson().fromJson(json + "]", new TypeToken<ArrayList<Photo>>() {}.getType());
        ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
        ads.add(new AppnextAd("Some app", "http://localhost/ad.png"));
        ImageGridAdapter adapter = new ImageGridAdapter(RuntimeEnvironment.getApplication(), photos, ads);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        for (int position = 0; position < photos.size(); position++) {
            // only the first ad is served, so position 10 (the second ad's) stays a photo
            boolean ad = position == 3;
            // Type 1 marks an ad row and 0 a photo row.
            assertEquals(ad ? 1 : 0, adapter.getItemType(position));
            // Passing null as convertView makes each call build a fresh row, so no row of one type
            // is reused for the other.
            View row = adapter.getView(position, null, parent);
            assertEquals(ad ? "Some app" : "Photo " + position, ((TextView) row.findViewById(R.id.textView1)).getText().toString());
            assertEquals(ad ? View.VISIBLE : View.GONE, row.findViewById(R.id.imageView2).getVisibility());
        }
    }
}
