package elbelor.com.blogreader.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored feed. The id is assigned on insert, so a null id marks a blog that was never saved.
 */
@Entity
public class Blog {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String link;
    // Time of the last post that was notified or loaded, in milliseconds; 0 before any.
    private long lastPostTime;

    public Blog() {
    }

    public Blog(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getLastPostTime() {
        return lastPostTime;
    }

    public void setLastPostTime(long lastPostTime) {
        this.lastPostTime = lastPostTime;
    }
}
