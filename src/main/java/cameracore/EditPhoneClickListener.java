package cameracore;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

/**
 * The attach state of one camera use case: its session config and use-case config, whether it is
 * attached to the camera and whether it is active (streaming).
 */
public final class EditPhoneClickListener {
    public final SessionConfig sessionConfig;
    public final UseCaseConfig<?> useCaseConfig;
    /**
     * Both flags start false, and nothing in this class changes them.
     */
    public boolean attached;
    public boolean active;

    public EditPhoneClickListener(SessionConfig sessionConfig, UseCaseConfig<?> useCaseConfig) {
        this.sessionConfig = sessionConfig;
        this.useCaseConfig = useCaseConfig;
    }
}
