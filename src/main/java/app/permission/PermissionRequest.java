package app.permission;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import action.ActionCallback;
import app.listener.ToggleListener;

/**
 * Asks for runtime permissions on behalf of a screen: name the permissions with t or r, then
 * request (or e) reports to the listener whether all of them are granted. Permissions already
 * granted answer at once, without asking.
 */
public final class PermissionRequest {
    /**
     * This is either a ComponentActivity or a Fragment; request resolves which one.
     */
    public final Object activity;
    /**
     * Duplicates are kept, and names are passed on in the order they were added.
     */
    public final List<String> permissions = new ArrayList<>();

    public PermissionRequest(ComponentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest(Fragment fragment) {
        this.activity = fragment;
    }

    /** Adds the given permissions. */
    public PermissionRequest t(String... names) {
        Collections.addAll(permissions, names);
        return this;
    }

    /** Adds the permissions of the list. */
    public PermissionRequest r(Collection<String> names) {
        permissions.addAll(names);
        return this;
    }

    public void request(ToggleListener listener) {
        ComponentActivity host = activity instanceof Fragment
                ? ((Fragment) activity).requireActivity() : (ComponentActivity) activity;
        // The list is copied at call time, so names added afterwards do not change this request.
        ActionCallback.requestPermissions(host, permissions.toArray(new String[0]), listener);
    }

    public void e(ToggleListener listener) {
        // Identical to request.
        request(listener);
    }
}
