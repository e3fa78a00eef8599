/*
 * Gallery screen that lists every entry in a folder under external storage, named by
 * Glob.Edit_Folder_name, in a GridView through GalleryAdapter. The static IMAGEALLARY list holds
 * the paths: onCreate clears and refills it, and a tap opens the tapped path in a full-screen
 * dialog. A banner ad loads on entry, and back returns to MainActivity.
 */
package com.ma.mynamemeaning;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MyCreation extends AppCompatActivity {

	private GridView lv_my_creation;
	GalleryAdapter galleryAdapter;
	/**
	 * Static, so it outlives this activity; onCreate must clear it before listing, and pos indexes
	 * into it.
	 */
	public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
	private ImageView Iv_back_creation;

	/**
	 * Position of the most recently tapped grid cell.
	 */
	public static int pos = 0;
	ImageView btnback;

	AdView mAdView;
	GlobalClass globalClass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);

		globalClass = (GlobalClass) getApplicationContext();
		lv_my_creation = findViewById(R.id.lv_my_creation);

		btnback = findViewById(R.id.btnback);
		btnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		showInItAd();

		galleryAdapter = new GalleryAdapter(MyCreation.this, IMAGEALLARY);
		// Clearing before listing stops a second onCreate from appending the same paths again to
		// the static list.
		IMAGEALLARY.clear();
		String externalStorageState = Environment.getExternalStorageDirectory().getPath();

        String name = Glob.Edit_Folder_name;
        // For example, with storage at /storage/emulated/0 and folder name X, the listed folder is
        // /storage/emulated/0/X/.
        listAllImages(new File(externalStorageState + "/" + name + "/"));
		lv_my_creation.setAdapter(galleryAdapter);

		lv_my_creation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pos = position;

				final Dialog builder = new Dialog(MyCreation.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				DisplayMetrics displayMetrics = new DisplayMetrics();
				MyCreation.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

				builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
				builder.setContentView(R.layout.full_image);
				// The dialog window is sized to the full display.
				builder.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);

				builder.setCanceledOnTouchOutside(true);
				builder.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

				ImageView Iv_full_page_image = builder.findViewById(R.id.iv_image);
				// Each entry is a plain file path, parsed into a Uri so setImageURI can load it.
				Iv_full_page_image.setImageURI(Uri.parse(IMAGEALLARY.get(pos)));
				builder.show();
			}
		});
	}

	/*
	 * ads code
	 * */
	public void showInItAd() {
		// The banner is made visible before loading; onAdFailedToLoad hides it, and onAdLoaded
		// shows it again.
		mAdView = findViewById(R.id.adView);
		mAdView.setVisibility(View.VISIBLE);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Set an AdListener.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				mAdView.setVisibility(View.GONE);
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdOpened() {
			}
		});
	}

	@Override
	public void onDestroy() {
		// Checked for null because onBackPressed may already have destroyed the banner before
		// finish.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Back always returns to MainActivity, the one below if there is one, without animation
		// and finishes this screen.
		if (mAdView != null) {
			mAdView.destroy();
		}
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		// With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is reused rather than created
		// again, so its onCreate and launch counter do not run a second time.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
	/**
	 * Walks the listing from last to first and adds every entry's path, subfolders included, with
	 * no filter on file type. A null listing, as for a missing or unreadable folder, adds nothing.
	 */
	private void listAllImages(File path) {
		File[] listFile = path.listFiles();

		if (listFile != null) {
			for (int j = listFile.length - 1; j >= 0; j--) {
				String Str_tmp = listFile[j].toString();
				File file = new File(Str_tmp);
				// Logs each file's size in bytes as both tag and message.
				Log.d(file.length() + "", file.length() + "");

				IMAGEALLARY.add(Str_tmp);
				System.out.println(Str_tmp);
			}
		} else {
			System.out.println("Empty Folder");

		}
	}


}
