/*
 * ButterKnife binding for HistoryListFragment. The constructor finds the post list, refresh layout
 * and empty-state text in the inflated view and stores them in the fragment, and unbind sets those
 * fields back to null.
 */
package elbelor.com.blogreader.base.view;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elbelor.com.blogreader.R;
import elbelor.com.blogreader.utils.ContextMenuRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryListFragment_ViewBinding implements Unbinder {
  private HistoryListFragment target;

  public HistoryListFragment_ViewBinding(HistoryListFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or the view is of
    // another type.
    target.postListView = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'postListView'", ContextMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryListFragment target = this.target;
    // Throws on a repeated unbind; clearing target before the fields makes the binding one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postListView = null;
    target.swipeRefreshLayout = null;
    target.noData = null;
  }
}
