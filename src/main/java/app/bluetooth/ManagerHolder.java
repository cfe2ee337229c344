/*
 * Creates one SessionManager when this class is initialized, shared by every reader of instance.
 */
package app.bluetooth;

public abstract class ManagerHolder {
    public static final SessionManager instance = new SessionManager();
}
