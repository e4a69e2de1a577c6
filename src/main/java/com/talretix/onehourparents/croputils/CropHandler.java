/*
 * Crop-flow callbacks: supply settings, handle an incoming intent, and report cropped, compressed,
 * cancelled or failed outcomes.
 */
package com.talretix.onehourparents.croputils;

import android.content.Intent;
import android.net.Uri;

public interface CropHandler {
    void handleIntent(Intent intent, int requestCode);

    CropParams getCropParams();
    void onPhotoCropped(Uri uri);
    void onCompressed(Uri uri);
    void onCancel();
    void onFailed(String message);
}
