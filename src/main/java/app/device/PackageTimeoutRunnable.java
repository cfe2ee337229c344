/*
 * The two hops share every field except action, so the reposted task checks the same state and
 * generation snapshot. Once it runs, the finishing work itself is queued on the bulk handler
 * rather than done on the main thread.
 */
package app.device;

import android.os.Handler;

import com.selviro.velbevan.data.SongListBulkMerge;

/**
 * SongInfo 批量拉取的超时任务：先切到主线程，再在代际仍匹配时以 "timeout" 结束本轮。
 */
public final class PackageTimeoutRunnable implements Runnable {

    public final int action;          // 0: 投递到主线程, 其他: 执行超时结束
    public final DeviceModelImpl owner;
    public final PackageBulkState state;
    public final int generation;
    public final byte type;

    /**
     * @param owner      模型实例
     * @param state      批量状态
     * @param generation 代际快照
     * @param type       命令类型字节
     * @param action     动作类型
     */
    public PackageTimeoutRunnable(DeviceModelImpl owner, PackageBulkState state,
                           int generation, byte type, int action) {
        this.owner = owner;
        this.state = state;
        this.generation = generation;
        this.type = type;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 -> owner.mainHandler.post(new PackageTimeoutRunnable(
                    owner, state, generation, type, 1));
            default -> {
                // Both tests matter: active is false once BulkDoneRunnable has run, and a changed
                // generation means reset() started a new round.
                if (state.active && generation == state.generation) {
                    // Brings the bit set in line with the stored packages before the round is
                    // closed.
                    SongListBulkMerge.syncPackageBitsFromStoredPackages(state.receivedIndices, state.packageMap);
                    byte capturedType = type;
                    int capturedGeneration = generation;
                    PackageTimeoutRunnable pending = state.timeoutTask;
                    Handler handler = owner.bulkHandler;
                    // The pending task may be this very runnable or a newer one; removing it keeps
                    // a second timeout from queuing another finish.
                    if (pending != null) {
                        handler.removeCallbacks(pending);
                        state.timeoutTask = null;
                    }
                    handler.post(new BulkDoneRunnable(
                            owner, capturedType, state, "timeout", capturedGeneration));
                }
            }
        }
    }
}
