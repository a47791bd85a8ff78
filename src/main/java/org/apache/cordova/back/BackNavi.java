/*
 * Cordova plugin whose backNav action finishes the hosting activity; for any other action it
 * returns false, which Cordova reports as an invalid action.
 */
package org.apache.cordova.back;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class BackNavi extends CordovaPlugin{

	private CallbackContext callbackContext;
	
	@Override
	public boolean execute(String action, JSONArray args,CallbackContext callbackContext) throws JSONException {
		this.callbackContext = callbackContext;

		if(action.equals("backNav")){
			cordova.getActivity().finish();
			return true;
		}
		return false;
	}

}
