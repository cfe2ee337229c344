package androidx.appcompat.view.menu;

/**
 * Reads the package-private popup callback and item invoker of an ActionMenuItemView for the
 * project's copy of its touch forwarder (app.menu.ActionMenuItemForwarder).
 */
public final class ItemViewFields {
    /**
     * Not instantiable. The class sits in this package only so it can read the package-private
     * fields.
     */
    private ItemViewFields() {
    }

    public static ActionMenuItemView.PopupCallback popupCallback(ActionMenuItemView itemView) {
        return itemView.mPopupCallback;
    }

    public static MenuBuilder.ItemInvoker itemInvoker(ActionMenuItemView itemView) {
        return itemView.mItemInvoker;
    }
}
