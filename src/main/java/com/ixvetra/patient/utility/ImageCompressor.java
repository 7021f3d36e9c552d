/*
 * An AsyncTask that takes an image file path and writes a JPEG copy, then returns the new file's
 * path. The copy is scaled to fit within 1280 pixels, rotated upright from its EXIF orientation
 * and saved at quality 80. compressImage first reads only the image's size and works out a target
 * size that keeps the aspect ratio. It then decodes a subsampled bitmap, draws it scaled into a
 * target-size RGB_565 bitmap, rotates the result and writes the file. onPostExecute is empty, so
 * this class delivers the returned path nowhere itself.
 */
package com.ixvetra.patient.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor extends AsyncTask<String, Void, String> {

    private Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * Starts from the rounded ratio of actual to requested size on the smaller axis. It then
     * raises the sample while the sampled pixel count exceeds twice the requested area. Example:
     * 4000x3000 into 1280x960 gives ratios 3.125 and 3.125, so 3; 12,000,000 / 9 = 1,333,333 is
     * within the cap of 2,457,600, so 3 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round(height / (float) reqHeight);
            final int halfWidth = Math.round(width / (float) reqWidth);
            inSampleSize = Math.min(halfHeight, halfWidth);
        }

        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    public String compressImage(String imagePath) {


        int MAX_IMAGE_SIZE = 1280;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are decoded: only outWidth and outHeight are
        // filled, and null is returned.
        Bitmap scaledBitmap = BitmapFactory.decodeFile(imagePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / (float) actualHeight;

        int MAX_HEIGHT = MAX_IMAGE_SIZE;
        int MAX_WIDTH = MAX_IMAGE_SIZE;

        // The longer side is clamped to 1280 and the other side scales to match. Example: a
        // 3000x4000 portrait (ratio 0.75) becomes 960x1280, while a square over the limit becomes
        // 1280x1280. Images within 1280 on both sides keep their size.
        if (actualHeight > MAX_HEIGHT || actualWidth > MAX_WIDTH) {
            if (imgRatio < 1) {
                actualWidth = (int) ((float) MAX_HEIGHT / actualHeight * actualWidth);
                actualHeight = MAX_HEIGHT;
            } else if (imgRatio > 1) {
                actualHeight = (int) ((float) MAX_WIDTH / actualWidth * actualHeight);
                actualWidth = MAX_WIDTH;
            } else {
                actualHeight = MAX_HEIGHT;
                actualWidth = MAX_WIDTH;
            }
        }

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        // Switches back to a full pixel decode at the chosen sample size, using a 16 KB scratch
        // buffer while reading.
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            scaledBitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        Bitmap bmp = null;
        try {
            // RGB_565 uses 2 bytes per pixel and has no alpha channel.
            bmp = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the second decode, outWidth and outHeight hold the subsampled size, so these
        // ratios scale the decoded bitmap up or down to exactly the target size, around the
        // centre.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        // If either decode or createBitmap hit OutOfMemoryError, the bitmap is null here and no
        // output is written.
        if (bmp == null || scaledBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bmp);
        canvas.setMatrix(scaleMatrix);
        // The decoded bitmap is placed with its centre on the target's centre, so the centred
        // scale makes it fill the target bitmap.
        canvas.drawBitmap(scaledBitmap, middleX - scaledBitmap.getWidth() / 2, middleY - scaledBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        if (scaledBitmap != null) {
            scaledBitmap.recycle();
        }

        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // EXIF orientations 6, 3 and 8 mean a 90, 180 or 270 degree rotation. Any other value,
            // including mirrored ones, leaves the identity matrix, so the image is not turned.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        String filepath = createOutputPath();
        try {
            out = new FileOutputStream(filepath);
            // JPEG at quality 80.
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return filepath;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Compresses only the first path given and returns null when there is none.
        if (strings.length == 0 || strings[0] == null)
            return null;

        return compressImage(strings[0]);
    }


    public String createOutputPath() {
        // Nests Android/data/<package>/Files/Compressed inside the app's external Pictures
        // directory, and mkdirs creates any missing folders. Each file name carries the current
        // time in milliseconds.
        String path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Android/data/" + context.getApplicationContext().getPackageName() + "/Files/Compressed";

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        return file.getAbsolutePath() + "/" + imageFileName;
    }

    @Override
    protected void onPostExecute(String s) {

    }
}
