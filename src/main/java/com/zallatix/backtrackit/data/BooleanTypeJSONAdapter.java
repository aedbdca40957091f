/*
 * Gson type adapter that turns loosely typed JSON flags into Boolean and writes them back as plain
 * true or false.
 */
package com.zallatix.backtrackit.data;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads the server's boolean flags, sent as true/false, 0/1 or "0"/"1"; null reads as false.
 */
public final class BooleanTypeJSONAdapter extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        // A null Boolean is written as false, never as JSON null.
        out.value(value != null && value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                return in.nextInt() != 0;
            case STRING:
                String value = in.nextString();
                // Example: "TRUE" and "1" give true; "0" or "yes" give false.
                return "1".equals(value) || "true".equalsIgnoreCase(value);
            default:
                // Null, arrays and objects are consumed so the reader stays in step with the next
                // field.
                in.skipValue();
                return false;
        }
    }
}
