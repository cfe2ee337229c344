/*
 * Runs small-file create, update, read, query and delete operations against a Bluetooth device
 * through one shared instance from getInstance. Create, update and read each run as a task held in
 * currentTask. Only one such task may run at a time, and CustomTaskListener relays its start,
 * progress, stop and error events to the caller's callback, then clears currentTask. Query and
 * delete send one RCSP command each. Query results are cached per device address and file type in
 * fileCache, which later create/update results and successful deletes patch in place. Each such
 * cache change is pushed to registered OnSmallFileListener instances through callbackManager.
 */
package com.jieli.bluetooth.impl.rcsp.file.small_file;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.file_op.SmallFileTransferCmd;
import com.jieli.bluetooth.bean.file.small.SmallFileData;
import com.jieli.bluetooth.bean.file.small.SmallFileInfo;
import com.jieli.bluetooth.bean.file.small.response.DeleteSmallFileResponse;
import com.jieli.bluetooth.bean.file.small.response.QuerySmallFileResponse;
import com.jieli.bluetooth.constant.ErrorCode;
import com.jieli.bluetooth.impl.rcsp.BaseFunction;
import com.jieli.bluetooth.impl.rcsp.RcspOpImpl;
import com.jieli.bluetooth.impl.rcsp.task.TaskBase;
import com.jieli.bluetooth.impl.rcsp.task.small_file.CreateSmallFileTask;
import com.jieli.bluetooth.impl.rcsp.task.small_file.ReadSmallFileTask;
import com.jieli.bluetooth.impl.rcsp.task.small_file.UpdateSmallFileTask;
import com.jieli.bluetooth.interfaces.rcsp.callback.CustomRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IResponseParser;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnFlowStateCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTaskStateListener;
import com.jieli.bluetooth.interfaces.rcsp.small_file.ISmallFileOp;
import com.jieli.bluetooth.interfaces.rcsp.small_file.OnSmallFileListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小文件操作实现类
 */
public class SmallFileOpImpl extends BaseFunction implements ISmallFileOp {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * destroy sets it back to null so a later getInstance builds a new one.
     */
    public static volatile SmallFileOpImpl instance;

    /**
     * Key is the device address, an underscore and the file type (see buildCacheKey). The stored
     * lists are changed in place by cacheFileInfo and removeFileById, and the same list objects
     * are handed to listeners.
     */
    public final Map<String, List<SmallFileInfo>> fileCache = new HashMap<>();
    public final CallbackManager callbackManager = new CallbackManager();

    /**
     * Non-null while a create, update or read task runs; new task requests are refused with error
     * 12305 until CustomTaskListener's onStop or onError sets it back to null.
     */
    public TaskBase currentTask;

    /**
     * The rcspOp argument is used only when the instance is first built; later calls return the
     * existing instance whatever is passed.
     */
    public static SmallFileOpImpl getInstance(RcspOpImpl rcspOp) {
        if (instance == null) {
            synchronized (SmallFileOpImpl.class) {
                if (instance == null) {
                    instance = new SmallFileOpImpl(rcspOp);
                }
            }
        }
        return instance;
    }

    public SmallFileOpImpl(RcspOpImpl rcspOp) {
        super(rcspOp);
    }


    @Override
    public void addOnSmallFileListener(OnSmallFileListener callback) {
        callbackManager.addCallback(callback);
    }

    @Override
    public void removeOnSmallFileListener(OnSmallFileListener callback) {
        callbackManager.removeCallback(callback);
    }

    @Override
    public void createSmallFile(final BluetoothDevice device, CreateSmallFileTask.Param param,
                                final OnFlowStateCallback<SmallFileInfo> callback) {
        // A null device fails at once with error 4097, reported with a null device.
        if (device == null) {
            if (null != callback) {
                callback.onError(null, 4097, ErrorCode.code2Msg(4097));
            }
            return;
        }
        // Busy check: a second task is rejected rather than queued.
        if (currentTask != null) {
            if (callback != null) {
                callback.onError(device, 12305, ErrorCode.code2Msg(12305));
            }
            return;
        }
        // The getter with kind 0 pulls the created file's info from the finished task at stop time
        // and merges it into the cache.
        currentTask = new CreateSmallFileTask(rcspOp, device, param, new CustomTaskListener<>(device, callback,
                new SmallFileResultGetter(this, device, 0)));
        // start returns 0 on success; any other value goes to the callback as the error code, and
        // the slot is freed so later requests are not blocked.
        int ret = currentTask.start();
        if (ret != 0) {
            if (callback != null) {
                callback.onError(device, ret, ErrorCode.code2Msg(ret));
            }
            currentTask = null;
        }
    }

    /**
     * Called through SmallFileResultGetter from onStop before currentTask is cleared, so the
     * instanceof check still sees the finished create task; otherwise it returns null and caches
     * nothing.
     */
    public final SmallFileInfo getCreatedFileInfo(BluetoothDevice device) {
        SmallFileInfo fileInfo = null;
        if (currentTask instanceof CreateSmallFileTask) {
            fileInfo = ((CreateSmallFileTask) currentTask).getSmallFileInfo();
        }
        cacheFileInfo(device, fileInfo);
        return fileInfo;
    }

    @Override
    public void updateSmallFile(final BluetoothDevice device, UpdateSmallFileTask.Param param,
                                final OnFlowStateCallback<SmallFileInfo> callback) {
        if (device == null) {
            if (null != callback) {
                callback.onError(null, 4097, ErrorCode.code2Msg(4097));
            }
            return;
        }
        if (currentTask != null) {
            if (callback != null) {
                callback.onError(device, 12305, ErrorCode.code2Msg(12305));
            }
            return;
        }
        // Kind 1 makes the getter use getUpdatedFileInfo instead.
        currentTask = new UpdateSmallFileTask(rcspOp, device, param, new CustomTaskListener<>(device, callback,
                new SmallFileResultGetter(this, device, 1)));
        int ret = currentTask.start();
        if (ret != 0) {
            if (callback != null) {
                callback.onError(device, ret, ErrorCode.code2Msg(ret));
            }
            currentTask = null;
        }
    }

    /**
     * Same as getCreatedFileInfo, but reads from an update task.
     */
    public final SmallFileInfo getUpdatedFileInfo(BluetoothDevice device) {
        SmallFileInfo fileInfo = null;
        if (currentTask instanceof UpdateSmallFileTask) {
            fileInfo = ((UpdateSmallFileTask) currentTask).getSmallFileInfo();
        }
        cacheFileInfo(device, fileInfo);
        return fileInfo;
    }

    @Override
    public void querySmallFiles(BluetoothDevice device, int fileType, OnRcspActionCallback<List<SmallFileInfo>> callback) {
        if (device == null) {
            CommonUtil.callbackErrorEvent(tag, "querySmallFiles", callback, null, new BaseError(4097));
            return;
        }
        // A non-empty cached list is returned without contacting the device; a missing or empty
        // entry leads to a fresh query command.
        List<SmallFileInfo> files = getCachedFiles(device, fileType);
        if (files != null && !files.isEmpty()) {
            JL_Log.d(tag, "querySmallFiles", "Successfully queried the file cache. size : " + files.size());
            if (callback != null) {
                callback.onSuccess(device, files);
            }
            return;
        }
        rcspOp.sendRcspCommand(device, SmallFileTransferCmd.buildQueryFileCmd(fileType), new CustomRcspActionCallback<>(
                "querySmallFiles", callback, new IResponseParser<List<SmallFileInfo>>() {

                    @Override
                    public List<SmallFileInfo> obtainResult(BluetoothDevice device, CommandBase command) {
                        // Falls back to an empty list when the command is null, its status is
                        // non-zero, or the response is not a query response; nothing is cached in
                        // those cases.
                        List<SmallFileInfo> result = Collections.emptyList();
                        if (null != command && command.getStatus() == 0) {
                            SmallFileTransferCmd.Response rsp = ((SmallFileTransferCmd) command).getResponse();
                            if (!(rsp instanceof QuerySmallFileResponse)) {
                                return result;
                            }
                            QuerySmallFileResponse response = (QuerySmallFileResponse) rsp;
                            result = response.getFiles();
                            // The key uses the file type from the response, not the requested
                            // fileType, and listeners are told after the cache is set.
                            fileCache.put(buildCacheKey(device, response.getFileType()), result);
                            callbackManager.onSmallFileChange(device, response.getFileType(), result);
                        }
                        return result;
                    }

                    @Override
                    public int hasResult(BluetoothDevice device, CommandBase command) {
                        return 0;
                    }
                }));
    }

    public final String buildCacheKey(BluetoothDevice device, int fileType) {
        // The empty key makes getCachedFiles report no cache for a null device.
        if (device == null) return "";
        return device.getAddress() + "_" + fileType;
    }

    public final List<SmallFileInfo> getCachedFiles(BluetoothDevice device, int fileType) {
        String cacheKey = buildCacheKey(device, fileType);
        if (cacheKey.isEmpty()) return null;
        return fileCache.get(cacheKey);
    }

    /**
     * Replaces or appends fileInfo in the list already cached for its type, matched by id. If
     * nothing is cached for that type yet, it stores nothing and leaves the list to the next
     * query. Example: cache [id 1, id 2] and fileInfo id 2 gives [id 1, new id 2]; fileInfo id 3
     * gives [id 1, id 2, id 3].
     */
    public final void cacheFileInfo(BluetoothDevice device, SmallFileInfo fileInfo) {
        if (fileInfo == null) return;
        List<SmallFileInfo> cachedFiles = getCachedFiles(device, fileInfo.getType());
        if (cachedFiles == null || cachedFiles.isEmpty()) return;
        SmallFileInfo item = null;
        for (SmallFileInfo file : cachedFiles) {
            if (file.getId() == fileInfo.getId()) {
                item = file;
                break;
            }
        }
        if (item != null) {
            cachedFiles.remove(item);
        }
        // The new entry goes to the end, so a replaced file moves to the last position.
        cachedFiles.add(fileInfo);
        fileCache.put(buildCacheKey(device, fileInfo.getType()), cachedFiles);
        callbackManager.onSmallFileChange(device, fileInfo.getType(), cachedFiles);
    }

    @Override
    public void deleteSmallFile(final BluetoothDevice device, final int fileType, final int fileId, OnRcspActionCallback<Integer> callback) {
        rcspOp.sendRcspCommand(device, SmallFileTransferCmd.buildDeleteFileCmd(fileType, fileId), new CustomRcspActionCallback<>(
                "deleteSmallFile", callback, new IResponseParser<Integer>() {
            @Override
            public Integer obtainResult(BluetoothDevice device1, CommandBase command) {
                // -1 means the command failed or no delete response came back; 0 is returned
                // whenever a delete response arrives, whatever its own result code.
                int result = -1;
                if (null != command && command.getStatus() == 0) {
                    SmallFileTransferCmd.Response rsp = ((SmallFileTransferCmd) command).getResponse();
                    if (!(rsp instanceof DeleteSmallFileResponse)) {
                        JL_Log.w(tag, "deleteSmallFile", "Not found delete response.");
                        return result;
                    }
                    DeleteSmallFileResponse response = (DeleteSmallFileResponse) rsp;
                    result = 0;
                    // The cache is trimmed only when the device reports result 0, using the
                    // fileType and fileId from the request.
                    if (response.getResult() == 0) {
                        removeFileById(device1, fileType, fileId);
                    }
                }
                return result;
            }

            @Override
            public int hasResult(BluetoothDevice device, CommandBase command) {
                return 0;
            }
        }));
    }

    /**
     * Removes the first cached entry with a matching id. There is no notification when the cache
     * is empty or the id is absent.
     */
    public final void removeFileById(BluetoothDevice device, int fileType, int fileId) {
        List<SmallFileInfo> cachedFiles = getCachedFiles(device, fileType);
        if (cachedFiles == null || cachedFiles.isEmpty()) return;
        SmallFileInfo targetFile = null;
        for (SmallFileInfo file : cachedFiles) {
            if (file.getId() == fileId) {
                targetFile = file;
                break;
            }
        }
        if (targetFile != null) {
            cachedFiles.remove(targetFile);
            fileCache.put(buildCacheKey(device, fileType), cachedFiles);
            callbackManager.onSmallFileChange(device, fileType, cachedFiles);
        }
    }

    @Override
    public void readSmallFile(final BluetoothDevice device, ReadSmallFileTask.Param param,
                              final OnFlowStateCallback<SmallFileData> callback) {
        if (device == null) {
            if (null != callback) {
                callback.onError(null, 4097, ErrorCode.code2Msg(4097));
            }
            return;
        }
        if (currentTask != null) {
            if (callback != null) {
                callback.onError(device, 12305, ErrorCode.code2Msg(12305));
            }
            return;
        }
        // Reads are not cached; the lambda pulls the data from currentTask at stop time, or
        // returns null if it is not a read task.
        currentTask = new ReadSmallFileTask(rcspOp, device, param, new CustomTaskListener<>(device, callback,
                () -> {
                    SmallFileData fileData = null;
                    if (currentTask instanceof ReadSmallFileTask) {
                        fileData = ((ReadSmallFileTask) currentTask).getSmallFileData();
                    }
                    return fileData;
                }));
        int ret = currentTask.start();
        if (ret != 0) {
            if (callback != null) {
                callback.onError(device, ret, ErrorCode.code2Msg(ret));
            }
            currentTask = null;
        }
    }

    @Override
    public boolean isOperating(BluetoothDevice device) {
        return isFlowRunning(device, 1);
    }

    @Override
    public void destroy() {
        // Clears the cache and the listener list and drops the shared instance, so the next
        // getInstance call creates a new object.
        super.destroy();
        fileCache.clear();
        callbackManager.release();
        instance = null;
    }

    /**
     * Fans each change event out to every registered listener through CbBasicHelper's postCbEvent.
     * Its private constructor means only the enclosing class creates it.
     */
    public static class CallbackManager extends CbBasicHelper<OnSmallFileListener> implements OnSmallFileListener {

        private CallbackManager() {
        }

        @Override
        public void onSmallFileChange(BluetoothDevice device, int type, List<SmallFileInfo> items) {
            postCbEvent(listener -> listener.onSmallFileChange(device, type, items));
        }
    }

    /**
     * Supplies a task's outcome lazily, when the task stops.
     */
    public interface IGetResult<T> {
        T getResult();
    }

    /**
     * Inner (non-static) class so it can clear the enclosing currentTask when a task stops, fails
     * or is cancelled.
     */
    public class CustomTaskListener<T> implements OnTaskStateListener {
        public final BluetoothDevice device;
        public final OnFlowStateCallback<T> callback;
        public final IGetResult<T> resultGetter;

        public CustomTaskListener(BluetoothDevice device, OnFlowStateCallback<T> callback, IGetResult<T> resultGetter) {
            this.device = device;
            this.callback = callback;
            this.resultGetter = resultGetter;
        }

        @Override
        public void onStart() {
            if (null != callback) {
                callback.onStart(device);
            }
        }

        @Override
        public void onProgress(int progress) {
            if (null != callback) {
                callback.onProgress(device, progress);
            }
        }

        @Override
        public void onStop() {
            // The result is fetched before currentTask is cleared because the getters read it from
            // currentTask.
            T result = null;
            if (null != resultGetter) {
                result = resultGetter.getResult();
            }
            if (null != callback) {
                callback.onStop(device, result);
            }
            currentTask = null;
        }

        @Override
        public void onCancel(int reason) {
            // Cancellation is reported as error 12313 through onError, which also frees the task
            // slot; the cancel reason is not passed on.
            onError(12313, ErrorCode.code2Msg(12313));
        }

        @Override
        public void onError(int code, String message) {
            if (null != callback) {
                callback.onError(device, code, message);
            }
            currentTask = null;
        }
    }
}
