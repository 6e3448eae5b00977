// Stand-in for the Baidu offline face SDK (a vendor AAR with native libraries, a licence file and
// the camera; no Maven coordinates). Only initialisation is called: the face capture here is a
// device stand-in, so initialize accepts the licence id and file name it is given and keeps them;
// it checks no licence and creates none.
package com.baidu.idl.face.platform;

import android.content.Context;

public class FaceSDKManager {

    private static FaceSDKManager instance;

    private Context context;
    private String licenseId;
    private String licenseFileName;

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.context = context.getApplicationContext();
        this.licenseId = licenseId;
        this.licenseFileName = licenseFileName;
    }
}
