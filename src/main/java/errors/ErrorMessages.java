/*
 * Keeps the default error string id in a non-final static field.
 */
package errors;

import core.R;

/**
 * The message shown when an operation fails without a message of its own.
 */
public abstract class ErrorMessages {
    public static int DEFAULT = R.string.error_default;
}
