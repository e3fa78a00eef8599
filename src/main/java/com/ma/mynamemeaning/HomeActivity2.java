/*
 * Home screen that fetches a JSON array of other apps, shows them in a three-column grid, and
 * opens MainActivity from a start button once storage read permission is granted. Volley hands the
 * response to JSON_PARSE_DATA_AFTER_WEBCALL, which appends to the static dataModels list and
 * attaches a new CustomAdapter. Rating choices are kept in the "MyPref" preferences and copied
 * into static fields at creation; after two back presses within two seconds, onBackPressed uses
 * them to either show the rate dialog or finish the activity stack.
 */
package com.ma.mynamemeaning;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity2 extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    public static final String mypreference = "MyPref";
    public static final String rate1 = "rate";
    /**
     * Static copies of stored preference values; they survive across instances while the process
     * lives.
     */
    public static String latterThisApp, noThisApp, rateThisApp;
    /**
     * These constants also serve as preference keys: later is the key "true" and no is the key
     * "no".
     */
    public static final String later = "true";
    public static final String no = "no";

    private static final int REQUEST_WRITE_STORAGE = 112;

    LinearLayout coordinatorLayout;
    Intent i;


    ImageView start;
    RecyclerView recyclerView;
    /**
     * Static, so the list outlives each instance; onCreate clears it before fetching so rows are
     * not duplicated.
     */
    public static ArrayList<DataModel> dataModels = new ArrayList<>();
    RequestQueue requestQueue;

    JsonArrayRequest jsonArrayRequest;

    CustomAdapter customAdapter;

    String GET_JSON_DATA_HTTP_URL = "http://moreapps.example/ViewMoreApp/more_app_json.php";
    String JSON_TITLE = "title";
    String JSON_LINK = "link";
    String JSON_IMG_PATH = "img";

    /**
     * Set by the first back press and cleared by a task posted for 2000 ms later.
     */
    boolean doubleBackToExitPressedOnce = false;

    GlobalClass globalVariable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        dataModels.clear();

        start = findViewById(R.id.start);
        recyclerView =  findViewById(R.id.recycler);

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        JSON_DATA_WEB_CALL();

        sharedPreferences = getSharedPreferences(mypreference,Context.MODE_PRIVATE);

        // Each field is read only when its key exists, so an absent key leaves any value from an
        // earlier instance in place.
        if (sharedPreferences.contains(rate1)) {
            rateThisApp = sharedPreferences.getString(rate1, null);
            Log.d("check sharedPref1", String.valueOf(rateThisApp));

        }
        if (sharedPreferences.contains(later)) {
            latterThisApp = sharedPreferences.getString(later, null);
            Log.d("check sharedPref2", String.valueOf(latterThisApp));
        }

        if (sharedPreferences.contains(no)) {
            noThisApp = sharedPreferences.getString(no, null);
            Log.d("check sharedPref2", String.valueOf(noThisApp));
        }

        if("rateThisApp".equals(rateThisApp) || "latterThisApp".equals(latterThisApp)) {

        } else if("noThisApp".equals(noThisApp)){

        } else {

        }

        start.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // On API 23 and later only the read permission is checked; when it is missing,
                // read and write are requested together under REQUEST_WRITE_STORAGE, otherwise
                // MainActivity opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    int permissionCheck = ContextCompat.checkSelfPermission(getBaseContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean writePermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);

                    if (!writePermission) {

                        ActivityCompat.requestPermissions(HomeActivity2.this,

                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},

                                REQUEST_WRITE_STORAGE);

                    } else {

                        i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);

                    }

                }

            }
        });

    }
    /**
     * Queues a GET for the JSON array; on success Volley delivers the array to
     * JSON_PARSE_DATA_AFTER_WEBCALL on the main thread.
     */
    public void JSON_DATA_WEB_CALL(){

        jsonArrayRequest = new JsonArrayRequest(GET_JSON_DATA_HTTP_URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray array) {

                        JSON_PARSE_DATA_AFTER_WEBCALL(array);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // The queue is kept in a field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Each element becomes one DataModel; if a key is missing, the JSONException is printed and
     * the model is still added with whatever fields were set before the failure, so an entry
     * lacking img keeps its title and link.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array){

        for(int i = 0; i<array.length(); i++) {

            DataModel dataModel = new DataModel();

            JSONObject json = null;
            try {
                json = array.getJSONObject(i);

                dataModel.setTitle(json.getString(JSON_TITLE));

                dataModel.setLink(json.getString(JSON_LINK));

                dataModel.setImg(json.getString(JSON_IMG_PATH));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dataModels.add(dataModel);
        }

        // The adapter gets the base context rather than the activity; its click launch works
        // because CustomAdapter sets FLAG_ACTIVITY_NEW_TASK.
        customAdapter = new CustomAdapter(dataModels, getBaseContext());

        recyclerView.setAdapter(customAdapter);
    }
    /**
     * Shows a custom dialog on a transparent window; both choices update preferences and then
     * finish the activity stack.
     */
    public void rateUs() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View subView = inflater.inflate(R.layout.rateus_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //setting custom layout to AlertDialog
        builder.setView(subView);
        //Creating the AlertDialog object and displaying it
        final AlertDialog alertDialog = builder.create();

        TextView txtLater = subView.findViewById(R.id.tvlater);
        TextView txtRateNow = subView.findViewById(R.id.tvratenow);

        txtLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Putting null under a key removes that key from SharedPreferences.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(later, null);
                editor.commit();
                finishAffinity();
                alertDialog.dismiss();
            }
        });

        txtRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rate now stores both the rated and no markers, so on a later launch they are
                // loaded and a double back press finishes the app without the dialog.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(rate1, "rateThisApp");
                editor.putString(no, "noThisApp");
                editor.putString(later, null);
                // commit writes synchronously, so the values are saved before finishAffinity runs.
                editor.commit();
                // The market: scheme is tried first; if no app handles it, the
                // ActivityNotFoundException falls back to the same package id on the store's web
                // page.
                String link = "market://details?id=" + getPackageName();

                Uri uri = Uri.parse(link);
                Intent goToPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToPlaystore);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                finishAffinity();
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }
    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers once the activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {

        // The first press only shows a toast and arms the flag for 2000 ms; a second press within
        // that window picks the exit path and returns without calling super, so the default back
        // action never runs.
        if (doubleBackToExitPressedOnce) {
           // With none of the markers stored, as on a first install, the rate dialog appears; with
           // the no or rated marker present, the activity stack is finished directly.
           if(!"rateThisApp".equals(rateThisApp) && !"laterThisApp".equals(latterThisApp) && !"noThisApp".equals(noThisApp)) {
               rateUs();
           }
           else if("laterThisApp".equals(latterThisApp)) {
               rateUs();

           }
           else if("noThisApp".equals(noThisApp) || "rateThisApp".equals(rateThisApp)) {
               finishAffinity();

           }

            return;
        }

        this.doubleBackToExitPressedOnce = true;

        FancyToast.makeText(getApplicationContext(), "Please click Again", FancyToast.LENGTH_SHORT, FancyToast.CONFUSING, false).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }
}
