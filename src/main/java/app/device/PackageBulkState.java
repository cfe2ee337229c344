/*
 * Mutable state of one bulk package fetch, shared by the finish and timeout tasks and cleared by
 * reset().
 */
package app.device;

import java.util.BitSet;
import java.util.LinkedHashMap;

public final class PackageBulkState {
    /**
     * 用于使过期的异步超时任务失效的代际计数器，每次 reset() 递增。
     */
    public int generation;
    /**
     * -1 means the count is not known yet; missing indices are only checked when it is positive.
     */
    public int expectedPackages = -1;
    public int expectedAudio = -1;
    public final BitSet receivedIndices = new BitSet();
    public final LinkedHashMap packageMap = new LinkedHashMap<>();
    public boolean active;
    /**
     * 当前挂起的超时任务
     */
    public PackageTimeoutRunnable timeoutTask;

    public void reset() {
        generation++;
        expectedPackages = -1;
        expectedAudio = -1;
        receivedIndices.clear();
        packageMap.clear();
        active = false;
        // Only the reference is dropped; a task already queued becomes harmless because its
        // generation no longer matches.
        timeoutTask = null;
    }
}
