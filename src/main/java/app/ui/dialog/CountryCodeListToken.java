/*
 * Gson type token capturing ArrayList<CountryCodeAndPhoneCode> for deserializing that generic
 * list.
 */
package app.ui.dialog;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class CountryCodeListToken extends TypeToken<ArrayList<CountryCodeAndPhoneCode>> {
}
