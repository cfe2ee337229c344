/*
 * Creates one app.device2 CallTransDao at class initialization, shared statically.
 */
package app.core;

import app.device2.CallTransDao;

public abstract class CallTransDaoHolder {

     public static final CallTransDao callTransDao = new CallTransDao();

}
