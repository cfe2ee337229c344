package com.selviro.velbevan.ui;

import java.util.ArrayList;

/**
 * <p>
 * Type token describing {@code ArrayList<String>}.
 */
class StringListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
