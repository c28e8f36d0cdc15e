package mobi.brisatia.mobile.parser;

/**
 * Thrown when JSON does not have the shape a caller asked for.
 */
public class JSONParserException extends Exception {

    public JSONParserException(String message) {
        super(message);
    }

    public JSONParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
