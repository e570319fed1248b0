/*
 * Copies the source bytes unchanged, whereas the library crops and re-compresses the image in the
 * requested output format, so the result keeps the source's format, even in a .jpg temp file.
 */
package com.theartofdev.edmodo.cropper;

/* Stand-in for Android-Image-Cropper's CropImageActivity: shows no crop screen; it writes the picked image, uncropped, to the output Uri and returns that Uri, or answers CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE when the image cannot be copied. */

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Uri output = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_OUTPUT);
        Intent result = new Intent();
        try {
            if (output == null) {
                output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            }
            copy(source, output);
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, output);
            setResult(RESULT_OK, result);
        } catch (IOException | SecurityException e) {
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, (Uri) null);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private void copy(Uri source, Uri output) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = getContentResolver().openOutputStream(output)) {
            if (in == null || out == null) {
                throw new IOException("Unable to open " + source + " or " + output);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }
}
