/*
 * Gson deserializer that reads loosely typed JSON booleans. It accepts real booleans, numbers that
 * convert to 1 and the string "1" as true, and other numbers or strings as false. Any
 * non-primitive element, such as an object or array, raises a JsonParseException.
 */
package com.valnelio.pawsket.data.helpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        if (je.isJsonPrimitive()) {
            JsonPrimitive primitive = je.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            // getAsInt truncates fractions, so 1.9 becomes 1 and yields true, while 2 or 0 yield
            // false.
            if (primitive.isNumber()) return primitive.getAsInt() == 1;
            // Only the exact text "1" counts, so the string "true" deserializes to false.
            if (primitive.isString()) return "1".equals(primitive.getAsString());
        }
        throw new JsonParseException("Wrong boolean");
    }
}
