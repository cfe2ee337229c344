package app.core;

import dao.CallTransDao;

/**
 * Holds one shared CallTransDao created when this class is first loaded.
 */
public abstract class CallTransDaoHolder {

     public static final CallTransDao callTransDao = new CallTransDao();

}
