/*
 * Function type built on FunctionBase that declares no methods of its own.
 */
package util.function;

import lambda.FunctionBase;

public interface Scanner extends FunctionBase { }
