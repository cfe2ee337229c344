/*
 * No-argument function type whose get method returns a value to the caller.
 */
package util.function;

import lambda.FunctionBase;

public interface Supplier extends FunctionBase {
    Object get();
}
