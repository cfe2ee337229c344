/*
 * Gives Gson the same ArrayList<String> type capture as StringListTypeTokenOne.
 */
package com.selviro.velbevan.ui;

import java.util.ArrayList;

class StringListTypeTokenTwo extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
