/*
 * One-shot task scheduled after an UPLOAD result: it calls RaasrModelImpl.fetchResult with the
 * order id stored on the model when it runs.
 */
package app.speech;

/**
 * 上传完成后查询转写结果
 */
public final class RaasrUploadTask implements Runnable {

    public final RaasrResultCallback owner;

    public RaasrUploadTask(RaasrResultCallback o) {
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
