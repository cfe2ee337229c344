package devicefind;

import com.selviro.velbevan.ui.UiCallbackDispatcher;

/**
 * Where the find-device view model sends the ring state it sets: the screen attaches its
 * dispatcher here, and each new state reaches it as a DeviceFindInfo.
 */
public final class DeviceFindRepository {
    /**
     * This field stays null until the screen attaches. States set before that have no dispatcher
     * to reach.
     */
    public UiCallbackDispatcher dispatcher;
}
