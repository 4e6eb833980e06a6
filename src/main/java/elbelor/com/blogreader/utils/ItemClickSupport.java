/*
 * Delivers row clicks of a RecyclerView together with the row's adapter position. addTo looks for
 * a helper stored under the item_click_support tag and creates one only when none is there. The
 * constructor registers an attach listener, and each row view that attaches gets the one shared
 * click listener. That listener looks up the row's holder and calls whichever OnItemClickListener
 * was set last. The field is read at click time, so the listener can be swapped at any time, and
 * clicks are dropped while it is null.
 */
package elbelor.com.blogreader.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import elbelor.com.blogreader.R;

/**
 * Item clicks for a RecyclerView: one instance a RecyclerView, kept in the view's tags, that sets a
 * click listener on every row attached to it.
 */
public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getChildViewHolder needs v to be a direct child of the list, which holds here
                // because only views passed to the attach callback get this listener.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) for a row whose adapter
                // change is still pending, so a receiver should check it before indexing.
                onItemClickListener.onItemClicked(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    view.setOnClickListener(onClickListener);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * Calling addTo twice on one list returns the same helper, so no row gets a second listener.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {

        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
