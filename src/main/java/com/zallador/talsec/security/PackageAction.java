/*
 * Declares a named action that takes two strings and a Context and may throw any Exception.
 */
package com.zallador.talsec.security;

import android.content.Context;

public interface PackageAction {
    String getName();

    void apply(String first, String second, Context context) throws Exception;
}
