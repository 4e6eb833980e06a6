/*
 * Shows the posts of one blog in a pull-to-refresh list and hands user actions to a
 * PostListPresenter. onCreateView injects the dependencies, binds the views, reads the blog id
 * from the arguments and wires a PostAdapter whose link and save buttons call the presenter.
 * onViewCreated then starts the first load and makes each swipe reload the same blog. The
 * presenter answers through the BooksView methods: showPostSet replaces the adapter's posts and
 * setRefreshing drives the spinner. createPresenter reads the injected fields, so it relies on the
 * inject call in onCreateView having run.
 */
package elbelor.com.blogreader.base.view;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elbelor.com.blogreader.BlogApp;
import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.R;
import elbelor.com.blogreader.base.adapter.PostAdapter;
import elbelor.com.blogreader.base.presenter.PostListPresenter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Post;
import elbelor.com.blogreader.network.PostLoader;
import elbelor.com.blogreader.utils.ContextMenuRecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Set;

import javax.inject.Inject;

public class PostListFragment extends BaseFragment<PostListPresenter.BooksView, PostListPresenter>
        implements PostListPresenter.BooksView {
    @BindView(R.id.post_list)
    ContextMenuRecyclerView postListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noDataView)
    TextView noData;
    private PostAdapter postAdapter;
    /**
     * This is -1 when the fragment has no arguments bundle. Otherwise it is the "blog" value,
     * which Bundle.getLong turns into 0 when that key is absent.
     */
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
        // Keeps this instance across configuration changes such as rotation, so blogId and the
        // presenter survive while the views are rebuilt through onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w("LoadingView", "onCreate");
        View root = inflater.inflate(R.layout.fragment_post_list, container, false);
        ((BlogApp) getActivity().getApplication()).getConfigComponent().inject(this);
        ButterKnife.bind(this, root);
        blogId = -1;

        if (getArguments() != null) {
            blogId = getArguments().getLong("blog");
        }

        swipeRefreshLayout.setColorSchemeColors(config.getColorAccent());

        postAdapter = new PostAdapter(getActivity());
        postAdapter.setButtonColor(config.getColorAccent());
        // Each button callback gets the tapped Post and forwards it to the presenter: the link
        // button passes the post's link with the host activity, and the save button passes the
        // whole post.
        postAdapter.setLinkClickListener(post -> getPresenter().openInBrowser(getActivity(), post.getLink()));
        postAdapter.setSaveClickListener(post -> getPresenter().saveBookmark(post));

        postListView.setEmptyView(noData);
        postListView.setAdapter(postAdapter);
        postListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Disables the RecyclerView item view cache on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With a cache size of 0, rows scrolled off screen go straight to the recycled pool
            // and are rebound through the adapter when they come back.
            postListView.setItemViewCacheSize(0);
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBlogs();
        // A pull-to-refresh repeats the same load for the same blogId; the spinner stays on until
        // the presenter calls setRefreshing(false).
        swipeRefreshLayout.setOnRefreshListener(() -> loadBlogs());
    }

    private void loadBlogs() {
        getPresenter().loadBlogs(blogId);
    }

    @Override
    public PostListPresenter createPresenter() {
        Log.w("LoadingView", "createPresenter");
        return new PostListPresenter(config, intentStarter, postLoader, generalDao);
    }

    @Override
    public void showPostSet(Set<Post> posts) {
        // Posting to the main thread lets the presenter call this from any thread; the set is
        // swapped and the list redrawn together there.
        getActivity().runOnUiThread(() -> {
            postAdapter.setPostSet(posts);
            postAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        getActivity().runOnUiThread(() -> swipeRefreshLayout.setRefreshing(refreshing));
    }

    @Override
    public void update() {
        // Unlike showPostSet, this runs on the caller's thread, so it must be called from the main
        // thread.
        postAdapter.notifyDataSetChanged();
    }
}
