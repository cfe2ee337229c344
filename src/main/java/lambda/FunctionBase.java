package lambda;

/**
 * Common supertype of the function interfaces in util.function. It declares nothing itself, so
 * each of them keeps just its own single method.
 */
public interface FunctionBase { }
