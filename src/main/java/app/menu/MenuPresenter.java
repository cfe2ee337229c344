/*
 * Declares the contract for an object that builds and updates views for a MenuBuilder: set it up
 * for a menu, refresh its view, react to submenu selection and menu close, expand or collapse item
 * action views, flag action items, and save and restore its state.
 */
package app.menu;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {

    int getId();

    void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing);

    void setCallback(androidx.appcompat.view.menu.MenuPresenter.Callback callback);

    void updateMenuView(boolean cleared);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void initForMenu(Context context, MenuBuilder menu);

    Parcelable saveState();

    void restoreState(Parcelable state);

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);

    boolean flagActionItems();

}
