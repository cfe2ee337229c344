package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.CallTransInfoListActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.velbevan.data.DeviceListItem;
import com.velbevan.audio.R;

import java.io.File;

import adapter.DeviceListAdapter;
import app.barcode.Prefs;
import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManager2;
import app.callback.AIDrawChatHandler;
import app.callback.CallbackDispatcher;
import app.callback.RecordListPickerCallback;
import app.core.EntityQueryTask;
import app.core.RepositoryHolder;
import app.core.TranscriptRepository;
import app.core.VoiceTask;
import app.core3.LogUtil2;
import app.devicedialog.CommonDialogFragment;
import app.devicelist.DeviceListFragment;
import app.toast.ToastUtils;
import app.ui.dialog.CommonMessageDialog;
import app.ui.dialog.ConfirmListener;
import app.util.StringUtils;
import app.viewmodel.CallTransInfoListCallback;
import device.DeviceUtils;

/**
 * Long-press handler shared by the list adapters; {@code kind} picks the owner and the action:
 * 0 an AI drawing reply (MultiTypeAdapter2 form 0): saves its image, or copies its text;
 * 1 an audio record (form 1) and 2 a call-translation record (form 4): asks, then deletes it;
 * 3 a device in the select dialog (MultiTypeAdapter type 0): picks it like a click;
 * 4 a theme (MultiTypeAdapter type 1): hands the adapter's listener to the log, as its click does;
 * 5 a saved device on the home list (DeviceListAdapter): asks, then removes it from the list.
 * For kinds 2 and 5 the listener is also the confirm callback of the dialog it shows.
 */
public final class ItemLongClickListener implements View.OnLongClickListener, ConfirmListener, app.devicedialog.ConfirmListener {
    /**
     * Selects the branch in both onLongClick and onConfirm. Any value other than 0 to 4 takes
     * onLongClick's default (kind 5) branch. onConfirm acts only on 2 and 5.
     */
    public final int kind;
    public final Object owner;
    public final Object item;

    public ItemLongClickListener(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                // With no listener set the press is reported as unhandled, so the view does not
                // consume it.
                AIDrawChatHandler handler = (AIDrawChatHandler) ((MultiTypeAdapter2) owner).listener;
                if (handler == null) {
                    return false;
                }
                AIDrawActivity activity = handler.activity;
                AIChatListItem chatItem = (AIChatListItem) item;
                String filePath = chatItem.getFilePath();
                // A reply with no file path is text, so its message goes to the clipboard instead.
                if (!StringUtils.isEmpty(filePath)) {
                    // A drawn image is copied into the gallery.
                    DeviceUtils.saveImage(activity, new File(filePath));
                    ToastUtils.show(activity, activity.getString(R.string.image_save_success_tip));
                } else {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", chatItem.getMsg()));
                    ToastUtils.show(activity, activity.getString(R.string.text_copy_tip));
                }
                return true;
            }
            case 1: {
                RecordListPickerCallback callback = (RecordListPickerCallback) ((MultiTypeAdapter2) owner).listener;
                if (callback == null) {
                    return false;
                }
                RecordListActivity activity = callback.activity;
                CommonMessageDialog dialog = activity.tipDialog;
                // The activity reuses one dialog. A press while it is already shown leaves it as
                // it is, but still consumes the event.
                if (!dialog.isAdded()) {
                    // Every field is set before each show, because the shared dialog keeps
                    // whatever the last caller put in it.
                    dialog.iconRes = 0;
                    dialog.showCancel = true;
                    dialog.title = activity.getString(R.string.ai_tip);
                    dialog.message = activity.getString(R.string.delete_confirm_tip);
                    // Prefs kind 7 deletes the record on confirm.
                    dialog.callback = new Prefs(activity, 7, item);
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return true;
            }
            case 2: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) ((MultiTypeAdapter2) owner).listener;
                if (dispatcher == null) {
                    return false;
                }
                CallTransInfoListActivity activity = (CallTransInfoListActivity) dispatcher.target;
                CommonMessageDialog dialog = activity.dialog;
                if (!dialog.isAdded()) {
                    dialog.iconRes = 0;
                    dialog.showCancel = true;
                    dialog.title = activity.getString(R.string.ai_tip);
                    dialog.message = activity.getString(R.string.delete_confirm_tip);
                    // This object is the confirm callback; onConfirm's kind 2 branch starts the
                    // delete.
                    dialog.callback = this;
                    dialog.show(activity.getSupportFragmentManager(), activity.tag);
                }
                return true;
            }
            case 3:
                // The device dialog closes on a pick, so a long press picks the same way.
                new com.youth.banner.adapter.ActionClickListener(owner, 6, item).onClick(view);
                return true;
            case 4:
                // Only the adapter's data is logged; nothing else changes, and the press is
                // consumed.
                LogUtil2.log(((MultiTypeAdapter) owner).data);
                return true;
            default: {
                // A missing selection handler or a missing fragment both leave the press
                // unhandled.
                DeviceListFragment fragment = ((DeviceListAdapter) owner).selectionHandler == null ? null : ((DeviceListAdapter) owner).selectionHandler.f;
                if (fragment == null) {
                    return false;
                }
                CommonDialogFragment dialog = fragment.promptDialog;
                if (!dialog.isAdded()) {
                    dialog.iconResId = 0;
                    dialog.showCancelButton = true;
                    dialog.showHeader = true;
                    dialog.title = fragment.getString(R.string.ml_tips);
                    dialog.message = fragment.getString(R.string.delete_confirm_tip);
                    // This object is the confirm callback; onConfirm's kind 5 branch removes the
                    // device.
                    dialog.callback = this;
                    // Shown through the fragment's child manager, so the dialog follows the
                    // fragment's lifecycle rather than the activity's.
                    dialog.show(fragment.getChildFragmentManager(), "DeviceListFragment");
                }
                return true;
            }
        }
    }

    @Override
    public final void onConfirm() {
        // Only kinds 2 and 5 show a dialog with this object as its callback. Every other kind does
        // nothing on confirm.
        switch (kind) {
            case 2: {
                // The listener and activity are read again when the user confirms, not kept from
                // the long press.
                CallbackDispatcher dispatcher = (CallbackDispatcher) ((MultiTypeAdapter2) owner).listener;
                CallTransInfoListActivity activity = (CallTransInfoListActivity) dispatcher.target;
                // Kind 5 of the query task deletes the call translation; kind 2 of the callback
                // reloads the list once it is gone.
                TranscriptRepository.executor.execute(new EntityQueryTask(RepositoryHolder.repository,
                        ((CallTransInfoListItem) item).getId(), new CallTransInfoListCallback(activity.viewModel, 2), 5));
                return;
            }
            case 5: {
                DeviceManager2 manager = DeviceManager.instance;
                String mac = ((DeviceListItem) item).getMac();
                // The device leaves the in-memory map first, so the sorted list sent below no
                // longer holds it, even before the database row is gone.
                manager.devices.remove(mac);
                // VoiceTask kind 17 removes the saved row from the database.
                manager.handler.post(new VoiceTask(manager, 17, mac));
                // Listeners are told at once; they do not wait for the database removal posted to
                // the handler.
                manager.notifyDeviceListChange(manager.getSortedDeviceList());
                return;
            }
            default:
        }
    }

    @Override
    public final void onCancel() {
    }
}
