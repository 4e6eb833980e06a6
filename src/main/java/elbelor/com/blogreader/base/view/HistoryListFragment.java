/*
 * Builds the post list screen. onCreateView reads the blog id from the arguments, colors the
 * refresh spinner and the adapter buttons with the accent color, and routes the adapter's link and
 * save clicks to the presenter. onViewCreated starts the first load and makes every swipe reload
 * with the same id; the presenter answers through showPostSet and setRefreshing. The instance is
 * retained across configuration changes, but its view, bindings and adapter are rebuilt each time
 * onCreateView runs.
 */
package elbelor.com.blogreader.base.view;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elbelor.com.blogreader.BlogApp;
import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.R;
import elbelor.com.blogreader.base.adapter.PostAdapter;
import elbelor.com.blogreader.base.presenter.HistoryListPresenter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Post;
import elbelor.com.blogreader.network.PostLoader;
import elbelor.com.blogreader.utils.ContextMenuRecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Set;

import javax.inject.Inject;

/**
 * Lists the bookmarked posts, with pull-to-refresh. Links open in a browser and posts can be
 * unbookmarked.
 */
public class HistoryListFragment extends BaseFragment<HistoryListPresenter.BooksView, HistoryListPresenter>
        implements HistoryListPresenter.BooksView {

    @Inject
    IntentStarter intentStarter;
    @Inject
    Config        config;
    @Inject
    PostLoader    postLoader;
    @Inject
    GeneralDao    generalDao;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout      swipeRefreshLayout;
    @BindView(R.id.noDataView)
    TextView                noData;
    @BindView(R.id.post_list)
    ContextMenuRecyclerView postListView;

    private long blogId;
    private PostAdapter postAdapter;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object, with its fields and presenter, through configuration
        // changes; onCreateView still runs again for the new view.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        Log.w("LoadingView", "onCreate");

        final View contentView = inflater.inflate(R.layout.fragment_post_list, container, false);

        ((BlogApp) getActivity().getApplication()).getConfigComponent().inject(this);
        ButterKnife.bind(this, contentView);

        // -1 means no arguments were given. If arguments exist without a "blog" entry,
        // Bundle.getLong returns 0 instead.
        blogId = -1L;
        if (getArguments() != null) {
            blogId = getArguments().getLong("blog");
        }
        swipeRefreshLayout.setColorSchemeColors(config.getColorAccent());

        postAdapter = new PostAdapter(getActivity());
        postAdapter.setButtonColor(config.getColorAccent());
        // The adapter hands back the Post of the tapped row; opening needs the activity as the
        // context.
        postAdapter.setLinkClickListener(post -> getPresenter().openInBrowser(getActivity(), post.getLink()));
        postAdapter.setSaveClickListener(post -> getPresenter().saveBookmark(post));

        postListView.setEmptyView(noData);
        postListView.setAdapter(postAdapter);
        postListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // On API 23 and above no offscreen item views are cached, so every row scrolled back into
        // view is rebound by the adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            postListView.setItemViewCacheSize(0);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBlogs();
        // The first load and every swipe share loadBlogs, so both use the same blogId.
        swipeRefreshLayout.setOnRefreshListener(this::loadBlogs);
    }

    private void loadBlogs() {
        // blogId is read at call time, so a reload after onCreateView has run again uses the
        // freshly read arguments.
        getPresenter().loadBlogs(blogId);
    }

    @Override
    public HistoryListPresenter createPresenter() {
        Log.w("LoadingView", "createPresenter");
        return new HistoryListPresenter(config, intentStarter, postLoader, generalDao);
    }

    @Override
    public void showPostSet(final Set<Post> posts) {
        // Replaces the whole set and redraws every row.
        postAdapter.setPostSet(posts);
        postAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the presenter start and stop the swipe spinner, including after a load it started
     * itself.
     */
    @Override
    public void setRefreshing(final boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }


    @Override
    public void update() {
        // Reloads, so a post unbookmarked here leaves the list.
        loadBlogs();
    }

}
