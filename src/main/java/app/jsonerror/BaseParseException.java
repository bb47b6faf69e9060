/*
 * Base for Jackson parse errors that keep the JsonParser involved and take its current location as
 * the error location when a parser is given.
 */
package app.jsonerror;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;

public abstract class BaseParseException extends JsonProcessingException {

    protected transient JsonParser parser;

    public BaseParseException(JsonParser p, String msg) {
        // A null parser gives a null location instead of throwing.
        super(msg, p == null ? null : p.currentLocation());
        this.parser = p;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public BaseParseException(JsonParser p, String msg, Throwable rootCause) {
        super(msg, p == null ? null : p.currentLocation(), rootCause);
        this.parser = p;
    }
}
