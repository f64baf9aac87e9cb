package com.calrador.flutter_calrador_bridge;

import java.util.HashMap;

import reflection.TypeHolder;

/**
 * Subclassing fixes HashMap<String, Object> as the type argument so it can be read at runtime.
 */
class HashMapTypeToken extends TypeHolder<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
