/*
 * Shows a list of posts with pull-to-refresh, built the same way as the single-blog list but
 * driven by a RandomBlogPresenter. onCreateView injects the dependencies, binds the views and
 * wires a PostAdapter whose link and save buttons call the presenter. onViewCreated starts the
 * first load, makes each swipe reload and turns on the options menu. The presenter answers through
 * showPostSet and setRefreshing. No arguments are read, so blogId keeps its default of 0 and every
 * load passes 0.
 */
package elbelor.com.blogreader.base.view;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elbelor.com.blogreader.BlogApp;
import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.R;
import elbelor.com.blogreader.base.adapter.PostAdapter;
import elbelor.com.blogreader.base.presenter.RandomBlogPresenter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Post;
import elbelor.com.blogreader.network.PostLoader;
import elbelor.com.blogreader.utils.ContextMenuRecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Set;

import javax.inject.Inject;

public class RandomBlogFragment extends BaseFragment<RandomBlogPresenter.BooksView, RandomBlogPresenter>
        implements RandomBlogPresenter.BooksView {
    @BindView(R.id.post_list)
    ContextMenuRecyclerView postListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noDataView)
    TextView noData;
    private PostAdapter postAdapter;
    private long blogId;

    @Inject
    IntentStarter intentStarter;
    @Inject
    Config config;
    @Inject
    PostLoader postLoader;
    @Inject
    GeneralDao generalDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the presenter survives while
        // onCreateView rebuilds the views and reruns injection.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w("LoadingView", "onCreate");
        View root = inflater.inflate(R.layout.fragment_post_list, container, false);
        ((BlogApp) getActivity().getApplication()).getConfigComponent().inject(this);
        ButterKnife.bind(this, root);

        swipeRefreshLayout.setColorSchemeColors(config.getColorAccent());

        postAdapter = new PostAdapter(getActivity());
        postAdapter.setButtonColor(config.getColorAccent());
        // The tapped Post goes to the presenter: its link for the browser button, and the whole
        // post for the save button.
        postAdapter.setLinkClickListener(post -> getPresenter().openInBrowser(getActivity(), post.getLink()));
        postAdapter.setSaveClickListener(post -> getPresenter().saveBookmark(post));

        postListView.setEmptyView(noData);
        postListView.setAdapter(postAdapter);
        postListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Disables the RecyclerView item view cache on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With no item view cache, every row that leaves the screen is recycled and rebound by
            // the adapter when it returns.
            postListView.setItemViewCacheSize(0);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadBlogs();
        // Each swipe runs the same load as the first one, again with blogId 0.
        swipeRefreshLayout.setOnRefreshListener(() -> loadBlogs());

        // Enables the menu callbacks below. Both only defer to the superclass, so this fragment
        // adds no items of its own and handles no selection itself.
        setHasOptionsMenu(true);
    }

    private void loadBlogs() {
        getPresenter().loadBlogs(blogId);
    }

    @Override
    public RandomBlogPresenter createPresenter() {
        Log.w("LoadingView", "createPresenter");
        return new RandomBlogPresenter(config, intentStarter, postLoader, generalDao);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPostSet(Set<Post> posts) {
        // The adapter is updated on the caller's thread, unlike in setRefreshing, so the presenter
        // must call this from the main thread.
        postAdapter.setPostSet(posts);
        postAdapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Posted to the main thread so the spinner can be stopped from whichever thread finishes
        // the load.
        getActivity().runOnUiThread(() -> swipeRefreshLayout.setRefreshing(refreshing));
    }

    @Override
    public void update() {
        // Redraws every row from the adapter's current set; callers must be on the main thread.
        postAdapter.notifyDataSetChanged();
    }
}
