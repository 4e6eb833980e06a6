/*
 * Shows one web page in a WebView with a horizontal progress bar. onCreateView injects
 * dependencies, binds the two views, enables JavaScript and hooks page-load progress to the bar.
 * It then loads the "url" extra of the hosting activity's intent, but only when that value is an
 * http or https address. The presenter is built from the injected fields.
 */
package elbelor.com.blogreader.base.view;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import elbelor.com.blogreader.BlogApp;
import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.R;
import elbelor.com.blogreader.base.presenter.PostPresenter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.network.PostLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class PostFragment extends BaseFragment<PostPresenter.BooksView, PostPresenter>
        implements PostPresenter.BooksView {

    @Inject
    IntentStarter intentStarter;
    @Inject
    Config        config;
    @Inject
    PostLoader    postLoader;

    @BindView(R.id.content)
    WebView     content;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        Log.w("LoadingView", "onCreate");

        final View contentView = inflater.inflate(R.layout.fragment_post, container, false);

        ((BlogApp) getActivity().getApplication()).getConfigComponent().inject(this);
        ButterKnife.bind(this, contentView);

        content.getSettings().setJavaScriptEnabled(true);
        content.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onProgressChanged(final WebView view,
                                               final int newProgress) {
                                           // Example: progress 40 with the bar hidden makes it
                                           // visible and sets it to 40; progress 100 sets 100 and
                                           // hides it again, so every new load shows the bar once
                                           // more.
                                           if (newProgress < 100 && progressBar
                                                   .getVisibility() == ProgressBar.GONE) {
                                               progressBar.setVisibility(ProgressBar.VISIBLE);
                                           }

                                           progressBar.setProgress(newProgress);
                                           if (newProgress == 100) {
                                               progressBar.setVisibility(ProgressBar.GONE);
                                           }
                                       }
                                   }
        );
        // Read from the activity's intent, not from fragment arguments; null when the extra is
        // absent, in which case nothing is loaded.
        String url = getActivity().getIntent().getStringExtra("url");
        if (isWebUrl(url)) {
            content.loadUrl(url);
        }
        return contentView;
    }

    private static boolean isWebUrl(final String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public PostPresenter createPresenter() {
        Log.w("PostFragment", "createPresenter");
        return new PostPresenter(config, intentStarter, postLoader);
    }
}
