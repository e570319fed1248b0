/*
 * Image and file helpers, with each public operation wrapped in a lazy RxJava Observable that only
 * does its work when subscribed. To compress an image, the source URI is opened twice: once to
 * read the EXIF orientation and once to decode the pixels. The decoded bitmap is then rotated,
 * shrunk to the size limits and written as JPEG to the target's filesystem path. Each intermediate
 * bitmap is recycled as soon as a replacement exists. Further helpers compute an MD5 hex digest,
 * delete or rename files, create parent directories and delete directory trees.
 */
package me.mint.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.io.Files;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

import timber.log.Timber;

import rx.Observable;

public class ImageFiles {

  /**
   * Get orientation of image from exif data
   * @return degrees to rotate image
   */
  private static int readExifRotation(InputStream i) throws IOException {
    // The stream is closed here in every case, so callers must pass a fresh stream that is used
    // only for EXIF.
    try {
      ExifInterface exif = new ExifInterface(i);

      // A missing orientation tag defaults to 1 (normal), and any value other than the three
      // rotations, mirrored orientations included, falls through to 0.
      switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
      }

      return 0;
    } finally {
      closeQuietly(i);
    }
  }

  /**
   * Returns the input unchanged when rotation is 0 or negative. Otherwise it builds a filtered
   * rotated copy and recycles the source, so the caller must stop using the bitmap it passed in.
   */
  private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
    Bitmap rotated = bitmap;
    // rotate bitmap if required
    if(rotation > 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(rotation);
      rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    // recycle original bitmap if new one was created
    if(rotated != null && rotated != bitmap) {
      bitmap.recycle();
    }

    return rotated;
  }

  /**
   * Scales only when both target sizes are positive and the option is one of the three resize
   * modes. RESIZE_EXACT stretches to the exact size, RESIZE_INSIDE only shrinks, and RESIZE_FIT
   * shrinks or enlarges while keeping the aspect ratio. On any exception the error is logged and
   * the current bitmap is returned.
   */
  private static Bitmap resizeBitmap(Bitmap bitmap, int destWidth, int destHeight, CropImageView.RequestSizeOptions scaleOption) {
    try {
      if(destWidth > 0 && destHeight > 0 && (scaleOption == CropImageView.RequestSizeOptions.RESIZE_FIT ||
          scaleOption == CropImageView.RequestSizeOptions.RESIZE_INSIDE || scaleOption == CropImageView.RequestSizeOptions.RESIZE_EXACT)) {

        Bitmap newBitmap = null;

        if(scaleOption == CropImageView.RequestSizeOptions.RESIZE_EXACT) {
          newBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, false);
        } else {
          int srcWidth = bitmap.getWidth();
          int srcHeight = bitmap.getHeight();
          // Taking the larger ratio keeps both sides inside the bounds. For example, 4000x3000
          // into 1000x1000 gives ratios 4 and 3, so scale is 4 and the result is 1000x750.
          float scale = Math.max((float) srcWidth / destWidth, (float) srcHeight / destHeight);
          // With RESIZE_INSIDE, a scale of 1 or less means the image already fits, so newBitmap
          // stays null and the original is kept.
          if(scale > 1 || scaleOption == CropImageView.RequestSizeOptions.RESIZE_FIT) {
            newBitmap = Bitmap.createScaledBitmap(bitmap, (int) (srcWidth / scale), (int) (srcHeight / scale), false);
          }
        }

        if(newBitmap != null) {

          // createScaledBitmap can return the source when the size is unchanged, so the source is
          // recycled only when it was actually replaced.
          if(newBitmap != bitmap) {
            bitmap.recycle();
            bitmap = newBitmap;
          }
        }
      }
    } catch (Exception e) {
      Log.w("AIC", "Failed to resize cropped image, return bitmap before resize", e);
    }

    return bitmap;
  }

  /**
   * Decodes the stream, rotates the bitmap, shrinks it to fit maxWidth x maxHeight, writes it as
   * JPEG at the given quality to the destination path and returns that path. Both streams are
   * closed whether this succeeds or fails.
   */
  private static String compressToFile(InputStream i, Uri destination, int rotation, int quality, int maxWidth, int maxHeight) throws IOException {
    FileOutputStream os = null;

    try {
      Bitmap bitmap = BitmapFactory.decodeStream(i);
      bitmap = rotateBitmap(bitmap, rotation);
      bitmap = resizeBitmap(bitmap, maxWidth, maxHeight, CropImageView.RequestSizeOptions.RESIZE_INSIDE);

      os = new FileOutputStream(destination.getPath());
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
      bitmap.recycle();
    } finally {
      closeQuietly(os);
      closeQuietly(i);
    }

    return destination.getPath();
  }

  /**
   * Rotate and scaled image if necessary and compress to target path.
   * Saved file format: JPEG.
   * @param cr content resolver to read file from
   * @param imageUri uri of image to read (can be file or content)
   * @param targetUri uri of target file
   * @param compressQuality compression level (0-100)
   * @param maxWidth max allowed width of scaled image
   * @param maxHeight max allowed height of scaled image
   * @return filename of compressed file
   */
  public static Observable<String> compressImage(final ContentResolver cr, final Uri imageUri, final Uri targetUri,
             final int compressQuality, final int maxWidth, final int maxHeight) {

    // The callable runs only on subscription. An emitted null means the target's parent
    // directories could not be created.
    return Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        // Creates any missing parent folders of the target before the source is read.
        if (!isWritable(new File(targetUri.getPath()))) {
          return null;
        }
        
        String scheme = imageUri.getScheme();

        int orientation;
        InputStream imgIs;

        if(ContentResolver.SCHEME_CONTENT.equals(scheme)) {
          // The resolver is asked for a second stream because readExifRotation closes the first
          // one.
          orientation = readExifRotation(cr.openInputStream(imageUri));
          imgIs = cr.openInputStream(imageUri);
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
          // Two separate FileInputStreams are opened for the same reason: the EXIF read consumes
          // and closes its own stream.
          orientation = readExifRotation(new FileInputStream(imageUri.getPath()));
          imgIs = new FileInputStream(imageUri.getPath());
        } else {
          // Only content and file URIs are handled; any other scheme reaches the subscriber as an
          // error through fromCallable.
          throw new IllegalArgumentException("Unknown input uri scheme: " + scheme);
        }

        return compressToFile(imgIs, targetUri, orientation, compressQuality, maxWidth, maxHeight);
      }
    });
  }

  /**
   * Reads the file in 8 KB chunks into an MD5 digest and emits a 32-character lowercase hex
   * string. A missing file or a read failure is rethrown as a RuntimeException and reaches the
   * subscriber as an error.
   */
  public static Observable<String> computeMd5(final File file) {
    return Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() {
        MessageDigest messageDigest;
        try {
          messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
          Timber.e(e, "Exception while getting digest");
          throw new RuntimeException("Unable to get MD5", e);
        }

        InputStream is;
        try {
          is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
          throw new RuntimeException("Unable to read file", e);
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
          // read returns -1 at end of stream, which ends the loop.
          while ((read = is.read(buffer)) > 0) {
            messageDigest.update(buffer, 0, read);
          }
          byte[] md5sum = messageDigest.digest();
          // Signum 1 keeps the number non-negative, so toString(16) never adds a minus sign, but
          // it does drop leading zero nibbles. A digest starting with byte 0x0A, for example,
          // gives only 31 characters before padding.
          BigInteger bigInt = new BigInteger(1, md5sum);
          String output = bigInt.toString(16);
          // Fill to 32 chars
          output = String.format("%32s", output).replace(' ', '0');
          return output;
        } catch (IOException e) {
          throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
          try {
            // A failure while closing is only logged, so a digest that was already computed is
            // still returned.
            is.close();
          } catch (IOException e) {
            Timber.e(e, "Exception on closing MD5 input stream");
          }
        }
      }
    });
  }
  
  /**
   * Emits false for a null or empty path without touching the filesystem; otherwise emits the
   * result of File.delete.
   */
  public static Observable<Boolean> deleteFile(final String path) {
    return Observable.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        return !TextUtils.isEmpty(path) && new File(path).delete();
      }
    });
  }

  /**
   * Emits the destination path when File.renameTo succeeds and null otherwise, for example when
   * the source does not exist.
   */
  public static Observable<String> renameFile(final String src, final String dest) {

    return Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {

        File source = new File(src);
        File destination = new File(dest);
        if (source.renameTo(destination)) {
          return destination.getPath();
        }
        return null;
      }
    });
  }

  /**
   * Accepts null so that finally blocks can call it even if the stream was never opened. Close
   * failures are swallowed.
   */
  private static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException ignored) {
    }
  }

  /**
   * Only makes sure the parent directories exist, using Guava's createParentDirs; it does not test
   * permissions on the file itself.
   */
  public static boolean isWritable(File file) {
    try {
      Files.createParentDirs(file);
    } catch (IOException e) {
      return false;
    }

    return true;
  }

  /**
   * Deletes children depth-first so that each directory is empty by the time its own delete runs.
   * The return value reflects only the top-level delete.
   */
  public static boolean deleteRecursively(File file) {
    if (file.isDirectory()) {
      for (File child : file.listFiles()) {
        deleteRecursively(child);
      }
    }

    return file.delete();
  }

}
