/*
 * Holds one process-wide synchronized pool that keeps at most 10 released objects.
 */
package app.thread;

import androidx.core.util.Pools;

/**
 * Object pool class.
 */
public abstract class PoolConfig {

  public static final Pools.SynchronizedPool pool;

  static {
    Pools.SynchronizedPool objPool = new Pools.SynchronizedPool(10);
    pool = objPool;
  }

}
