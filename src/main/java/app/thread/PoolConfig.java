package app.thread;

import pools.ObjectPool;

/**
 * Object pool class.
 */
public abstract class PoolConfig {

  public static final ObjectPool pool;

  static {
    // Created once when the class loads and shared by every user of PoolConfig.pool.
    ObjectPool objPool = new ObjectPool(10);
    pool = objPool;
  }

}
