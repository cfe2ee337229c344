package app.menu;

import android.content.Context;
import android.os.Parcelable;

/**
 * Contract through which a MenuBuilder drives a presenter. saveState output is what restoreState
 * receives.
 */
public interface MenuPresenter {

    int getId();

    void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing);

    void setCallback(PresenterCallback callback);

    void updateMenuView(boolean cleared);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void initForMenu(Context context, MenuBuilder menu);

    Parcelable saveState();

    void restoreState(Parcelable state);

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);

    boolean flagActionItems();

}
