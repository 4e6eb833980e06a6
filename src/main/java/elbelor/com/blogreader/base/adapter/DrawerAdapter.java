/*
 * Draws the navigation drawer rows from a list of DrawerMenuItem. select() stores one position and
 * redraws, and only that row gets the colour from setColorPrimary while the others are
 * transparent. Call setColorPrimary before select(), or the highlight colour is 0.
 */
package elbelor.com.blogreader.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elbelor.com.blogreader.R;
import elbelor.com.blogreader.domain.DrawerMenuItem;

import java.util.List;

/**
 * Rows of the navigation drawer: icon and title, the selected row on the primary colour. It shows
 * the caller's list itself, so changes to that list appear on notifyDataSetChanged().
 */
public class DrawerAdapter extends ArrayAdapter<DrawerMenuItem> {

    private final int layoutRes;
    /**
     * This stays 0 until setColorPrimary runs, and 0 as an ARGB value is fully transparent.
     */
    private int colorPrimary;
    /**
     * -1 matches no row, so nothing is highlighted before select() is called.
     */
    private int selectedPosition = -1;

    public DrawerAdapter(Context context, int layoutRes, List<DrawerMenuItem> items) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
    }

    public void setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Every part is set below, including the
        // background, so a recycled row never keeps an old highlight.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        DrawerMenuItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.drawer_item_icon)).setImageResource(item.getIconRes());
        ((TextView) view.findViewById(R.id.drawer_item_title)).setText(item.getTitle());
        // For example, with selectedPosition 2, row 2 gets colorPrimary and rows 0, 1 and 3 get
        // Color.TRANSPARENT.
        view.setBackgroundColor(position == selectedPosition ? colorPrimary : Color.TRANSPARENT);
        return view;
    }
}
