package app.jsonerror;

import com.fasterxml.jackson.core.h_2;
import com.fasterxml.jackson.core.k_2;

/**
 * Parse error that also keeps the deserializer and target class involved.
 */
public class TypedParseException extends BaseParseException {

    protected final k_2 deserializer;
    protected final Class targetClass;

    public TypedParseException(h_2 p, String msg, k_2 deserializer, Class targetClass) {
        super(p, msg);
        this.deserializer = deserializer;
        this.targetClass = targetClass;
    }
}
