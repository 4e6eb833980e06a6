/*
 * ButterKnife binding for PostFragment. The constructor finds the WebView and progress bar in the
 * inflated layout and stores them in the fragment, and unbind nulls them again.
 */
package elbelor.com.blogreader.base.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import elbelor.com.blogreader.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not of the expected type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PostFragment target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.progressBar = null;
  }
}
