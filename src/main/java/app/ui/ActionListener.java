/*
 * Adapts an AppCompat action mode to the platform ActionMode type: each getter and setter
 * delegates straight to the wrapped mode, so title, tag, custom view and finish all act on it;
 * only the menu needs converting between the two types.
 */
package app.ui;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

/**
 * A platform ActionMode that forwards every call to the AppCompat action mode it wraps.
 */
public final class ActionListener extends ActionMode {
    public final Context context;
    public final androidx.appcompat.view.ActionMode actionMode;

    /**
     * The context is kept only to build the menu wrapper that getMenu returns.
     */
    public ActionListener(Context context, androidx.appcompat.view.ActionMode actionMode) {
        this.context = context;
        this.actionMode = actionMode;
    }

    @Override
    public Object getTag() {
        return actionMode.getTag();
    }

    @Override
    public void setTag(Object tag) {
        actionMode.setTag(tag);
    }

    @Override
    public void setTitle(CharSequence title) {
        actionMode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        actionMode.setTitle(resId);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionMode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        actionMode.setSubtitle(resId);
    }

    @Override
    public void setCustomView(View view) {
        actionMode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        // Asks the wrapped mode to refresh its menu.
        actionMode.invalidate();
    }

    @Override
    public void finish() {
        // Ending this mode ends the wrapped one; this class holds no state of its own to clear.
        actionMode.finish();
    }

    @Override
    public Menu getMenu() {
        // Builds a new platform Menu over the AppCompat menu on each call, so two calls give
        // different objects over the same items; the wrapped mode's menu must implement
        // SupportMenu or the cast throws ClassCastException.
        return new MenuWrapperICS(context, (SupportMenu) actionMode.getMenu());
    }

    @Override
    public CharSequence getTitle() {
        return actionMode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return actionMode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return actionMode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return actionMode.getMenuInflater();
    }

    @Override
    public boolean getTitleOptionalHint() {
        return actionMode.getTitleOptionalHint();
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        actionMode.setTitleOptionalHint(titleOptional);
    }

    @Override
    public boolean isTitleOptional() {
        return actionMode.isTitleOptional();
    }
}
