/*
 * Switch preference that tints the switch's thumb and track with a chosen color when checked, and
 * with fixed light grey and black tints when unchecked. On every bind, onBindView searches the
 * row's view tree for the first Switch, wraps its thumb and track drawables so tint lists can
 * apply, and gives each a two-state ColorStateList. The color is set only by the context-and-color
 * constructor; the XML constructors leave it 0.
 */
package elbelor.com.blogreader.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.core.graphics.drawable.DrawableCompat;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CustomSwitchPreference extends SwitchPreference {

    /**
     * ARGB int used for the checked state of both the thumb and the track.
     */
    private int color;
    private Switch theSwitch;

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchPreference(Context context, int color) {
        super(context);
        this.color = color;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup viewGroup = (ViewGroup) view;

        // The row is searched again on each bind because row views can be reused between binds.
        theSwitch = findSwitchInChildviews(viewGroup);
        // A ColorStateList uses the first row whose states match, and row i takes colors[i]; here
        // row 0 is unchecked and row 1 is checked.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked},  // unchecked
                new int[] {  android.R.attr.state_checked}   // checked
        };
        int[] colorsThumb = new int[] {
                Color.argb(255, 236, 236, 236),
                color
        };
        // The thumb and the track get separate lists, so only their unchecked colors differ.
        int[] colorsTrack = new int[] {
                Color.argb(255, 0, 0, 0),
                color
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            // Runs on every bind, so recycled views get the tint again. The switch draws the
            // wrapped drawables, which below API 23 are new ones.
            theSwitch.setThumbDrawable(DrawableCompat.wrap(theSwitch.getThumbDrawable()));
            theSwitch.setTrackDrawable(DrawableCompat.wrap(theSwitch.getTrackDrawable()));
            DrawableCompat.setTintList(DrawableCompat.wrap(theSwitch.getThumbDrawable()), new ColorStateList(states, colorsThumb));
            DrawableCompat.setTintList(DrawableCompat.wrap(theSwitch.getTrackDrawable()), new ColorStateList(states, colorsTrack));
        }
    }

    /**
     * Depth-first in child order: it descends into a nested group before looking at later siblings
     * and returns the first Switch found, or null if the tree holds none.
     */
    private Switch findSwitchInChildviews(ViewGroup viewGroup){
        for(int itemNumber = 0; itemNumber < viewGroup.getChildCount(); itemNumber++){
            View view = viewGroup.getChildAt(itemNumber);

            if(view instanceof Switch) {
                return (Switch) view;
            }

            if(view instanceof ViewGroup){
                Switch switchButton = findSwitchInChildviews((ViewGroup) view);
                if(switchButton!=null){
                    return switchButton;
                }
            }
        }
        return null;

    }
}
