/*
 * Gson type token for HashMap<String, Object>, keeping the generic type at runtime.
 */
package com.calrador.flutter_calrador_bridge;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
