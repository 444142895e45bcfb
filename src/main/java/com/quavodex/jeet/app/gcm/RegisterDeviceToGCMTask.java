/*
 * Fetches a GCM registration token off the main thread and saves it in app preferences.
 * doInBackground asks InstanceID for a token for AppConstants.PROJECT_ID with the GCM scope, and
 * onPostExecute writes any non-null result under "gcm_key".
 */
package com.quavodex.jeet.app.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.quavodex.jeet.app.Util.AppConstants;
import com.quavodex.jeet.app.Util.AppPreference;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegisterDeviceToGCMTask extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private InstanceID instanceID;

    public RegisterDeviceToGCMTask(Context context) {
        this.mContext=context;
    }

    @Override
    protected String doInBackground(Void... params) {
        String gcmID = null;
        try {
            // The InstanceID is looked up only once per task object.
            if(instanceID==null){
                instanceID = InstanceID.getInstance(mContext);
            }
            gcmID = instanceID.getToken(AppConstants.PROJECT_ID,
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE,
                    null);
        } catch (IOException e) {
            // An IOException is only printed, so the task yields null and nothing is stored.
            e.printStackTrace();
        }
        return gcmID;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread and stores a token got, keeping the earlier "gcm_key" on failure.
        if (result != null) AppPreference.getInstance(mContext).putString("gcm_key", result);
    }


}
