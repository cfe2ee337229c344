package app.menu;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ForwardingListener;
import androidx.appcompat.widget.j_2;

public final class ActionMenuItemForwarder extends ForwardingListener {
    public final ActionMenuItemView itemView;
    public ActionMenuItemForwarder(@NonNull ActionMenuItemView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public ShowablePopup b() {
        PopupCallback itemImpl = itemView.f_4;
        if (itemImpl != null) {
            PopupProvider popupProvider = ((j_2) itemImpl).a.u;
            if (popupProvider != null) {
                return popupProvider.getPopup();
            }
        }
        return null;
    }

    @Override
    public boolean c() {
        ItemInvoker listener = itemView.d;
        if (listener != null) {
            if (listener.invokeItem(itemView.a)) {
                ShowablePopup itemData = this.b();
                return itemData != null && itemData.isShowing();
            }
        }
        return false;
    }
}
