/*
 * Single-argument function type: apply maps one Object to one result.
 */
package util.function;

import lambda.FunctionBase;

public interface CoroutineContext extends FunctionBase {
    Object apply(Object value);
}
