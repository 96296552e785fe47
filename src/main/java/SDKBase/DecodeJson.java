/*
 * Hook for messages from Unity: reads a message's own fields from its JSON.
 */
package SDKBase;

import org.json.JSONObject;

public interface DecodeJson {
    void decodeJson(JSONObject jsonMsg);
}
