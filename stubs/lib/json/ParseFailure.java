// Stand-in for Gson's JsonParseException under an invented name (the kind that callers give is not kept).
package json;

import com.google.gson.JsonParseException;

public final class ParseFailure extends JsonParseException {
    public ParseFailure(String message, int kind) {
        super(message);
    }
}
