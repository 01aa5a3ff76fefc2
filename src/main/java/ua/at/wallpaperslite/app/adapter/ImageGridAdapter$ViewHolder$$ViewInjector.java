/*
 * Binds the two text views and two image views of an ImageGridAdapter.ViewHolder using
 * ButterKnife: inject looks up each view by resource id in the source and casts it into the
 * holder's fields, and reset sets those fields back to null.
 */
package ua.at.wallpaperslite.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ua.at.wallpaperslite.R;

public class ImageGridAdapter$ViewHolder$$ViewInjector implements ButterKnife.Injector<ImageGridAdapter.ViewHolder> {
  public void inject(ButterKnife.Finder finder, final ImageGridAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup passes the field's name so that a required view missing from the source can be
    // reported by that name.
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = (ImageView) view;
  }

  /**
   * Nulling the fields drops the holder's references to the views it was given.
   */
  public void reset(ImageGridAdapter.ViewHolder target) {
    target.textView1 = null;
    target.textView2 = null;
    target.imageView1 = null;
    target.imageView2 = null;
  }
}
