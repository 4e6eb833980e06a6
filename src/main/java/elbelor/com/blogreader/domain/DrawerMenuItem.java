package elbelor.com.blogreader.domain;

/**
 * One entry of the navigation drawer: a tag naming it, its title and its icon resource.
 */
public class DrawerMenuItem {

    private final String tag;
    private final String title;
    private final int iconRes;

    public DrawerMenuItem(String tag, String title, int iconRes) {
        this.tag = tag;
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
