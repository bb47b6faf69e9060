package app.jsonerror;

import com.fasterxml.jackson.core.h_2;
import com.fasterxml.jackson.core.i_2;

public abstract class BaseParseException extends i_2 {

    /**
     * Transient, so it is dropped when serialized. It may be null.
     */
    protected transient h_2 parser;

    public BaseParseException(h_2 p, String msg) {
        // A null parser passes a null location to the superclass.
        super(msg, p == null ? null : p.x());
        this.parser = p;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public BaseParseException(h_2 p, String msg, Throwable rootCause) {
        super(msg, p == null ? null : p.x(), rootCause);
        this.parser = p;
    }
}
