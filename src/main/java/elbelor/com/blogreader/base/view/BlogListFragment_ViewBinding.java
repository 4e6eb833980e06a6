/*
 * ButterKnife binding for BlogListFragment. The constructor looks up the three views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind clears those fields again.
 */
package elbelor.com.blogreader.base.view;

import android.view.View;
import android.widget.TextView;

import elbelor.com.blogreader.R;
import elbelor.com.blogreader.utils.ContextMenuRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BlogListFragment_ViewBinding implements Unbinder {
  private BlogListFragment target;

  public BlogListFragment_ViewBinding(BlogListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout and the field types must agree.
    target.blogListView = Utils.findRequiredViewAsType(source, R.id.blog_list, "field 'blogListView'", ContextMenuRecyclerView.class);
    target.addBlog = Utils.findRequiredViewAsType(source, R.id.addBlog, "field 'addBlog'", FloatingActionButton.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    BlogListFragment target = this.target;
    // A second unbind throws. target is nulled first, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blogListView = null;
    target.addBlog = null;
    target.noData = null;
  }
}
