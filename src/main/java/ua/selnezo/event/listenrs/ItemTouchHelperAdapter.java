package ua.selnezo.event.listenrs;

public interface ItemTouchHelperAdapter {
    /**
     * Called when an item has been dismissed.
     *
     * @param position The position of the item dismissed.
     */
    void onItemDismiss(int position);

    /**
     * Each callback receives the position of the affected item.
     */
    void onItemUndoDismiss(int position);

    void onItemAlreadyDismissed(int position);

    void onClicked(int position);
}
