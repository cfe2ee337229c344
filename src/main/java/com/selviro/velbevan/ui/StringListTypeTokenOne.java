package com.selviro.velbevan.ui;

import java.util.ArrayList;

/**
 * Type token subclass so the generic type ArrayList<String> survives erasure.
 */
class StringListTypeTokenOne extends g9.a_2<ArrayList<String>> {
}
