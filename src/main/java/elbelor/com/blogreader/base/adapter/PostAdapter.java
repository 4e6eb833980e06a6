/*
 * Turns a set of posts into RecyclerView rows. setPostSet copies the set into a list in its
 * iteration order. onBindViewHolder fills each row and wires its open and bookmark buttons to the
 * two listeners, passing that row's Post. None of the setters notify the RecyclerView. Both
 * listeners must be set before any row's buttons are clicked, since the click handlers call them
 * directly.
 */
package elbelor.com.blogreader.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elbelor.com.blogreader.R;
import elbelor.com.blogreader.domain.Post;
import elbelor.com.blogreader.listener.ItemClickedListener;

import org.jsoup.Jsoup;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Rows of a post list, in the order of the set: title, date, author, a plain-text excerpt, a
 * button that opens the post and a bookmark button that shows whether the post is saved.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

    /**
     * Number of plain-text characters kept before the ellipsis.
     */
    private static final int EXCERPT_LENGTH = 200;

    private final LayoutInflater inflater;
    /**
     * Formats dates in the device's default locale, with a medium date style and a short time
     * style.
     */
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    /**
     * Empty until setPostSet runs, so getItemCount() is 0 at first.
     */
    private List<Post> postList = new ArrayList<>();
    /**
     * This stays 0 (transparent) until setButtonColor runs. It colours the open button's text and
     * tints the bookmark icon.
     */
    private int buttonColor;
    private ItemClickedListener<Post> linkClickListener;
    private ItemClickedListener<Post> saveClickListener;

    public PostAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the set, so later changes to the set don't reach the adapter. Rows follow the set's
     * iteration order.
     */
    public void setPostSet(Set<Post> postSet) {
        postList = new ArrayList<>(postSet);
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setLinkClickListener(ItemClickedListener<Post> linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public void setSaveClickListener(ItemClickedListener<Post> saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(inflater.inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        Post post = postList.get(position);
        holder.title.setText(post.getTitle());
        // The date is optional. A null date shows as empty text instead of failing inside format.
        holder.date.setText(post.getDate() == null ? "" : dateFormat.format(post.getDate()));
        holder.author.setText(post.getAuthor());
        holder.excerpt.setText(excerpt(post));
        holder.open.setTextColor(buttonColor);
        // The lambda captures this row's post. A recycled holder is rebound each time, so a click
        // always reports the post currently shown.
        holder.open.setOnClickListener(v -> linkClickListener.onItemClicked(post));
        // Saved posts show a filled star and other posts an outlined star.
        holder.save.setImageResource(post.isSaved()
                ? R.drawable.ic_star_white_36dp : R.drawable.ic_star_border_white_36dp);
        holder.save.setColorFilter(buttonColor);
        holder.save.setOnClickListener(v -> saveClickListener.onItemClicked(post));
    }

    /**
     * The description, or the content when there is none, without markup and cut short.
     */
    private static String excerpt(Post post) {
        // The description wins whenever it is non-null, even if it is empty. The content is used
        // only when the description is null.
        String html = post.getDescription() != null ? post.getDescription() : post.getContent();
        if (html == null) {
            return "";
        }
        // Jsoup parses the HTML, and text() returns the visible text with whitespace collapsed.
        String text = Jsoup.parse(html).text();
        // For example, a 250-character text becomes its first 200 characters plus "…", which is
        // 201 characters. A text of exactly 200 characters is kept as is.
        return text.length() > EXCERPT_LENGTH ? text.substring(0, EXCERPT_LENGTH) + "…" : text;
    }

    @Override
    public int getItemCount() {
        return postList.size();
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final TextView author;
        final TextView excerpt;
        final Button open;
        final ImageButton save;

        PostViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.post_title);
            date = itemView.findViewById(R.id.post_date);
            author = itemView.findViewById(R.id.post_author);
            excerpt = itemView.findViewById(R.id.post_excerpt);
            open = itemView.findViewById(R.id.post_open);
            save = itemView.findViewById(R.id.post_save);
        }
    }
}
