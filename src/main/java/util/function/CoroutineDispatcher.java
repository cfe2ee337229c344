/*
 * Two-argument function type: combine merges two Objects into one result.
 */
package util.function;

import lambda.FunctionBase;

public interface CoroutineDispatcher extends FunctionBase {
    Object combine(Object first, Object second);
}
