/*
 * Gson type token that lets query results parse into HashMap<String, Object>.
 */
package com.calrador.flutter_calrador_bridge;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class ResultMapTypeToken extends TypeToken<HashMap<String,Object>> {
    public ResultMapTypeToken() {
    }
}
