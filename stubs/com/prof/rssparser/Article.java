package com.prof.rssparser;

import java.util.Date;

/**
 * Stand-in (see Parser): one item of an RSS channel.
 */
public class Article {

    private final String title;
    private final Date pubDate;
    private final String link;
    private final String author;
    private final String description;
    private final String content;

    /**
     * The library's Article adds setters, image and categories; this stub's six fields are fixed
     * here.
     */
    Article(String title, Date pubDate, String link, String author, String description, String content) {
        this.title = title;
        this.pubDate = pubDate;
        this.link = link;
        this.author = author;
        this.description = description;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public String getLink() {
        return link;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
