/*
 * Shows a picture read from a file path, turns it into a filtered drawing on a background thread,
 * and lets the user save or share the result. onCreate wires the three buttons and picks the path,
 * either from the "path" extra or from a temporary file. onStart decodes that path into mBitmap,
 * and onDestroy recycles it. transformAsync runs transformImage off the main thread, then puts the
 * result into both mBitmap and the image view. Saving reads the bitmap back from the image view,
 * while sharing uses mBitmap, so both act on the latest transform.
 */
package com.weldefen.crayonphoto;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldefen.crayonphoto.utils.AndroidUtils;
import com.weldefen.crayonphoto.utils.GlowFilter;
import com.weldefen.crayonphoto.utils.InvertFilter;
import com.weldefen.crayonphoto.utils.LaplaceFilter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btnsave)
    ImageButton btnsave;
    @BindView(R.id.face)
    ImageButton btnshare;
    @BindView(R.id.imageView1)
    ImageView imageView;
    @BindView(R.id.fab)
    public FloatingActionButton mfab;
    @BindView(R.id.imageViewLinear)
    LinearLayout imageViewLinear;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The picture currently shown; it is replaced after each transform and recycled in onDestroy.
     */
    private Bitmap mBitmap;
    /**
     * Set in onCreate; onStart decodes it each time the activity becomes visible, so mBitmap is
     * reloaded from the file and replaces any transformed bitmap it held.
     */
    private String imagePath = "";

    @BindView(R.id.rootLayout)
    CoordinatorLayout mRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ButterKnife.bind(this);
        btnshare.setOnClickListener(view -> sharedButtonClicked());
        btnsave.setOnClickListener(view -> showSaveDialog());
        mfab.setOnClickListener(view -> transformAsync());
        progressBar.setVisibility(View.GONE);
        Bundle bundle = this.getIntent().getExtras();

        // With no extras at all, the picture comes from the temporary file "tempsimage" instead.
        if (bundle != null) {
            imagePath = bundle.getString("path");
        } else {
            imagePath = ViewModel.Current.myFile.getTemporaryFile("tempsimage").getAbsolutePath();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Decoding is sampled to the screen's pixel width and height; a null result leaves the
        // view as it was.
        mBitmap = ViewModel.Current.myFile.decodeSampledBitmapFromFile(imagePath, ViewModel.Current.device.getScreenWidthPixels(), ViewModel.Current.device.getScreenHeightPixels());

        if (mBitmap != null) {
            imageView.setImageBitmap(mBitmap);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (mBitmap != null) {
            mBitmap.recycle();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void transformAsync() {
        // Hiding the button while the progress bar shows keeps a second transform from starting
        // before the first returns; both success and error restore the button.
        mfab.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // transformImage runs on an io thread, and its result is delivered on the main thread,
        // where the views may be touched; the subscription is handed to addSubscribe.
        addSubscribe(Flowable.fromCallable(this::transformImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    mBitmap = bitmap;
                    imageView.setImageBitmap(bitmap);
                    mfab.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }, throwable -> {
                    mfab.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }));
    }

    // The cartoon filter chain is applied twice in a row
    public Bitmap transformImage() {
        // The second pass takes the first pass's output as input, with color 0 both times.
        Bitmap bitmap = transformBitmapToCartoon(mBitmap, 0);
        bitmap = transformBitmapToCartoon(bitmap, 0);
        return bitmap;
    }

    private void showSaveDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle("Save Picture");
        myAlertDialog.setMessage("do you want to save picture ");

        myAlertDialog.setPositiveButton("Yes", (dialog, which) -> {
            saveImageAsync();
        });

        myAlertDialog.setNegativeButton("No", (dialog, which) ->
                Toast.makeText(getApplicationContext(),
                        "'No' button clicked", Toast.LENGTH_LONG)
                        .show());
        myAlertDialog.show();
    }


    public void saveImageAsync() {
        progressBar.setVisibility(View.VISIBLE);

        // The file name prefix is "IMAGE_", then the current time as yyyyMMdd_HHmmss, then "_".
        // onErrorReturnItem(false) turns any failure into false, so the subscriber only hides the
        // progress bar.
        addSubscribe(Flowable.fromCallable(() -> ViewModel.Current.myFile.saveBitmapToStorage(((BitmapDrawable) imageView.getDrawable()).getBitmap(), "IMAGE_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false)
                .subscribe(saved -> {
                    progressBar.setVisibility(View.GONE);
                    if (saved) {
                        // The message is shown only on success.
                        ViewModel.Current.device.showSnackMessage(mRootLayout, "Image Saved");
                    }
                }));


    }


    public Bitmap transformBitmapToCartoon(Bitmap bitmap, int color) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The pixels go through LaplaceFilter, then GlowFilter with amount 3, then InvertFilter,
        // each step keeping the width and height. The result is a new ARGB_8888 bitmap, and the
        // input bitmap is left in place.
        int[] pixels = AndroidUtils.bitmapToIntArray(bitmap);

        int[] outPixels = new LaplaceFilter().filter(pixels, width, height);

        GlowFilter filter = new GlowFilter();
        filter.setAmount(3);

        outPixels = filter.filter(outPixels, width, height);

        InvertFilter invertFilter = new InvertFilter();

        outPixels = invertFilter.filter(outPixels, width, height);

        return Bitmap.createBitmap(outPixels, width, height, Bitmap.Config.ARGB_8888);
    }


    public void sharedButtonClicked() {
        // insertImage stores mBitmap in the media store and returns a URI string; a null or empty
        // result skips sharing. The chooser is started with request code 1002.
        String pathOfBmp = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "title", null);
        if (pathOfBmp != null && !pathOfBmp.isEmpty()) {
            Uri bmpUri = Uri.parse(pathOfBmp);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivityForResult(Intent.createChooser(sharingIntent, "Share With"), 1002);
        }
    }
}
