/*
 * Home screen that reads a name and opens NameMeaningDisplay with it, or opens the MyCreation
 * gallery. Both paths may first show a GlobalClass interstitial, gated by a string timer flag kept
 * there. onCreate also counts launches in the default preferences and loads earlier rating choices
 * from the "MyPref" file into static fields. A double back press then uses those fields either to
 * show the rating dialog built by rateUs or to close the app.
 */
package com.ma.mynamemeaning;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.shashank.sony.fancytoastlib.FancyToast;

public class MainActivity extends AppCompatActivity {

	Intent intent;
	GlobalClass globalClass;

	/**
	 * Preference keys for the "MyPref" file; the later choice is stored under the key "true" and
	 * the no choice under "no".
	 */
	public static final String mypreference = "MyPref";
	public static final String rate1 = "rate";
	public static final String later ="true";
	public static final String no ="no";
	/**
	 * Static, so a value read by an earlier onCreate stays here when the key is absent from
	 * MyPref; onBackPressed compares these with fixed strings.
	 */
	public static String rateThisApp;
	public static String noThisApp;
	public static String latterThisApp;
	SharedPreferences sharedPreferences;
	private LinearLayout adView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		final EditText name = findViewById(R.id.name123);
		ImageView nextBtn = findViewById(R.id.next);
		ImageView crea = findViewById(R.id.creation);

		globalClass = (GlobalClass) getApplicationContext();

		// When the GlobalClass timer reads "true", it is set to "false" and startTimer is called,
		// so at most one interstitial is tried per timer cycle; if none is loaded, MyCreation
		// opens at once.
		crea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(globalClass.getTimer().equals("true"))
				{
					globalClass.setTimer("false");
					globalClass.startTimer();

					if (globalClass.mInterstitialAd1.isLoaded()) {
						globalClass.mInterstitialAd1.show();
					} else {
						intent =new Intent(getApplicationContext(), MyCreation.class);
						startActivity(intent);
					}
				}
				else{
					intent =new Intent(getApplicationContext(), MyCreation.class);
					startActivity(intent);
				}

				// Attached on every click; when the ad closes, a fresh interstitial is requested
				// for the next cycle and MyCreation opens in place of the skipped direct start.
				globalClass.mInterstitialAd1.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						AdRequest adRequest = new AdRequest.Builder().build();
						globalClass.mInterstitialAd1.loadAd(adRequest);

						intent =new Intent(getApplicationContext(), MyCreation.class);
						startActivity(intent);
					}
				});

			}
		});
		nextBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only an empty field is rejected, and only by an error mark; spaces count, so an
				// input of two spaces has length 2 and passes.
				if (name.getText().toString().length() == 0) {
					name.setError("Name is required!");
				}
				else {
					if(globalClass.getTimer().equals("true"))
					{
						globalClass.setTimer("false");
						globalClass.startTimer();

						if (globalClass.mInterstitialAd1.isLoaded()) {
							globalClass.mInterstitialAd1.show();
						} else {
							intent =new Intent(getApplicationContext(), NameMeaningDisplay.class);
							// Appending "" turns the field's Editable into a String for the "name"
							// extra.
							intent.putExtra("name", name.getText() + "");
							startActivity(intent);
						}
					}
					else
					{
						Intent intent = new Intent(getApplicationContext(), NameMeaningDisplay.class);
						intent.putExtra("name", name.getText() + "");
						startActivity(intent);
					}

					// The name is read when the ad closes, so the extra carries the field's text
					// at that moment.
					globalClass.mInterstitialAd1.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							AdRequest adRequest = new AdRequest.Builder().build();
							globalClass.mInterstitialAd1.loadAd(adRequest);

							Intent intent = new Intent(getApplicationContext(), NameMeaningDisplay.class);
							intent.putExtra("name", name.getText() + "");
							startActivity(intent);
						}
					});
				}
			}
		});

        /*for rate us*/

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Launch counter: each onCreate adds one and commits it synchronously, so launches read
		// 0→1, then 1→2, and so on.
		int quizRound = pref.getInt("quiz", 0);

		quizRound = quizRound + 1;
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("quiz", quizRound); // Write Int
		editor.commit();
		boolean rateShowFlag = pref.getBoolean("rate", false);

		// The "rate" flag is set only when the count is exactly 2 and the flag is still false;
		// counts of 3 and above leave it as it is.
		if (!rateShowFlag && quizRound == 2) {
			editor.putBoolean("rate", true);
			editor.commit();
		}
		// This field is also used by the rateUs button handlers, so rateUs needs onCreate to have
		// run first.
		sharedPreferences=getSharedPreferences(mypreference, Context.MODE_PRIVATE);
		if (sharedPreferences.contains(rate1)) {
			rateThisApp=sharedPreferences.getString(rate1, null);
			Log.d("check sharedPref1",String.valueOf(rateThisApp));
		}
		if (sharedPreferences.contains(later)) {
			latterThisApp=sharedPreferences.getString(later, null);
			Log.d("check sharedPref2",String.valueOf(latterThisApp));
		}
		if (sharedPreferences.contains(no)) {
			noThisApp=sharedPreferences.getString(no, null);
			Log.d("check sharedPref2",String.valueOf(noThisApp));
		}
		if ("rateThisApp".equals(rateThisApp)) { }
		else if ("latterThisApp".equals(latterThisApp)) {
		} else if ("noThisApp".equals(noThisApp)) {
		} else {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Both buttons write the choice to MyPref and then call finishAffinity, so either choice
	 * closes this task's activities.
	 */
	public void rateUs(){
		View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.rateus_dialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setView(dialogView);
		final AlertDialog alertDialog = builder.create();

		TextView tvlater = dialogView.findViewById(R.id.tvlater);
		TextView tvratenow = dialogView.findViewById(R.id.tvratenow);
		tvlater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Putting null through the Editor removes the later key, so the next onCreate
				// finds nothing under it.
				editor.putString(later,null);
				editor.commit();
				finishAffinity();
				alertDialog.dismiss();
			}
		});
		tvratenow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Both values are stored, so on later launches onBackPressed matches them and
				// exits without showing the dialog.
				editor.putString(rate1,"rateThisApp");
				editor.putString(no,"noThisApp");
				editor.putString(later,null);
				editor.commit();

				// The market: URI opens the store app; if no activity can handle it, the catch
				// opens the same listing as a web page.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				}
				finishAffinity();
				alertDialog.dismiss();
			}
		});

		// A transparent window background lets the custom layout draw its own shape in place of
		// the default dialog frame.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.show();
	}

	/**
	 * Set by the first back press and reset 2000 ms later; a second press inside that window takes
	 * the exit branch.
	 */
	boolean doubleBackToExitPressedOnce = false;

	@Override
	public void onBackPressed() {

		if (doubleBackToExitPressedOnce) {

			// With no stored choice, the rating dialog is shown; with the "noThisApp" or
			// "rateThisApp" value stored, the app closes directly.
			if (!"rateThisApp".equals(rateThisApp) && !"laterThisApp".equals(latterThisApp)
					&& !"noThisApp".equals(noThisApp)) {
				rateUs();
			} else if ("laterThisApp".equals(latterThisApp)) {

				rateUs();
			} else if ("noThisApp".equals(noThisApp) || "rateThisApp".equals(rateThisApp)) {
				finishAffinity();
			}

			// Returns without rescheduling a reset; the runnable still pending from the first
			// press clears the flag.
			return;
		}
		doubleBackToExitPressedOnce = true;
		FancyToast.makeText(getApplicationContext(), "Please click Again", Toast.LENGTH_SHORT, FancyToast.CONFUSING, false).show();

		// Presses at 0 s and 1.5 s reach the exit branch, while presses at 0 s and 2.5 s each show
		// the toast.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}

}
