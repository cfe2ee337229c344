/*
 * Forwards a drag that starts on an action menu item view into the popup menu that the item opens.
 */
package app.menu;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ItemViewFields;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.widget.j_2;

public final class ActionMenuItemForwarder extends ForwardingListener {
    public final ActionMenuItemView itemView;
    public ActionMenuItemForwarder(@NonNull ActionMenuItemView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public ShowableListMenu getPopup() {
        // The callback must be a j_2 or the cast throws; with no callback or no popup helper,
        // there is no popup to forward to.
        ActionMenuItemView.PopupCallback itemImpl = ItemViewFields.popupCallback(itemView);
        if (itemImpl != null) {
            MenuPopupHelper popupProvider = ((j_2) itemImpl).a.u;
            if (popupProvider != null) {
                return popupProvider.getPopup();
            }
        }
        return null;
    }

    @Override
    public boolean onForwardingStarted() {
        // Forwarding starts only when invoking the item succeeds and leaves a popup showing;
        // otherwise the touch stays with the item view.
        MenuBuilder.ItemInvoker listener = ItemViewFields.itemInvoker(itemView);
        if (listener != null) {
            if (listener.invokeItem(itemView.getItemData())) {
                ShowableListMenu itemData = this.getPopup();
                return itemData != null && itemData.isShowing();
            }
        }
        return false;
    }
}
