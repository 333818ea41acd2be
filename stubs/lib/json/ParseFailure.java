// Stand-in for Gson's JsonParseException under an invented name, with a kind.
package json;

import com.google.gson.JsonParseException;

public final class ParseFailure extends JsonParseException {
    public final int kind;

    public ParseFailure(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
