/*
 * Callback that receives the adapter position of a clicked item as an int.
 */
package adapter;

public interface ItemClickListener {
    void onItemClick(int position);
}
