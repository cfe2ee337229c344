/*
 * Keeps the ArrayList<String> type for Gson, which erasure would otherwise drop.
 */
package com.selviro.velbevan.ui;

import java.util.ArrayList;

class StringListTypeTokenOne extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
