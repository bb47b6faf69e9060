package app.jsonerror;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Parse error that also keeps the input token and target class involved.
 */
public class TypedParseException extends BaseParseException {

    protected final JsonToken inputType;
    protected final Class targetClass;

    public TypedParseException(JsonParser p, String msg, JsonToken inputType, Class targetClass) {
        super(p, msg);
        this.inputType = inputType;
        this.targetClass = targetClass;
    }
}
