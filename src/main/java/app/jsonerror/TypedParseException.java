package app.jsonerror;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Parse error that also keeps the deserializer and target class involved.
 */
public class TypedParseException extends BaseParseException {

    protected final JsonToken deserializer;
    protected final Class targetClass;

    public TypedParseException(JsonParser p, String msg, JsonToken deserializer, Class targetClass) {
        super(p, msg);
        this.deserializer = deserializer;
        this.targetClass = targetClass;
    }
}
