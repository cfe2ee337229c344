/*
 * Holds one final reference to an AIHomeActivity for later callers to read.
 */
package app.callback;

import com.selviro.ai.ui.AIHomeActivity;

public final class AIHomeActivityHolder {
    public final AIHomeActivity activity;

    public AIHomeActivityHolder(AIHomeActivity activity) {
        this.activity = activity;
    }
}
