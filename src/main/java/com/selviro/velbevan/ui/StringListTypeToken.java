package com.selviro.velbevan.ui;

import java.util.ArrayList;

/**
 * <p>
 * Type token describing {@code ArrayList<String>}.
 */
class StringListTypeToken extends g9.a_2<ArrayList<String>> {
}
