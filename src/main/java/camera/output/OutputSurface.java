/*
 * Immutable value that pairs an EGL surface with its width and height. The constructor rejects a
 * null surface with NullPointerException, so equals and hashCode can call methods on it without a
 * check. Width and height accept any int, zero or negative included. Equality, the hash and the
 * text form all come from these same three fields.
 */
package camera.output;

import android.opengl.EGLSurface;

import com.umeng.analytics.pro.a0_2;

public final class OutputSurface {

    public final EGLSurface eglSurface;

    public final int width;

    public final int height;

    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof OutputSurface) {
            OutputSurface outputSurface = (OutputSurface) other;
            if (this.eglSurface.equals(outputSurface.eglSurface) && this.width == outputSurface.width && this.height == outputSurface.height) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Folds the surface hash, width and height in that order with xor and multiplication by
        // 1000003, so equal fields always give equal hashes.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("OutputSurface{eglSurface=");
        sb.append(this.eglSurface);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return a0_2.j(sb, this.height, "}");
    }
}
