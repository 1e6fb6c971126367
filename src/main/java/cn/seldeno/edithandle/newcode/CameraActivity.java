/*
 * Asks the camera app for a photo and, on success, stores it in ShareState.secondBitmap after
 * passing it through BitmapScaler.scale with 1400, so the caller can read it once it gets
 * RESULT_OK.
 */
package cn.seldeno.edithandle.newcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.seldeno.edithandle.newcode.data.ShareState;

import util.tools.BitmapScaler;

// Takes a photo with the device's camera app; a cancelled capture keeps the old photo.
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is already waiting for the camera app.
        if (savedInstanceState != null)
            return;
        try {
            // Request code 1 is the only request started here, so onActivityResult does not check
            // it.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        } catch (ActivityNotFoundException e) {
            // With no camera app installed, the caller gets a cancel at once.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without EXTRA_OUTPUT the camera app returns a thumbnail in the "data" extra.
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        // A missing thumbnail counts as a cancel too, even when the camera app reports success.
        if (resultCode == RESULT_OK && photo != null) {
            ShareState.secondBitmap = BitmapScaler.scale(photo, 1400f);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
