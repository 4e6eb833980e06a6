/*
 * Binds and releases the three view fields of a PostListFragment. The constructor finds each view
 * by id under the inflated root. unbind clears those fields and the stored target, so the fragment
 * stops holding the views once they are discarded.
 */
package elbelor.com.blogreader.base.view;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elbelor.com.blogreader.R;
import elbelor.com.blogreader.utils.ContextMenuRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostListFragment_ViewBinding implements Unbinder {
  private PostListFragment target;

  public PostListFragment_ViewBinding(PostListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has another type.
    target.postListView = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'postListView'", ContextMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    PostListFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postListView = null;
    target.swipeRefreshLayout = null;
    target.noData = null;
  }
}
