/*
 * Reads the settings.json asset once when constructed and parses it into a JSONObject. The three
 * theme colors and the notification flag are copied into fields that the getters return, and
 * getBlogList later turns the kept object's "rssList" array into Blog entries. JSON errors are
 * printed and swallowed, so any field not reached before an error keeps its default of 0 or false.
 */
package elbelor.com.blogreader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import elbelor.com.blogreader.domain.Blog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Config {

    public static final String SHOW_NOTIFICATIONS = "show_notifications";
    public static final String LINKS_LOADED = "links_loaded";

    /**
     * Kept after construction because getBlogList reads "rssList" from it on every call.
     */
    private JSONObject settings;

    private int colorPrimary;
    private int colorPrimaryDark;
    private int colorAccent;
    private boolean showNotifications;

    private Context context;

    /**
     * Fields are filled in order, so a missing key stops the rest. For example, without
     * "colorAccent", colorAccent stays 0 and showNotifications stays false, while the two colors
     * parsed before it keep their values.
     */
    public Config(Context context){
        this.context = context;
        try{
            settings = new JSONObject(loadJSONFromAsset());
            JSONObject color = settings.getJSONObject("themeColors");

            colorPrimary = Color.parseColor(color.getString("colorPrimary"));
            colorPrimaryDark = Color.parseColor(color.getString("colorPrimaryDark"));
            colorAccent = Color.parseColor(color.getString("colorAccent"));
            showNotifications = settings.getBoolean("notificationsEnabled");
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list on each call. If an item lacks "rssUrl" or "rssName", the entries built
     * before it are still returned, so a bad third item leaves two.
     */
    public List<Blog> getBlogList(){
        List<Blog> blogList = new ArrayList<>();
        StringBuilder url;
        JSONObject item;
        try {
            JSONArray jsonRss = settings.getJSONArray("rssList");
            for(int i=0; i<jsonRss.length(); i++){
                item = jsonRss.getJSONObject(i);
                url = new StringBuilder();
                url.append(item.getString("rssUrl"));
                // Adds a trailing slash only when it is absent: "blog/feed" becomes "blog/feed/",
                // and "blog/feed/" is left as it is.
                if(!url.toString().endsWith("/")){
                    url.append("/");
                }
                blogList.add(new Blog(item.getString("rssName"), url.toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return blogList;
    }

    /**
     * Returns null for an empty name, for a missing asset (which is also logged) and for any other
     * read error.
     */
    private Drawable createDrawable(String resName){
        if(!resName.equals("")){
            try {
                InputStream ims = context.getAssets().open(resName);
                Bitmap bitmap = BitmapFactory.decodeStream(ims);
                // The image is drawn without density scaling.
                bitmap.setDensity(Bitmap.DENSITY_NONE);
                return new BitmapDrawable(context.getResources(), bitmap);
            } catch (FileNotFoundException ex) {
                Log.d("Config", "Image " + resName + " not found");
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Reads the whole asset with a single read into a buffer sized by available() and decodes it
     * as UTF-8. Returns null if opening or reading fails.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("settings.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    public boolean isShowNotifications() {
        return showNotifications;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public int getColorAccent() {
        return colorAccent;
    }
}
