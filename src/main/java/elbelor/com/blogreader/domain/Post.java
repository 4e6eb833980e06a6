package elbelor.com.blogreader.domain;

import org.apache.commons.lang3.ObjectUtils;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * A post of a feed. Only bookmarked posts are stored, keyed by their link.
 */
@Entity
public class Post implements Comparable<Post> {

    private String title;
    private Date date;
    @Id
    private String link;
    private String author;
    private String description;
    private String content;
    private boolean saved;

    /**
     * Newest first; posts of the same date are told apart by link, then title, so a TreeSet keeps
     * both. A missing date sorts last.
     */
    @Override
    public int compareTo(Post another) {
        int result = ObjectUtils.compare(another.date, date);
        if (result == 0) {
            result = ObjectUtils.compare(link, another.link);
        }
        if (result == 0) {
            result = ObjectUtils.compare(title, another.title);
        }
        return result;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
