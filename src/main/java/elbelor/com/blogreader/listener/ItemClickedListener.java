package elbelor.com.blogreader.listener;

/**
 * Told which item of a list the user picked.
 */
public interface ItemClickedListener<T> {

    void onItemClicked(T item);
}
