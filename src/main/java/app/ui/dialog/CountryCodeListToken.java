package app.ui.dialog;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import reflect.TypeHolder;

/**
 * The subclass keeps the full generic list type readable at run time despite erasure.
 */
class CountryCodeListToken extends TypeHolder<ArrayList<CountryCodeAndPhoneCode>> {
}
