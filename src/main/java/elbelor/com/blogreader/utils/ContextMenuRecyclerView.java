/*
 * RecyclerView that gives the adapter position and item id of a long-pressed child as its context
 * menu info, and swaps itself with a separate empty view while the adapter has no items.
 * showContextMenuForChild records the child's position before the framework builds the menu, and
 * getContextMenuInfo hands that record back. setAdapter moves one data observer from the old
 * adapter to the new one and applies the visibility at once.
 */
package elbelor.com.blogreader.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuRecyclerView extends RecyclerView {

    /**
     * Holds the last long-pressed item; it is replaced on each menu request and not cleared
     * afterwards.
     */
    private RecyclerContextMenuInfo mContextMenuInfo;
    private View emptyView;

    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextMenuRecyclerView(Context context,
                                   AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public RecyclerContextMenuInfo(int pos, long id) {
            super();
            position = pos;
            this.id = id;
        }

        public final int position;
        public final long id;
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return mContextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View v) {
        // Gives NO_POSITION (-1) when the view is not bound to an adapter item, and then no menu
        // opens.
        int position = getChildAdapterPosition(v);
        if (position >= 0) {
            // The adapter's default getItemId returns RecyclerView.NO_ID, so the id means
            // something only when the adapter overrides it.
            long id = getAdapter().getItemId(position);
            mContextMenuInfo = new RecyclerContextMenuInfo(position, id);
            return super.showContextMenuForChild(v);
        } else {
            return false;
        }
    }

    // Shows the empty view instead of the list while the adapter has no items
    private AdapterDataObserver emptyObserver = new AdapterDataObserver() {

        // Only full data-set changes reach this method; notifyItemInserted and the other range
        // calls go to observer methods left at their empty defaults, so they do not update the
        // empty view.
        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches from the old adapter so its later changes no longer toggle this view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }

        // Sets the starting state for the new adapter; with a null adapter or no empty view
        // nothing changes.
        emptyObserver.onChanged();
    }

    /**
     * Visibility is only applied on the next onChanged, so this should be called before setAdapter
     * or be followed by a data-set change.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

}
