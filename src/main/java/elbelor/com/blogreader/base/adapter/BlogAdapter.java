/*
 * Backs a RecyclerView of stored blogs with a list held by reference and shows each blog's name
 * and link. delete and addblog change that list and redraw all rows, and getBlog returns the blog
 * at a row position.
 */
package elbelor.com.blogreader.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elbelor.com.blogreader.R;
import elbelor.com.blogreader.domain.Blog;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the blog list: name and link. Rows are long-clickable (see item_blog), which opens the
 * list's context menu.
 */
public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogViewHolder> {

    private final LayoutInflater inflater;
    private List<Blog> blogList = new ArrayList<>();

    public BlogAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so delete and addblog also change that list. Nothing is
     * redrawn here, so rows only change on the next notify.
     */
    public void setBlogList(List<Blog> blogList) {
        this.blogList = blogList;
    }

    /**
     * The position must be in 0..getItemCount()-1, or List.get throws.
     */
    public Blog getBlog(int position) {
        return blogList.get(position);
    }

    /**
     * A whole-set change, so ContextMenuRecyclerView can swap in its empty view.
     */
    public void delete(Blog blog) {
        // Blog does not override equals, so remove only matches this exact instance. If the blog
        // is not in the list, nothing is removed but the rows are still redrawn.
        blogList.remove(blog);
        notifyDataSetChanged();
    }

    /**
     * Appends, so the new blog shows as the last row.
     */
    public void addblog(Blog blog) {
        blogList.add(blog);
        notifyDataSetChanged();
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlogViewHolder(inflater.inflate(R.layout.item_blog, parent, false));
    }

    @Override
    public void onBindViewHolder(BlogViewHolder holder, int position) {
        Blog blog = blogList.get(position);
        holder.name.setText(blog.getName());
        holder.link.setText(blog.getLink());
    }

    @Override
    public int getItemCount() {
        return blogList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding doesn't search the row again.
     */
    static class BlogViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView link;

        BlogViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.blog_name);
            link = itemView.findViewById(R.id.blog_link);
        }
    }
}
