/*
 * Shows the saved blogs in a list and lets the user add, edit and delete them. onCreateView
 * injects dependencies, binds the views, and wires the RecyclerView with the adapter, empty view,
 * dividers and context menu. onViewCreated then asks the presenter to load the list, which comes
 * back through showBlogList. The floating button, the long-press menu and item clicks all forward
 * to the presenter, which calls back into the dialog, add, delete and update methods to change the
 * screen. blogAdapter is shared by all of these callbacks and is set only in onCreateView, so none
 * of them may run before it.
 */
package elbelor.com.blogreader.base.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import elbelor.com.blogreader.BlogApp;
import elbelor.com.blogreader.IntentStarter;
import elbelor.com.blogreader.R;
import elbelor.com.blogreader.base.adapter.BlogAdapter;
import elbelor.com.blogreader.base.presenter.BlogListPresenter;
import elbelor.com.blogreader.config.Config;
import elbelor.com.blogreader.dao.GeneralDao;
import elbelor.com.blogreader.domain.Blog;
import elbelor.com.blogreader.listener.ItemClickedListener;
import elbelor.com.blogreader.network.PostLoader;
import elbelor.com.blogreader.utils.ContextMenuRecyclerView;
import elbelor.com.blogreader.utils.ItemClickSupport;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import javax.inject.Inject;

public class BlogListFragment extends BaseFragment<BlogListPresenter.BlogListView, BlogListPresenter>
        implements View.OnCreateContextMenuListener, BlogListPresenter.BlogListView {

    /**
     * Ids of the two context menu entries. onContextItemSelected switches on them and returns
     * false for any other id, so other handlers can still take the item.
     */
    private static final int IDM_EDIT   = 1;
    private static final int IDM_DELETE = 2;

    /**
     * Filled by the component inject call in onCreateView and handed to the presenter in
     * createPresenter.
     */
    @Inject
    IntentStarter intentStarter;
    @Inject
    Config        config;
    @Inject
    PostLoader    postLoader;
    @Inject
    GeneralDao    generalDao;

    /**
     * Bound by ButterKnife.bind from the inflated layout, so these are null until onCreateView has
     * run.
     */
    @BindView(R.id.blog_list)
    ContextMenuRecyclerView blogListView;
    @BindView(R.id.addBlog)
    FloatingActionButton    addBlog;
    @BindView(R.id.noDataView)
    TextView                noData;

    /**
     * Holds the Blog list that the row positions in this class refer to.
     */
    private BlogAdapter blogAdapter;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        Log.w("LoadingView", "onCreate");

        // attachToRoot is false: the container only supplies layout params, and the fragment
        // machinery attaches the returned view itself.
        final View contentView = inflater.inflate(R.layout.fragment_blog_list, container, false);

        ((BlogApp) getActivity().getApplication()).getConfigComponent().inject(this);
        // Binding must follow inflation, because it looks up the ids inside contentView.
        ButterKnife.bind(this, contentView);

        blogAdapter = new BlogAdapter(getActivity());
        blogListView.setEmptyView(noData);
        blogListView.setAdapter(blogAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The divider takes its orientation from the layout manager (vertical by default), so
        // lines fall between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                blogListView.getContext(), linearLayoutManager.getOrientation());
        blogListView.addItemDecoration(dividerItemDecoration);
        blogListView.setLayoutManager(linearLayoutManager);

        // Lets a long-press build the menu in onCreateContextMenu; the pressed row's position then
        // reaches onContextItemSelected.
        registerForContextMenu(blogListView);

        // A null blog means adding. showEditDialog gives it the add title and creates a new Blog
        // on save.
        addBlog.setOnClickListener(view -> getPresenter().edit(null));
        addBlog.setBackgroundTintList(ColorStateList.valueOf(config.getColorAccent()));
        return contentView;
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v,
            final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Both entries use group 0 and order 0, so they appear in the order they are added.
        menu.add(0, IDM_EDIT, 0, getString(R.string.edit));
        menu.add(0, IDM_DELETE, 0, getString(R.string.delete));
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // The cast relies on the menu info being a RecyclerContextMenuInfo, since blogListView is
        // the only view registered for this menu.
        ContextMenuRecyclerView.RecyclerContextMenuInfo contextMenuInfo = (ContextMenuRecyclerView.RecyclerContextMenuInfo)
                item.getMenuInfo();
        int position = contextMenuInfo.position;
        // Example: tapping "delete" on row 3 gives id 2 and calls delete with
        // blogAdapter.getBlog(3).
        switch (item.getItemId()) {
            case IDM_EDIT:
                getPresenter().edit(blogAdapter.getBlog(position));
                return true;
            case IDM_DELETE:
                getPresenter().delete(blogAdapter.getBlog(position));
                return true;
            default:
                return false;
        }
    }


    @Override
    public void setItemClickListener(final ItemClickedListener<Blog> listener) {
        // Positions from clicks are turned into Blog objects through the adapter, so the listener
        // never sees raw indexes.
        ItemClickSupport.addTo(blogListView)
                .setOnItemClickListener(
                        ((recyclerView, position, v) -> {
                            listener.onItemClicked(blogAdapter.getBlog(position));
                        })
                );
    }

    @Override
    public void showDeleteDialog(final Blog blog, final DialogInterface.OnClickListener listener) {
        // The dialog itself changes nothing. Cancel only dismisses it, and the positive button
        // runs the listener the caller passed in. blog must be non-null, because its name is
        // formatted into the message.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.deleting))
                .setMessage(getString(R.string.rUsure, blog.getName()))
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface
                        .cancel())
                .setPositiveButton(R.string.delete, listener);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showEditDialog(final Blog blog) {
        // Builds the form in code: a vertical LinearLayout with name and link fields, wrapped in a
        // FrameLayout that becomes the dialog's view.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // mind dialog size
        LinearLayout ll = new LinearLayout(getActivity());
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // setMargins takes raw pixels, so these numbers are not scaled by screen density.
        int margin = 24;
        llParam.setMargins(margin, 0, margin, 0);
        ll.setLayoutParams(llParam);
        // Both EditTexts share this one params object and so get identical margins.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int top = 8;
        int sides = 16;
        param.setMargins(sides, top, sides, 0);
        final EditText name = new EditText(getActivity());
        name.setLayoutParams(param);
        name.setHint(R.string.name);
        final EditText link = new EditText(getActivity());
        link.setLayoutParams(param);
        link.setHint(R.string.link);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(name);
        ll.addView(link);

        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        frameLayout.addView(ll);
        // When editing, the fields are prefilled. When adding, they start empty and show only
        // their hints.
        if (blog != null) {
            name.setText(blog.getName());
            link.setText(blog.getLink());
        }
        builder.setTitle(getString(blog == null ? R.string.addBlogTitle : R.string.editBlogTitle))
                .setCancelable(true)
                .setView(frameLayout)
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> dialogInterface
                        .cancel())
                .setPositiveButton(R.string.save, (dialogInterface, i) -> {
                    // An empty link makes Save do nothing except close the dialog. The name may be
                    // empty: name "" with link "blog.example.com" is still saved.
                    if (!link.getText().toString().equals("")) {
                        // When editing, the passed Blog is changed in place rather than copied
                        // before it goes to the presenter.
                        Blog newBlog = blog;
                        if (newBlog == null) {
                            newBlog = new Blog();
                        }
                        newBlog.setName(name.getText().toString());
                        newBlog.setLink(checkBlogLink(link.getText().toString()));
                        getPresenter().save(newBlog);
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private String checkBlogLink(final String link) {
        if (!link.contains("http")) {
            return "http://" + link;
        } else {
            return link;
        }
    }

    @Override
    public void update() {
        // Rebinds every visible row after the presenter changes the data.
        blogAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete(final Blog blog) {
        // The adapter keeps its own list, so removal and insertion go through it rather than
        // through a list held here.
        blogAdapter.delete(blog);
    }

    @Override
    public void add(final Blog blog) {
        blogAdapter.addblog(blog);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, so showBlogList always finds blogAdapter set.
        getPresenter().loadBlogList(getActivity());
    }

    @Override
    public BlogListPresenter createPresenter() {
        Log.w("LoadingView", "createPresenter");
        // Built from the injected fields, so injection in onCreateView must already have happened
        // when this is called.
        return new BlogListPresenter(config, intentStarter, postLoader, generalDao);
    }

    @Override
    public void showBlogList(final List<Blog> blogs) {
        // Replaces the whole list and then redraws every row.
        blogAdapter.setBlogList(blogs);
        blogAdapter.notifyDataSetChanged();
    }


}
