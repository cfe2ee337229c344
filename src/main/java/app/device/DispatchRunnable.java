package app.device;

/**
 * 向监听器分发 Byte 值的任务。
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Only 0 picks the light pattern listener; every other value goes to the play order listener.
     */
    public final int action;           // 0: lightPattern, 其他: playOrder
    public final Byte value;
    public final DeviceModelImpl owner;

    /**
     * @param owner  模型实例
     * @param value  Byte 值
     * @param action 动作类型
     */
    public DispatchRunnable(DeviceModelImpl owner, Byte value, int action) {
        this.owner = owner;
        this.value = value;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            // The listener fields are read when run executes, so the current listener at dispatch
            // time gets the value.
            case 0 -> owner.lightPatternListener.accept(value);
            default -> owner.playOrderListener.accept(value);
        }
    }
}
