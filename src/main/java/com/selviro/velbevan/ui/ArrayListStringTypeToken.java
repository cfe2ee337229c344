/*
 * Gson type token that captures ArrayList<String>, so JSON can be read into a list of strings.
 */
package com.selviro.velbevan.ui;

import java.util.ArrayList;

class ArrayListStringTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
    ArrayListStringTypeToken() {
    }
}
