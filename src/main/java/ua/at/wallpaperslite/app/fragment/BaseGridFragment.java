/*
 * Shows a grid of photos mixed with Appnext ad cells and opens a detail screen for a tapped photo.
 * When the view is created it asks Appnext for 13 ads. Once they arrive, or once an ad error turns
 * into an empty list, it fetches the photos through APIManager and builds one ImageGridAdapter
 * from both lists. onResume picks the column count from the screen size. gridView is injected by
 * ButterKnife and reset in onDestroyView, so the late network callback must check it for null.
 */
package ua.at.wallpaperslite.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.WPHDApp;
import ua.at.wallpaperslite.api.APIManager;
import ua.at.wallpaperslite.api.model.Photo;
import ua.at.wallpaperslite.app.activity.ImageDetailActivity;
import ua.at.wallpaperslite.app.adapter.ImageGridAdapter;
import ua.at.wallpaperslite.app.utils.Help;
import ua.at.wallpaperslite.app.utils.analytics.AVRAnalytics;

public class BaseGridFragment extends Fragment{

    @InjectView(R.id.grid) GridView gridView;
    private static final String TAG = "BaseGridFragment";

    private ImageGridAdapter imageAdapter;

    public BaseGridFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_grid, container, false);
        ButterKnife.inject(this, view);

        // The layout animation is attached to the grid, so the cells animate in when the adapter
        // is set later.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.list_layout_controller);

        gridView.setLayoutAnimation(controller);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Number of columns depends on the device screen size and orientation
        int columns = Help.getWidth(getActivity())/350;
        if(Help.getWidth(getActivity()) < Help.getHeight(getActivity())){
            gridView.setNumColumns(columns>3?3:columns);
        }else{
            gridView.setNumColumns(columns>5?5:columns);
        }
        // Redraw the grid view
        gridView.invalidate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs before the ad listener can reach APIManager.api in the getItems call below.
        APIManager.init();

        final AppnextAPI api = new AppnextAPI(getActivity(), "YOUR_APPNEXT_PLACEMENT_ID");
        api.setAdListener(new AppnextAPI.AppnextAdListener() {
            // An ad error goes down the success path with an empty list, so the photos still load,
            // just with no ad cells.
            @Override public void onError(String error) { Log.d(TAG, "onError = "+error); onAdsLoaded(new ArrayList<AppnextAd>()); }
            @Override public void onAdsLoaded(final ArrayList<AppnextAd> ads) {
                Log.d(TAG, "onAdsLoaded = "+ads);
                // The photo request is nested in the ad callback, so photos are only requested
                // after the ad request has succeeded or failed.
                APIManager.api.getItems("ru", 0, new Callback<ArrayList<Photo>>() {
                    public void success(final ArrayList<Photo> photos, Response response) {
                        // The view is gone when the answer comes after the screen is left
                        if (gridView == null) return;

                        imageAdapter = new ImageGridAdapter(getActivity(), photos, ads);
                        gridView.setAdapter(imageAdapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // Type 0 is handled as a photo, and any other type is treated as
                                // an ad whose item is cast to AppnextAd.
                                int type = imageAdapter.getItemType(position);
                                if (type == 0) {
                                    // The photo is indexed by the adapter's row id, not the grid
                                    // position, and the same id is sent as extra_image.
                                    WPHDApp.Analytics.sendEvent(AVRAnalytics.CATEGORY_CLICK_MAIN_GRID,"Image", photos.get((int) id).getUrl());
                                    Intent i = new Intent(getActivity(), ImageDetailActivity.class);
                                    i.putExtra("extra_image", (int)id);
                                    // The whole list goes in as an ArrayList extra, so the detail
                                    // screen gets every photo plus the index.
                                    i.putExtra("photos",photos);
                                    startActivity(i);
                                } else
                                {
                                    // The ad object at this position is handed back to the same
                                    // AppnextAPI instance that loaded it, and the analytics label
                                    // records the position.
                                    api.adClicked((AppnextAd)imageAdapter.getItem(position));
                                    WPHDApp.Analytics.sendEvent(AVRAnalytics.CATEGORY_CLICK_MAIN_GRID,"Ads", "AppNext - "+position);
                                }
                            }
                        });
                    }
                    @Override public void failure(RetrofitError error) { }
                });
            }
        });
        // The ad listener is registered above before this call, so the loaded ads or the error
        // reach it.
        api.loadAds(new AppnextAdRequest().setCount(13));
        api.setOnAdOpenedListener(new AppnextAPI.OnAdOpened() {
            @Override public void onError(String error) { }
            @Override public void adOpened() { }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset sets gridView to null, and the null check in the photo callback relies
        // on that.
        ButterKnife.reset(this);
    }
}
