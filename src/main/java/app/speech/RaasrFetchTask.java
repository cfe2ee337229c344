/*
 * Polling step: each run calls RaasrModelImpl.fetchResult with the order id held on the model at
 * that moment, so it always queries the latest stored id.
 */
package app.speech;

/**
 * 获取转写结果
 */
//转写查询周期
public final class RaasrFetchTask implements Runnable {

    public final RaasrResultCallback owner;

    public RaasrFetchTask(RaasrResultCallback o) {
        owner = o;
    }


    @Override
    public void run() {
        RaasrModelImpl model = owner.raasrModel;
        RaasrModelImpl.fetchResult(
                model,
                model.orderId
        );
    }
}
