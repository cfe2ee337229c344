/*
 * Holds one shared FeatureAi, built with argument 0 at class load.
 */
package app.keys;

import com.selviro.ai.FeatureAi;

public abstract class FeatureAiHolder {
    public static final FeatureAi featureAi = new FeatureAi(0);
}
