/*
 * Returns the country part of the default locale.
 */
package net.valvonex.rabbit;

import java.util.Locale;

public class CountryGetter {
    public static String GetCountry() {
        return Locale.getDefault().getCountry();
    }
}
