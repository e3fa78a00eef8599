/*
 * Shows a name one character per line beside a randomly picked flattering word for each letter,
 * using a 26-row table of Meaning entries built in A-to-Z order. onCreate reads the name from the
 * launching intent, fills the two TextView columns and wires three buttons: back returns to
 * MainActivity, reload redraws the columns with new random picks, and edit passes both column
 * texts to SecondActivity. The edit path shares a string timer flag and an interstitial ad with
 * the application object, so whether an ad shows first depends on state held there. A banner ad is
 * loaded at start and destroyed on back or destroy.
 */
package com.ma.mynamemeaning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class NameMeaningDisplay extends AppCompatActivity {
    /**
     * Row separator for both columns, so row i of the letter column lines up with row i of the
     * meaning column.
     */
    public static final String NEW_LINE = "\n";
    TextView charname, charnamemeaning;
    ImageView img;
    ListView listView;
    TextView column;
    RelativeLayout layout;
    public String name;
    /**
     * Looked up by list position, so entries must stay in A-to-Z order to match the index taken
     * from the alphabet string.
     */
    public List<Meaning> meanings;
    AdView mAdView;
    /**
     * Shared by the edit handlers and onBackPressed; each path assigns a new Intent to it before
     * starting an activity.
     */
    Intent intent;
    /**
     * The application object, read for the shared timer flag and the interstitial ad.
     */
    GlobalClass globalClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meaning_name);
        // The cast needs the running Application to be a GlobalClass, or it throws
        // ClassCastException.
        globalClass = (GlobalClass) getApplicationContext();
        // Called after setContentView because it looks up the banner view by id.
        showInItAd();
        ImageView btnback = findViewById(R.id.btnback);
        btnback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        meanings = new LinkedList<>();

        charname = findViewById(R.id.charname);
        charnamemeaning = findViewById(R.id.charnamemeaning);
        img = findViewById(R.id.img);
        layout = findViewById(R.id.layout);
        listView = findViewById(R.id.list);
        final ImageView btnreload2 = findViewById(R.id.reload);
        final ImageView btnedit = findViewById(R.id.edit);


        // Uppercasing lets lowercase input match the uppercase alphabet string, so "al" becomes
        // "AL". The launching intent must carry extras; getExtras returns null otherwise and this
        // line throws NullPointerException.
        name = getIntent().getExtras().getString("name").toUpperCase();

        // One row per letter in alphabet order, each holding six candidate words numbered 1 to 6
        // for getRandom.
        meanings.add(new Meaning('A', "Architect", "Agless", "Amazing", "Artist", "Athlete", "Adventurous"));
        meanings.add(new Meaning('B', "Beautiful", "Brainy", "Best", "Beloved", "Boundless", "Balanced"));
        meanings.add(new Meaning('C', "Cuteness", "Clever", "Capable", "Champion", "Confident", "Careful"));
        meanings.add(new Meaning('D', "Decent", "Divine", "Diverse", "Disciplined", "Dynamic", "Dazzling"));
        meanings.add(new Meaning('E', "Energetic", "Entertaining", "Expressive", "Ecstatic", "Earthly", "Enthusiastic"));
        meanings.add(new Meaning('F', "Fabulous", "Funny", "Fascinating", "Faultless", "Fearless", "Friendly"));
        meanings.add(new Meaning('G', "Gutsy", "Greatest", "Gorgeous", "Glamorous", "Gentle", "Gracious"));
        meanings.add(new Meaning('H', "Happy", "Heart-opening", "Humble", "Healthy", "Honest", "Helpful"));
        meanings.add(new Meaning('I', "Impressive", "Inspiring", "Incredible", "Inspirational", "Intelligent", "Innovative"));
        meanings.add(new Meaning('J', "Jewel", "Jolly", "Jubilant", "Jovial", "Justifiable", "Joyful"));
        meanings.add(new Meaning('K', "Keeper", "Kindness", "Knowledgeable", "Kind", "Kittenish", "Keen"));
        meanings.add(new Meaning('L', "Leader", "Lucky", "Loyal", "Lovely", "Logicial", "Luxorious"));
        meanings.add(new Meaning('M', "Magical", "Miracle", "Motivate", "Mind-blowing", "Memorable", "Mature"));
        meanings.add(new Meaning('N', "Noble", "Nice", "Natural", "Notable", "Noticeable", "Neutral"));
        meanings.add(new Meaning('O', "Obedient", "Observant", "Optimistic", "Oirginal", "Optimistic", "Oirginal"));
        meanings.add(new Meaning('P', "Powerful", "Peace", "Postive", "Popular", "Patriotic", "Perfectionist"));
        meanings.add(new Meaning('Q', "Quick", "Qualified", "Quality", "Quaint", "Quick", "Quality"));
        meanings.add(new Meaning('R', "Royal", "Ruler", "Romantic", "Reliable", "Responsible", "Romantic"));
        meanings.add(new Meaning('S', "Saint", "Saviour", "Seductive", "Self-confident", "Simple", "Secure"));
        meanings.add(new Meaning('T', "Truthful", "Tough", "Trendy", "Thankful", "Transparent", "Thrilling"));
        meanings.add(new Meaning('U', "Undivided", "Ultimate", "Unbeaten", "Understanding", "Unique", "Unbreakable"));
        meanings.add(new Meaning('V', "Vogue", "Versatility", "Valuable", "Visonary", "Versatile", "Victorious"));
        meanings.add(new Meaning('W', "Worthy", "Willingness", "Wise", "Wonderful", "Wealthy", "Well-behaved"));
        meanings.add(new Meaning('X', "Xfactor", "Xenial", "Xylographer", "Xenophile", "Xtra", "Xenophile"));
        meanings.add(new Meaning('Y', "Yield", "Yan", "Youthful", "Yummy", "Young", "Yesability"));
        meanings.add(new Meaning('Z', "Zealous", "Zorden", "Zingy", "Zany", "Zest", "Zakas"));

        // Both strings grow by concatenation, one line per character of the name.
        String output = "";
        String meaning = "";

        for (int i = 0; i < name.length(); i++) {
            // Every character gets a row here, and a matching row in the meaning column below.
            // A name like "AL X" gives four letter rows and four meaning rows.
            output += name.charAt(i) + NEW_LINE;

            // indexOf gives -1 for anything outside A-Z, such as spaces, digits or accented
            // letters, and those characters get an empty meaning row.
            int location = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(name.charAt(i));
            // The alphabet string has 26 letters and the table 26 rows, so every index from 0 to
            // 25 passes the size check.
            if (location < meanings.size() && location > -1) {
                // nextInt(6) gives 0 to 5 and adding 1 maps it onto getRandom's cases 1 to 6; for
                // "AL" with draws 1 then 0 the column reads ":  Agless" then ":  Leader".
                meaning += ":  " + meanings.get(location).getRandom(new Random().nextInt(6) + 1) + NEW_LINE;
            } else {
                // Keeps the meaning column's row count equal to the letter column's.
                meaning += NEW_LINE;
            }
            // Text is set on every pass; the last pass leaves both full columns on screen.
            charname.setText(output);
            charnamemeaning.setText(meaning);
        }
        // Redraws both columns with new random picks for the same name read again from the intent.
        btnreload2.setOnClickListener(new View.OnClickListener() {
            // The listener keeps its own copies, leaving the activity's fields untouched
            public List<Meaning> meanings;
            public String name;

            public void onClick(View view) {
                // A new table on every click, built in the same A-to-Z order the position lookup
                // depends on.
                meanings = new LinkedList<>();
                name = getIntent().getExtras().getString("name").toUpperCase();

                meanings.add(new Meaning('A', "Architect", "Agless", "Amazing", "Artist", "Athlete", "Adventurous"));
                meanings.add(new Meaning('B', "Beautiful", "Brainy", "Best", "Beloved", "Boundless", "Balanced"));
                meanings.add(new Meaning('C', "Cuteness", "Clever", "Capable", "Champion", "Confident", "Careful"));
                meanings.add(new Meaning('D', "Decent", "Divine", "Diverse", "Disciplined", "Dynamic", "Dazzling"));
                meanings.add(new Meaning('E', "Energetic", "Entertaining", "Expressive", "Ecstatic", "Earthly", "Enthusiastic"));
                meanings.add(new Meaning('F', "Fabulous", "Funny", "Fascinating", "Faultless", "Fearless", "Friendly"));
                meanings.add(new Meaning('G', "Gutsy", "Greatest", "Gorgeous", "Glamorous", "Gentle", "Gracious"));
                meanings.add(new Meaning('H', "Happy", "Heart-opening", "Humble", "Healthy", "Honest", "Helpful"));
                meanings.add(new Meaning('I', "Impressive", "Inspiring", "Incredible", "Inspirational", "Intellingent", "Innovative"));
                meanings.add(new Meaning('J', "Jewel", "Jolly", "Jubilant", "Jovial", "Justifiable", "Joyful"));
                meanings.add(new Meaning('K', "Keeper", "Kindness", "Knowledgeable", "Kind", "Kittenish", "Keen"));
                meanings.add(new Meaning('L', "Leader", "Lucky", "Loyal", "Lovely", "Logicial", "Luxorious"));
                meanings.add(new Meaning('M', "Magical", "Miracle", "Motivate", "Mind-blowing", "Memorable", "Mature"));
                meanings.add(new Meaning('N', "Noble", "Nice", "Natural", "Notable", "Noticeable", "Neutral"));
                meanings.add(new Meaning('O', "Obedient", "Observant", "Optimistic", "Oirginal", "Optimistic", "Oirginal"));
                meanings.add(new Meaning('P', "Powerful", "Peace", "Postive", "Popular", "Patriotic", "Perfectionist"));
                meanings.add(new Meaning('Q', "Quick", "Qualified", "Quality", "Quaint", "Quick", "Quality"));
                meanings.add(new Meaning('R', "Royal", "Ruler", "Romantic", "Reliable", "Responsible", "Romantic"));
                meanings.add(new Meaning('S', "Saint", "Saviour", "Seductive", "Self-confident", "Simple", "Secure"));
                meanings.add(new Meaning('T', "Truthful", "Tough", "Trendy", "Thankful", "Transparent", "Thrilling"));
                meanings.add(new Meaning('U', "Undivided", "Ultimate", "Unbeaten", "Understanding", "Unique", "Unbreakable"));
                meanings.add(new Meaning('V', "Vogue", "Versatility", "Valuable", "Visonary", "Versatile", "Victorious"));
                meanings.add(new Meaning('W', "Worthy", "Willingness", "Wise", "Wonderful", "Wealthy", "Well-behaved"));
                meanings.add(new Meaning('X', "Xfactor", "Xenial", "Xylographer", "Xenophile", "Xtra", "Xenophile"));
                meanings.add(new Meaning('Y', "Yield", "Yan", "Youthful", "Yummy", "Young", "Yesability"));
                meanings.add(new Meaning('Z', "Zealous", "Zorden", "Zingy", "Zany", "Zest", "Zakas"));

                String output1 = "";
                String meaning = "";

                // Same per-character rules as onCreate: A to Z get a word, any other character an
                // empty row.
                for (int i = 0; i < name.length(); i++) {
                    output1 += name.charAt(i) + NEW_LINE;

                    int location = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(name.charAt(i));
                    if (location < meanings.size() && location > -1) {
                        meaning += ":  " + meanings.get(location).getRandom(new Random().nextInt(6) + 1) + NEW_LINE;
                    } else {
                        meaning += NEW_LINE;
                    }

                }
                // Set once, after the whole name has been processed.
                charname.setText(output1);
                charnamemeaning.setText(meaning);
            }
        });

        // Opens SecondActivity with both column texts, sometimes after an interstitial ad.
        btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string "true" means an ad may be shown; the flag is switched to "false" and
                // the timer started, so later clicks go straight to SecondActivity for as long as
                // the flag stays "false".
                if (globalClass.getTimer().equals("true")) {
                    globalClass.setTimer("false");
                    globalClass.startTimer();
                    // With no interstitial ready, the click goes on to SecondActivity at once
                    // instead of waiting for one.
                    if (globalClass.mInterstitialAd1.isLoaded()) {
                        globalClass.mInterstitialAd1.show();
                        // goes to another screen once the ad is closed
                    } else {
                        intent = new Intent(getApplicationContext(), SecondActivity.class);
                        // Concatenating with "" turns getText's CharSequence into a String; it
                        // holds the letter column, newlines included.
                        String name1 = charname.getText() + "";
                        String meaning = charnamemeaning.getText() + "";
                        intent.putExtra("name", name1);
                        intent.putExtra("meaning", meaning);
                        startActivity(intent);
                    }

                } else {
                    // Flag not "true": no ad, straight to SecondActivity with the same two extras.
                    intent = new Intent(getApplicationContext(), SecondActivity.class);
                    String name1 = charname.getText() + "";
                    String meaning = charnamemeaning.getText() + "";
                    intent.putExtra("name", name1);
                    intent.putExtra("meaning", meaning);
                    startActivity(intent);
                }
                // Set on every click, replacing the previous listener; SecondActivity is opened
                // from here only when a shown interstitial is closed.
                globalClass.mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Don't forget to load again
                        AdRequest adRequest1 = new AdRequest.Builder().build();
                        // Requests the next interstitial before moving on, so a later click can
                        // find one loaded.
                        globalClass.mInterstitialAd1.loadAd(adRequest1);
                        intent = new Intent(getApplicationContext(), SecondActivity.class);
                        String name1 = charname.getText() + "";
                        String meaning = charnamemeaning.getText() + "";
                        intent.putExtra("name", name1);
                        intent.putExtra("meaning", meaning);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Loads the banner into R.id.adView and sets its visibility from the result: visible once
     * loaded, GONE on failure so it takes no layout space.
     */
    public void showInItAd() {
        mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Ad is loaded, show the ad view
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Ad failed to load, hide the ad view
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
                // Ad clicked, you can handle the click event here
            }

            @Override
            public void onAdClosed() {
                // Ad closed, you can handle the close event here
            }

            @Override
            public void onAdLeftApplication() {
                // User left the app through the ad
            }

            @Override
            public void onAdOpened() {
                // Ad opened
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down; the null check skips it when the
        // view was never looked up.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity. MainActivity is then brought back, the
        // one below if there is one, with the transition animation turned off.
        super.onBackPressed();
        // The banner is released here as well as in onDestroy.
        if (mAdView != null) {
            mAdView.destroy();
        }
        intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Restarts this screen with its own intent, so onCreate runs again and draws new random words;
     * overridePendingTransition(0, 0) around finish and the no-animation flag keep the swap from
     * animating.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }


    /**
     * One letter with six candidate words; lookups in this file go by list position, not by char1.
     */
    public static class Meaning {
        public char char1 = 'a';
        public String word1 = "";
        public String word2 = "";
        public String word3 = "";
        public String word4 = "";
        public String word5 = "";
        public String word6 = "";

        public Meaning(char char1, String word1, String word2, String word3, String word4, String word5, String word6) {
            this.char1 = char1;
            this.word1 = word1;
            this.word2 = word2;
            this.word3 = word3;
            this.word5 = word5;
            this.word6 = word6;
            this.word4 = word4;
        }

        /**
         * Maps 1 to 6 onto word1 to word6; any other number, such as 0 or 7, falls back to word1.
         */
        public String getRandom(int number) {
            switch (number) {
                case 1:
                    return word1;
                case 2:
                    return word2;
                case 3:
                    return word3;
                case 4:
                    return word4;
                case 5:
                    return word5;
                case 6:
                    return word6;
            }
            return word1;
        }
    }

}
