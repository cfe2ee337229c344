/*
 * A Binder holding a final reference to the AudioRecordService given at construction, so code
 * holding the binder can reach that service.
 */
package service;

import android.os.Binder;

import com.selviro.ai.service.AudioRecordService;

public final class ServiceBinder extends Binder {
    public final AudioRecordService service;

    public ServiceBinder(AudioRecordService service) {
        super();
        this.service = service;
    }
}
