/*
 * Hook for replies to Unity: appends a reply's own fields to its JSON.
 */
package SDKBase;

import org.json.JSONObject;

public interface Change2Json {
    void encodeJson(JSONObject jsonMsg);
}
