/*
 * Holds one final reference to an AIHomeActivity for later callers to read.
 */
package app.callback;

import com.selviro.ai.ui.AIHomeActivity;

public final class AIHomeActivityHolder2 {
    public final AIHomeActivity activity;

    public AIHomeActivityHolder2(AIHomeActivity activity) {
        this.activity = activity;
    }
}
