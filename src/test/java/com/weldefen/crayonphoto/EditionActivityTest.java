/*
 * Drives EditionActivity under Robolectric with native graphics. The tests check that it opens a
 * picture from its path extra or from the cached temporary image, filters it into a cartoon in the
 * background, saves it to the public pictures folder, and shares it. Each test writes a small
 * two-tone PNG, starts the screen on it and reads back the bitmap shown in imageView. Background
 * work is awaited by sleeping and idling the main looper, except in one test that swaps the io
 * scheduler for the trampoline so the job runs inline.
 */
package com.weldefen.crayonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditionActivityTest {

    /**
     * Two opaque greys far apart, so each half is flat and the edge between them is strong.
     */
    private static final int DARK = 0xff202020;
    private static final int LIGHT = 0xffe0e0e0;
    /**
     * The folder that saving writes into; savesShownPictureOnYes expects it to hold no files
     * before its first save.
     */
    private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /** Writes a PNG whose left half is dark and right half light. */
    private static String writePicture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(DARK);
        // Columns from width / 2 onward turn LIGHT: for width 40 that is columns 20 to 39, so the
        // edge lies between columns 19 and 20.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, LIGHT);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * A null path leaves the extra out, and opensPicture shows that the screen then opens the
     * cached tempsimage file; setup() takes the activity through create, start and resume.
     */
    private static EditionActivity start(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditionActivity.class);
        if (path != null) {
            intent.putExtra("path", path);
        }
        return Robolectric.buildActivity(EditionActivity.class, intent).setup().get();
    }

    private static EditionActivity startWithPicture() throws Exception {
        // A 40x20 two-tone picture in the app's files folder, used by every test except
        // opensPicture.
        return start(writePicture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture.png"), 40, 20));
    }

    /**
     * Only valid once a picture is shown; with no drawable, the call on the null result throws.
     */
    private static Bitmap shown(EditionActivity activity) {
        return ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
    }

    /** Runs the main looper until the condition holds, while the io thread works. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each round so that
        // results posted back from the io thread are delivered; the assert fails the test if time
        // runs out.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void opensPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.png");
        // The screen is 320x470 pixels: sampling by 2 keeps both sides of 1000x1000 above it.
        Bitmap shown = shown(start(writePicture(file, 1000, 1000)));
        assertEquals(500, shown.getWidth());
        assertEquals(500, shown.getHeight());
        // The bottom-right pixel lies in the light half, so the colour survives sampling.
        assertEquals(LIGHT, shown.getPixel(499, 499));

        // Width 30 proves the screen fell back to this cached file when no path was given.
        writePicture(ViewModel.Current.myFile.getTemporaryFile("tempsimage"), 30, 20);
        assertEquals(30, shown(start(null)).getWidth());

        // A single byte is not a PNG, so decoding returns null and no drawable is set.
        Files.write(file.toPath(), new byte[]{1});
        EditionActivity broken = start(file.getPath());
        assertNull(broken.imageView.getDrawable());
        // Neither job gets stuck on it.
        broken.mfab.performClick();
        // The fab returns when the cartoon job ends, even with no bitmap to filter.
        await(() -> broken.mfab.getVisibility() == View.VISIBLE);
        broken.saveImageAsync();
        await(() -> broken.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void fabTurnsPictureIntoCartoon() throws Exception {
        EditionActivity activity = startWithPicture();
        Bitmap input = shown(activity);

        // While a job runs, the fab is hidden and the progress bar shown; the two swap back once
        // the result is shown.
        activity.mfab.performClick();
        assertEquals(View.GONE, activity.mfab.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The result is a new Bitmap object, so comparing references detects it.
        await(() -> shown(activity) != input);
        assertEquals(View.VISIBLE, activity.mfab.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        Bitmap cartoon = shown(activity);
        // The corners and centres of both flat halves come out pure white, since no edge lies
        // there.
        for (int[] flat : new int[][]{{0, 0}, {0, 19}, {39, 0}, {39, 19}, {10, 10}, {30, 10}}) {
            assertEquals(0xffffffff, cartoon.getPixel(flat[0], flat[1]));
        }
        // Dark lines on both sides of the edge between columns 19 and 20.
        assertTrue((cartoon.getPixel(18, 10) & 0xff) < 0x40);
        assertTrue((cartoon.getPixel(22, 10) & 0xff) < 0x40);
        // The first bitmap is left unchanged, because filtering shows a new one.
        assertEquals(DARK, input.getPixel(0, 0));

        // A second press filters the first result again.
        activity.mfab.performClick();
        await(() -> shown(activity) != cartoon);
        // Filtering a cartoon again changes it, so the second press is not a no-op.
        assertFalse(cartoon.sameAs(shown(activity)));
    }

    @Test
    public void savesShownPictureOnYes() throws Exception {
        EditionActivity activity = startWithPicture();

        activity.btnsave.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save Picture", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the tasks the No click posted before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("'No' button clicked", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pictures.list().length);

        activity.btnsave.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The snackbar view exists only after the background save finishes and posts back.
        await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("Image Saved", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        // The prefix is IMAGE_, eight digits, an underscore and six digits, followed by the random
        // part that File.createTempFile adds.
        assertTrue(saved[0].getName(), saved[0].getName().matches("IMAGE_\\d{8}_\\d{6}_.*"));
        // PNG is lossless, so the saved file decodes to exactly the shown bitmap.
        assertTrue(shown(activity).sameAs(BitmapFactory.decodeFile(saved[0].getPath())));
    }

    @Test
    public void saysNothingWhenPictureCannotBeSaved() throws Exception {
        EditionActivity activity = startWithPicture();
        // The pictures folder leads to /proc, where not even root can write a file.
        pictures.delete();
        Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"));

        // With the trampoline, the io work runs on this thread and fails before saveImageAsync
        // returns; reset restores the default schedulers for the other tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            activity.saveImageAsync();
        } finally {
            RxJavaPlugins.reset();
        }
        // Runs the main-thread callbacks, after which no snackbar has appeared and the progress
        // bar is hidden again.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.snackbar_text));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void sharesCurrentPicture() throws Exception {
        EditionActivity activity = startWithPicture();

        activity.btnshare.performClick();
        // Sharing starts a chooser for a result with request code 1002, wrapping an ACTION_SEND of
        // an image whose stream is a media-store content URI.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals("Share With", started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
    }
}
