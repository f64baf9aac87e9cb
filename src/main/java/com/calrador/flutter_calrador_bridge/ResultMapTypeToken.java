package com.calrador.flutter_calrador_bridge;

import java.util.HashMap;

import reflection.TypeHolder;

/**
 * Gives the map type used when converting a query result into "data".
 */
class ResultMapTypeToken extends TypeHolder<HashMap<String,Object>> {
    public ResultMapTypeToken() {
    }
}
