package app.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velbevan.audio.R;

/**
 * Tells why a permission is asked while the system request is on screen: the caller sets title and
 * message, shows it before the request and dismisses it when the answer comes back. It has no
 * buttons of its own.
 */
public class PermissionDialog extends DialogFragment {
    /**
     * Set before showing. onCreateView reads title and message once, so later changes do not reach
     * a view that already exists.
     */
    public String title = "";
    public String message = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ai_dialog_permission, container, false);
        ((TextView) view.findViewById(R.id.tv_permission_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_permission_message)).setText(message);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown at the top of the screen so the system permission prompt below stays readable.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.TOP);
            // Spans the full width at the top; its height follows the text.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
