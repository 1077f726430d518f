/*
 * Hosts a photo-editing screen that shows the bitmap held in PhotoHolder inside a frame
 * background, with a movable text label and a side column of buttons built in code. onCreate sets
 * up the views, fonts, preferences and the storage folder once, then hands this activity to click
 * and touch listener objects. Those listeners share state through this activity's fields, such as
 * currentBitmap, selectedFrame, textView and fontDialog. The static methods are standalone
 * per-pixel filters: each reads a source bitmap and returns a new one, leaving the source
 * unchanged. setlwp opens the system screen for the LiveService wallpaper.
 */
package com.belnelin.photoframes.lwp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.helper.core.ActivityHelper;
import com.helper.core.config.AppConfig;

import java.io.File;
import java.util.Random;

public class PhotoFrame extends Activity {

	public void onBackPressed() {
		super.onBackPressed();
	}

	ImageView photoView, spareImageView1, spareImageView2, spareImageView3,
			spareImageView4, framesButton, saveButton, effectsButton,
			textButton, emptyButton, galleryButton;
	FrameLayout frameLayout, fullFrameLayout;
	RelativeLayout rootLayout;
	LinearLayout blayout, framesRow, saveRow, effectsRow, textRow, emptyRow,
			galleryRow;
	/**
	 * Filled in onCreate with 34 frame drawables.
	 */
	int[] frameResIds;
	File frameDir, spareFile;
	TextView textView, spareTextView;
	Bitmap[] bitmaps;
	Bitmap currentBitmap;
	Typeface fontOne, fontTwo;
	ListView fontList;
	private String[] fontNames;
	String spareString;
	AlertDialog fontDialog;
	/**
	 * selectedFrame is the value handed to PickerDialog by showPickerDialog.
	 */
	int selectedFrame, spareInt1, spareInt2, spareInt3, spareCounter = 0;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	final Context context = this;
	int screenWidth, screenHeight;
	int defaultSizeValue = 20;
	/**
	 * Applied through TextView.setTextSize(float), which reads the number as scaled pixels.
	 */
	int textSize = 64;
	float[] matrixValues = null;
	float touchX = 0;
	float touchY = 0;
	public static int pickerSpare = 0;
	/**
	 * Static, so every PhotoFrame instance, and any class reading PhotoFrame.matrix, shares this
	 * one Matrix.
	 */
	public static Matrix matrix = new Matrix();
	public ActivityHelper helper;

	/**
	 * Adds value to the red, green and blue of each pixel and clamps the sum to 0..255; alpha is
	 * copied. For example, with value 40 a red of 230 becomes 270 and is clamped to 255, and with
	 * value -40 a blue of 20 becomes -20 and is clamped to 0.
	 */
	public static Bitmap Brightness(Bitmap src, int value) {
		int width = src.getWidth();
		int height = src.getHeight();
		// The output keeps the source's size and pixel config, so only colour values change.
		Bitmap bitmap = Bitmap.createBitmap(width, height, src.getConfig());

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int pixel = src.getPixel(x, y);
				int alpha = Color.alpha(pixel);
				int red = Color.red(pixel);
				int green = Color.green(pixel);
				int blue = Color.blue(pixel);

				red += value;
				if (red > 255) {
					red = 255;
				} else if (red < 0) {
					red = 0;
				}

				green += value;
				if (green > 255) {
					green = 255;
				} else if (green < 0) {
					green = 0;
				}

				blue += value;
				if (blue > 255) {
					blue = 255;
				} else if (blue < 0) {
					blue = 0;
				}
				bitmap.setPixel(x, y, Color.argb(alpha, red, green, blue));
			}
		}
		return bitmap;
	}

	/**
	 * Multiplies each channel by its own factor and truncates toward zero, with alpha copied. For
	 * example, red 200 with factor 0.5 gives 100. The products are passed to Color.argb as they
	 * are, without clamping.
	 */
	public static Bitmap ColorFilter(Bitmap src, double red, double green,
			double blue) {
		int width = src.getWidth();
		int height = src.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, src.getConfig());

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int pixel = src.getPixel(x, y);
				int alpha = Color.alpha(pixel);
				int redValue = Color.red(pixel);
				int greenValue = Color.green(pixel);
				int blueValue = Color.blue(pixel);
				bitmap.setPixel(
						x,
						y,
						Color.argb(alpha,
								(int) (redValue * red),
								(int) (greenValue * green),
								(int) (blueValue * blue)));
			}
		}
		return bitmap;
	}

	/**
	 * The factor is ((100 + value) / 100) squared. With value 50 it is 2.25, and with value -100
	 * it is 0.
	 */
	public static Bitmap Contrast(Bitmap src, double value) {
		int width = src.getWidth();
		int height = src.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, src.getConfig());

		double contrast = Math.pow((100 + value) / 100, 2);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int pixel = src.getPixel(x, y);
				int alpha = Color.alpha(pixel);

				// Each channel is moved away from mid-grey by the factor and then clamped. With a
				// factor of 2.25, 200 maps to about 290 and is clamped to 255, while 100 maps to
				// 65. A factor of 0 makes every channel 127.
				int red = (int) (((Color.red(pixel) / 255.0 - 0.5) * contrast + 0.5) * 255.0);
				if (red < 0) {
					red = 0;
				} else if (red > 255) {
					red = 255;
				}

				int green = (int) (((Color.green(pixel) / 255.0 - 0.5) * contrast + 0.5) * 255.0);
				if (green < 0) {
					green = 0;
				} else if (green > 255) {
					green = 255;
				}

				int blue = (int) (((Color.blue(pixel) / 255.0 - 0.5) * contrast + 0.5) * 255.0);
				if (blue < 0) {
					blue = 0;
				} else if (blue > 255) {
					blue = 255;
				}

				bitmap.setPixel(x, y, Color.argb(alpha, red, green, blue));
			}
		}
		return bitmap;
	}

	/**
	 * Uses luma weights 0.299, 0.587 and 0.114, writes the result to all three channels and keeps
	 * alpha. For example, (200, 100, 50) gives 124. Unlike the other filters, this one is an
	 * instance method.
	 */
	public Bitmap GreyScale(Bitmap src) {
		Bitmap bitmap = Bitmap.createBitmap(src.getWidth(),
				src.getHeight(), src.getConfig());

		int width = src.getWidth();
		int height = src.getHeight();

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				int p = src.getPixel(x, y);

				int A = Color.alpha(p);
				int R = Color.red(p);
				int G = Color.green(p);
				int B = Color.blue(p);

				int gray = (int) (0.299 * R + 0.587 * G + 0.114 * B);

				bitmap.setPixel(x, y, Color.argb(A, gray, gray, gray));

			}
		}
		return bitmap;
	}

	/**
	 * Replaces each channel c with 255 - c and keeps alpha, so (10, 200, 255) becomes (245, 55,
	 * 0).
	 */
	public static Bitmap Invert(Bitmap src) {
		Bitmap bitmap = Bitmap.createBitmap(src.getWidth(),
				src.getHeight(), src.getConfig());

		int height = src.getHeight();
		int width = src.getWidth();

		for (int y = 0; y < height; y++) {

			for (int x = 0; x < width; x++) {
				int p = src.getPixel(x, y);

				int A = Color.alpha(p);
				int R = 255 - Color.red(p);
				int G = 255 - Color.green(p);
				int B = 255 - Color.blue(p);

				bitmap.setPixel(x, y, Color.argb(A, R, G, B));

			}
		}

		return bitmap;
	}

	/**
	 * Reads every pixel into one array with stride width, so pixel (x, y) sits at y * width + x.
	 */
	public static Bitmap Saturation(Bitmap src, int percent) {

		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];

		float[] hsv = new float[3];

		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = y * width + x;
				Color.colorToHSV(pixels[index], hsv);
				// Saturation is multiplied by percent and clamped to 0..1. A factor of 0 gives
				// grey and 1 leaves the pixel as it was. With 2, a saturation of 0.3 becomes 0.6,
				// while with 4 it becomes 1.2 and is clamped to 1.
				hsv[1] *= percent;
				hsv[1] = (float) Math.max(0.0, Math.min(hsv[1], 1.0));
				pixels[index] = Color.HSVToColor(Color.alpha(pixels[index]), hsv);
			}
		}
		// The result is always ARGB_8888, whatever the source config; alpha is kept through
		// HSVToColor.
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;

	}

	/**
	 * Builds a weighted grey from each pixel, then adds depth times the given factor to each
	 * channel, capping only at 255. For example, (100, 150, 200) gives a grey of 140, and depth 20
	 * with a red factor of 1.5 sets red to 170. Alpha is copied.
	 */
	public static Bitmap SepiaToneRed(Bitmap src, int depth, double red,
			double green, double blue) {
		int width = src.getWidth();
		int height = src.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, src.getConfig());

		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {

				int pixel = src.getPixel(x, y);
				int alpha = Color.alpha(pixel);
				int redValue = Color.red(pixel);
				int greenValue = Color.green(pixel);
				int blueValue = Color.blue(pixel);
				// calculate grayscale
				int gray = (int) (0.3 * redValue + 0.59 * greenValue + 0.11 * blueValue);
				// scale by color depth and add to gray
				redValue = (int) (gray + (depth * red));
				if (redValue > 255) {
					redValue = 255;
				}
				greenValue = (int) (gray + (depth * green));
				if (greenValue > 255) {
					greenValue = 255;
				}
				blueValue = (int) (gray + (depth * blue));
				if (blueValue > 255) {
					blueValue = 255;
				}
				bitmap.setPixel(x, y,
						Color.argb(alpha, redValue, greenValue, blueValue));
			}
		}

		return bitmap;
	}

	/**
	 * Each pixel draws a new threshold from nextInt(255), which is in 0..254, and turns white only
	 * when all three channels exceed it. For example, (240, 250, 230) turns white for a threshold
	 * of 200 but stays as it is for 245.
	 */
	public static Bitmap SnowEffect(Bitmap bmpOriginal) {
		int width = bmpOriginal.getWidth();
		int height = bmpOriginal.getHeight();
		int[] pix = new int[width * height];

		bmpOriginal.getPixels(pix, 0, width, 0, 0, width, height);

		Random RGen = new Random();

		int R, G, B, index = 0, thresHold = 0;

		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				index = y * width + x;
				R = Color.red(pix[index]);
				G = Color.green(pix[index]);
				B = Color.blue(pix[index]);

				thresHold = RGen.nextInt(255);

				if (R > thresHold && G > thresHold && B > thresHold) {
					pix[index] = Color.rgb(255, 255, 255);
				}
			}

		// RGB_565 has no alpha channel, so any transparency in the source is lost in the result.
		Bitmap bmpSnow = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		bmpSnow.setPixels(pix, 0, width, 0, 0, width, height);
		return bmpSnow;

	}

	/**
	 * Asks the media scanner to index the given file.
	 */
	static void scanMediaFile(PhotoFrame frame, File file) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(file));
		// The broadcast goes out through the activity passed in, so it needs a live activity
		// instance.
		frame.sendBroadcast(intent);
	}

	/**
	 * ORs a random colour into each pixel. Color.rgb sets alpha to 0xFF, so every result is
	 * opaque, and bits can only be turned on, never off. For example, a red of 0x10 ORed with a
	 * random 0x21 gives 0x31. Each random channel is in 0..254.
	 */
	public static Bitmap applyFleaEffect(Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];

		source.getPixels(pixels, 0, w, 0, 0, w, h);
		Random rnd = new Random();
		int R, G, B, index = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				index = y * w + x;
				R = rnd.nextInt(255);
				G = rnd.nextInt(255);
				B = rnd.nextInt(255);
				pixels[index] = pixels[index] | Color.rgb(R, G, B);

			}
		}

		// output
		Bitmap bmOut = Bitmap.createBitmap(w, h, source.getConfig());
		bmOut.setPixels(pixels, 0, w, 0, 0, w, h);
		return bmOut;
	}

	static void showPickerDialog(PhotoFrame frame) {
		// Passes the activity's current selectedFrame and a listener bound to this same activity.
		// The dialog is shown here and not kept in a field.
		new PickerDialog(frame, frame.selectedFrame, new PickerListener(frame)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before the try block, so helper exists for onDestroy and onUserInteraction even if
		// the setup below throws.
		helper = ActivityHelper.getInstance(this);

		// Any exception thrown during setup is caught and dropped, so every step after the failing
		// one is skipped and the fields it would set stay null.
		try {

			setContentView(R.layout.photoframe);

			// Entries follow name order rather than number order, so zframe2 sits at index 11 and
			// zframe9 at index 33.
			frameResIds = new int[] { R.drawable.zframe1, R.drawable.zframe10,
					R.drawable.zframe11, R.drawable.zframe12,
					R.drawable.zframe13, R.drawable.zframe14,
					R.drawable.zframe15, R.drawable.zframe16,
					R.drawable.zframe17, R.drawable.zframe18,
					R.drawable.zframe19, R.drawable.zframe2,
					R.drawable.zframe20, R.drawable.zframe21,
					R.drawable.zframe22, R.drawable.zframe23,
					R.drawable.zframe24, R.drawable.zframe25,
					R.drawable.zframe26, R.drawable.zframe27,
					R.drawable.zframe28, R.drawable.zframe29,
					R.drawable.zframe3, R.drawable.zframe30,
					R.drawable.zframe31, R.drawable.zframe32,
					R.drawable.zframe33, R.drawable.zframe34,
					R.drawable.zframe4, R.drawable.zframe5, R.drawable.zframe6,
					R.drawable.zframe7, R.drawable.zframe8, R.drawable.zframe9, };
			DisplayMetrics metrics = new DisplayMetrics();

			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// These pixel sizes set the button column's dimensions further down.
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			frameDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + AppConfig.gDir);

			// The boolean from mkdirs is not checked. If creation fails, listFiles below returns
			// null and the gallery row is hidden.
			if (!frameDir.exists()) {

				frameDir.mkdirs();

			}

			photoView = findViewById(R.id.imageView1);
			frameLayout = findViewById(R.id.frame);

			photoView.setImageBitmap(PhotoHolder.bitmap);
			// currentBitmap begins as the same object shown in photoView.
			currentBitmap = PhotoHolder.bitmap;
			photoView.setOnTouchListener(new PhotoTouchListener());
			frameLayout.setBackgroundResource(PhotoHolder.frameResId);

			fullFrameLayout = findViewById(R.id.fullframe);

			fontOne = Typeface.createFromAsset(getAssets(), "fonts/a.ttf");
			fontTwo = Typeface.createFromAsset(getAssets(), "fonts/b.ttf");

			fontList = new ListView(this);
			// One display name for each of the two typefaces loaded above.
			fontNames = new String[] { "选择这种字体", "选择这种字体" };

			fontList.setAdapter(new FontAdapter(this, fontNames));

			// Must run after fontList is created, because the dialog takes fontList as its content
			// view.
			prepareAlertDialog();

			fontList.setBackgroundColor(Color.BLACK);
			fontList.setOnItemClickListener(new FontClickListener(this));
			prefs = this.getSharedPreferences("Pref", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();

			rootLayout = findViewById(R.id.root);
			textView = new TextView(this);
			textView.setTextSize(textSize);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			params.leftMargin = 200;
			params.topMargin = 200;
			params.bottomMargin = -250;
			params.rightMargin = -250;
			textView.setLayoutParams(params);

			// params stays attached to textView and is also handed to SaveClickListener below, so
			// both work on the same LayoutParams object.
			rootLayout.addView(textView);
			textView.setOnTouchListener(new TextTouchListener(this));

			blayout = findViewById(R.id.blayout);
			// The existing LayoutParams object is changed in place without calling
			// setLayoutParams. This works here because the first layout pass comes after onCreate.
			// On a 1080-pixel-wide screen the width is 135.
			ViewGroup.LayoutParams vparams = blayout.getLayoutParams();
			vparams.width = screenWidth / 8;
			vparams.height = screenHeight;

			LinearLayout blayout2 = new LinearLayout(this);
			blayout2.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					screenWidth / 8, screenHeight);
			blayout2.setLayoutParams(params2);
			// FRAME BUTTON

			framesRow = new LinearLayout(this);
			// The frames row is one fifth of the screen height, and each other row is height /
			// 5.5. On a 1920-pixel screen that gives 384 and 349, so the five rows added total
			// 1780.
			LinearLayout.LayoutParams paramsPanelA = new LinearLayout.LayoutParams(
					screenWidth / 8, screenHeight / 5);
			paramsPanelA.setMargins(0, 0, 0, 0);
			framesRow.setLayoutParams(paramsPanelA);
			framesRow.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout frameHolder = new RelativeLayout(this);
			LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Each button sits centred in a RelativeLayout holder that fills its row, less a 2 px
			// margin on each side.
			frameParams.setMargins(2, 2, 2, 2);
			frameHolder.setLayoutParams(frameParams);

			framesButton = new ImageView(this);
			RelativeLayout.LayoutParams frameButtonParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			frameButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			framesButton.setLayoutParams(frameButtonParams);
			framesButton.setImageResource(R.drawable.frames);
			framesButton.setOnClickListener(new FramesClickListener(this));

			frameHolder.addView(framesButton);

			framesRow.addView(frameHolder);

			// PANEL B
			saveRow = new LinearLayout(this);
			LinearLayout.LayoutParams paramsPanelB = new LinearLayout.LayoutParams(
					screenWidth / 8, (int) (screenHeight / 5.5));
			paramsPanelB.setMargins(0, 0, 0, 0);
			saveRow.setLayoutParams(paramsPanelB);
			saveRow.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout RLSaveHolder = new RelativeLayout(this);
			LinearLayout.LayoutParams RLSaveHolderParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			RLSaveHolderParams.setMargins(2, 2, 2, 2);
			RLSaveHolder.setLayoutParams(RLSaveHolderParams);

			saveButton = new ImageView(this);
			RelativeLayout.LayoutParams saveButtonsParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			saveButtonsParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			saveButton.setLayoutParams(saveButtonsParams);
			saveButton.setImageResource(R.drawable.save);
			saveButton.setOnClickListener(new SaveClickListener(this, params));
			RLSaveHolder.addView(saveButton);

			saveRow.addView(RLSaveHolder);

			// PANEL C
			effectsRow = new LinearLayout(this);
			LinearLayout.LayoutParams paramsPanelC = new LinearLayout.LayoutParams(
					screenWidth / 8, (int) (screenHeight / 5.5));
			paramsPanelC.setMargins(0, 0, 0, 0);
			effectsRow.setLayoutParams(paramsPanelC);
			effectsRow.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout RLEffectsHolder = new RelativeLayout(this);
			LinearLayout.LayoutParams RLEffectsHolderParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			RLEffectsHolderParams.setMargins(2, 2, 2, 2);
			RLEffectsHolder.setLayoutParams(RLEffectsHolderParams);

			effectsButton = new ImageView(this);
			RelativeLayout.LayoutParams effectsButtonParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			effectsButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			effectsButton.setLayoutParams(effectsButtonParams);
			effectsButton.setImageResource(R.drawable.effects);
			effectsButton.setOnClickListener(new EffectsClickListener(this));
			RLEffectsHolder.addView(effectsButton);

			effectsRow.addView(RLEffectsHolder);

			// PANEL D
			textRow = new LinearLayout(this);
			LinearLayout.LayoutParams paramsPanelD = new LinearLayout.LayoutParams(
					screenWidth / 8, (int) (screenHeight / 5.5));
			paramsPanelD.setMargins(0, 0, 0, 0);
			textRow.setLayoutParams(paramsPanelD);
			textRow.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout RLTextHolder = new RelativeLayout(this);
			LinearLayout.LayoutParams RLTextHolderParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			RLTextHolderParams.setMargins(2, 2, 2, 2);
			RLTextHolder.setLayoutParams(RLTextHolderParams);

			textButton = new ImageView(this);
			RelativeLayout.LayoutParams textButtonParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			textButton.setLayoutParams(textButtonParams);
			textButton.setImageResource(R.drawable.text);
			textButton.setOnClickListener(new TextClickListener(this));
			RLTextHolder.addView(textButton);

			textRow.addView(RLTextHolder);

			// PANEL E
			emptyRow = new LinearLayout(this);
			LinearLayout.LayoutParams paramsPanelE = new LinearLayout.LayoutParams(
					screenWidth / 8, (int) (screenHeight / 5.5));
			paramsPanelE.setMargins(0, 0, 0, 0);
			emptyRow.setLayoutParams(paramsPanelE);
			emptyRow.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout RLBlankHolder = new RelativeLayout(this);
			LinearLayout.LayoutParams RLBlankHolderParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			RLBlankHolderParams.setMargins(2, 2, 2, 2);
			RLBlankHolder.setLayoutParams(RLBlankHolderParams);

			emptyButton = new ImageView(this);
			RelativeLayout.LayoutParams emptyButtonParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			emptyButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			emptyButton.setLayoutParams(emptyButtonParams);
			RLBlankHolder.addView(emptyButton);

			emptyRow.addView(RLBlankHolder);

			// PANEL F
			galleryRow = new LinearLayout(this);
			LinearLayout.LayoutParams paramsPanelF = new LinearLayout.LayoutParams(
					screenWidth / 8, (int) (screenHeight / 5.5));
			paramsPanelF.setMargins(0, 0, 0, 0);
			galleryRow.setLayoutParams(paramsPanelF);
			galleryRow.setOrientation(LinearLayout.HORIZONTAL);

			// listFiles returns null when the path is not a readable directory. An existing but
			// empty folder gives an empty array, so the row still shows.
			if (frameDir.listFiles() == null) {

				galleryRow.setVisibility(View.GONE);

			} else {
				galleryRow.setVisibility(View.VISIBLE);
			}

			RelativeLayout RLGalleryHolder = new RelativeLayout(this);
			LinearLayout.LayoutParams RLGalleryHolderParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			RLGalleryHolderParams.setMargins(2, 2, 2, 2);
			RLGalleryHolder.setLayoutParams(RLGalleryHolderParams);

			galleryButton = new ImageView(this);
			RelativeLayout.LayoutParams galleryButtonParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			galleryButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			galleryButton.setLayoutParams(galleryButtonParams);
			galleryButton.setImageResource(R.drawable.gallery2);
			galleryButton.setOnClickListener(new GalleryClickListener(this));
			RLGalleryHolder.addView(galleryButton);

			galleryRow.addView(RLGalleryHolder);

			// Rows stack top to bottom in this order inside the vertical blayout2, which is then
			// placed inside the layout's blayout.
			blayout2.addView(framesRow);
			blayout2.addView(saveRow);
			blayout2.addView(effectsRow);
			blayout2.addView(textRow);

			blayout2.addView(galleryRow);
			blayout.addView(blayout2);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onDestroy() {
		// Called before super.onDestroy, using the helper assigned in onCreate or onResume.
		helper.onDestroy();
		super.onDestroy();
	}

	@Override

	protected void onPause() {
		super.onPause();
	}

	@Override

	protected void onResume() {
		// The helper is fetched again on every resume, before the superclass call.
		helper = ActivityHelper.getInstance(this);
		super.onResume();
	}

	@Override
	public void onUserInteraction() {
		// Called for every touch, key or trackball event the activity receives, before the
		// superclass handling.
		helper.onUserInteraction(64, 6);
		super.onUserInteraction();
	}

	public void prepareAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("字体");

		// The same fontList instance becomes the dialog content, so its adapter and click listener
		// stay in effect inside fontDialog.
		builder.setView(fontList);
		fontDialog = builder.create();

	}

	/**
	 * Opens the system screen for choosing this live wallpaper.
	 */
	final void setlwp()

	{

		Intent intent = new Intent();

		// From Jelly Bean (API 16) on, the intent names the wallpaper service directly. Older
		// versions open the general chooser and show a toast instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// go directly to this live wallpaper settings
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The package string must match the app's package, or the system cannot resolve
			// LiveService.
			intent.putExtra(
					WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName("com.belnelin.photoframes.lwp",
							LiveService.class.getCanonicalName()));
		} else {
			// go to the live wallpaper chooser
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(this, R.string.title, Toast.LENGTH_LONG).show();
		}
		// Started with request code 0. No onActivityResult override appears here, so the result is
		// handled by the superclass.
		startActivityForResult(intent, 0);
	}

}
