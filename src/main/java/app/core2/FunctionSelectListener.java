package app.core2;

import app.devicedialog.OptionSelectListener;

import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.ui.KeySettingActivity;

import device.headset.ClickFunction;
import device.headset.ClickType;

import java.util.List;

/**
 * Applies the function picked in the key setting dialog: the picked index maps back to the
 * ClickFunction shown at that position, which is sent for the side and press type the dialog was
 * opened for.
 */
public final class FunctionSelectListener implements OptionSelectListener {

    public final KeySettingActivity activity;
    public final List<ClickFunction> functions;
    public final DeviceSide side;
    public final ClickType type;

    public FunctionSelectListener(KeySettingActivity activity, List<ClickFunction> functions,
                                  DeviceSide side, ClickType type) {
        this.activity = activity;
        this.functions = functions;
        this.side = side;
        this.type = type;
    }

    @Override
    public void onSelected(int index, String item) {
        if (index < 0 || index >= functions.size()) return;
        activity.keySettingViewModel.sideSource.sendKeyAction(side, type, functions.get(index));
    }
}
