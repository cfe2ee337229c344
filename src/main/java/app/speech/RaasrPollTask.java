/*
 * One poll step: asks RaasrModelImpl2.fetchResult to fetch the owner's current order, which counts
 * and limits the attempts.
 */
package app.speech;

public final class RaasrPollTask implements Runnable {

    public final RaasrCallbacksImpl poller;

    public RaasrPollTask(RaasrCallbacksImpl poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        RaasrModelImpl2.fetchResult(poller.owner, poller.owner.orderId);
    }
}
