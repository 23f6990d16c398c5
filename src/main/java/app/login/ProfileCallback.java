/*
 * Carries the Graph "me" response back into FacebookLoginHandler. A null response, or a response
 * with no JSON body, becomes the generic failure. Otherwise, the response's JSON object goes to
 * handleProfile, and the separate object parameter is not read.
 */
package app.login;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public class ProfileCallback implements GraphRequest.GraphJSONObjectCallback{
    public final FacebookLoginHandler handler;

    public ProfileCallback(FacebookLoginHandler handler){
        this.handler = handler;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (response == null) {
            FacebookLoginHandler.forwardFailure(handler);
            return;
        }
        JSONObject jsonObject = response.getJSONObject();
        if(jsonObject == null){
            FacebookLoginHandler.forwardFailure(handler);
            return;
        }
        FacebookLoginHandler.forwardProfile(handler,jsonObject);
    }
}
