/*
 * Binds the grid view of an inflated layout into a BaseGridFragment: inject looks up the view with
 * id grid and stores it in gridView, and reset sets that field back to null.
 */
package ua.at.wallpaperslite.app.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import ua.at.wallpaperslite.R;

public class BaseGridFragment$$ViewInjector implements ButterKnife.Injector<ua.at.wallpaperslite.app.fragment.BaseGridFragment> {
  public void inject(ButterKnife.Finder finder, final ua.at.wallpaperslite.app.fragment.BaseGridFragment target, Object source) {
    View view;
    // findRequiredView fails when no view has this id, and the field description is used in its
    // error message.
    view = finder.findRequiredView(source, R.id.grid, "field 'gridView'");
    target.gridView = (GridView) view;
  }

  public void reset(ua.at.wallpaperslite.app.fragment.BaseGridFragment target) {
    target.gridView = null;
  }
}
