package com.airbnb.lottie;

/**
 * The static value a value callback (CallTransDao mode 7) returns for every frame.
 */
public final class h0_2 {
}
