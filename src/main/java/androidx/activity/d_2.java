package androidx.activity;

import java.util.Map;

import androidx.camera.core.SurfaceOutput;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.ui.AudioPlayer;
import camera.output.DialogCallback2;
import camera.output.ImageOutputImpl;

/**
 * The project's own task, chosen by kind.
 * <ul>
 * <li>15: closes a surface output (target) that a surface processor did not take.</li>
 * <li>16: marks the surface processor released (target an ImageOutputImpl), on its GL thread.</li>
 * <li>17: fails a snapshot request (target its completer) that the GL thread can no longer take.</li>
 * <li>19: closes the output edges of a surface processor node (an AudioPlayer of kind 4 whose
 * third holds them, once set).</li>
 * </ul>
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((SurfaceOutput) target).close();
                return;
            case 16:
                ((ImageOutputImpl) target).maybeRelease();
                return;
            case 17:
                ((CallbackToFutureAdapter.Completer) target).setException(
                        new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                return;
            case 19: {
                Map outputs = (Map) ((AudioPlayer) target).third;
                if (outputs != null) {
                    for (Object edge : outputs.values()) {
                        ((DialogCallback2) edge).close();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
