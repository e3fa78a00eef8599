/*
 * Displays a name and its meaning, both taken from the launching Intent, as two text views over a
 * background image, and lets the user restyle and decorate them before saving the result as a
 * JPEG. Toolbar buttons switch which panel is showing: the background list, the sticker list, a
 * size seek bar, a font popup or a color picker dialog. Stickers are StickerView objects stacked
 * inside flEditor and tracked in mViews, and mCurrentView is the one in edit mode. Saving takes
 * that sticker out of edit mode, draws flEditor into a bitmap cropped to its non-transparent
 * pixels, writes it to external storage and opens ShareActivity. When the GlobalClass timer flag
 * reads "true", an interstitial ad may be shown first.
 */
package com.ma.mynamemeaning;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SecondActivity extends Activity {
    public static final String TEMP_FILE_NAME2 = "temp2.jpg";
    public static final String TEMP_FILE_NAME = "temp.jpg";
    public static String _uri2;
    String applicationName;
    ImageView btnback;
    /**
     * Built by setArrayListForBG. A click at position p puts bgList.get(p).getBg() into img, so
     * the list order must match the adapter's row order.
     */
    public BGAdapter bgAdapter;
    public ArrayList<BG_Model> bgList = new ArrayList<>();
    LinearLayout btnfont;
    LinearLayout btncolor;
    RelativeLayout rlcolor;
    /**
     * Parallel arrays filled from the "fonts" asset folder. The same index means the same font in
     * both: file names are kept in fontFiles and display names in fontNames.
     */
    String[] fontFiles, fontNames;
    private File mGalleryFolder;
    public Integer stickerId;
    RelativeLayout rl, r1;
    /**
     * Set to the app name in onCreate; createFolders reads applicationName rather than this field.
     */
    private static String FOLDER_NAME = "";
    StickerAdapter stickerAdapter;
    ImageView save, txtsave, ivPhotoImage;
    TextView txt, txt2;
    LinearLayout gallery, txtcolor, txtsize, sticker;
    int w, h;
    DisplayMetrics m;
    Bitmap bmp;
    /**
     * Drawable ids of the stickers on offer, rebuilt on each press of the sticker button. A list
     * position indexes straight into it.
     */
    ArrayList<Integer> stikerlist2;
    /**
     * Only ever read as the picker's starting color. Choosing a color changes the text views but
     * not this field, so the dialog always opens at white.
     */
    private int currentBackgroundColor = Color.WHITE;
    ImageView iv_back, iv_frame;
    ListView list, hlv_bg, sticker_bg;
    PopupWindow fontPopup;

    GlobalClass globalClass;

    FrameLayout flEditor;
    ImageView img;
    /**
     * The sticker now in edit mode, or null until the first sticker is added.
     */
    public StickerView mCurrentView;
    /**
     * Stickers in the order they were added; onTop moves one to the end.
     */
    public ArrayList<View> mViews = new ArrayList<>();
    /**
     * Called before each capture and before the sticker list opens, so no sticker is left in edit
     * mode when flEditor is drawn.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (SecondActivity.this.mCurrentView != null) {
                SecondActivity.this.mCurrentView.setInEdit(false);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // The cast succeeds only if the manifest names GlobalClass as the application class.
        globalClass = (GlobalClass) getApplicationContext();

        r1 = findViewById(R.id.rl);
        rlcolor = findViewById(R.id.rlcolor);
        // Starts hidden, and the color dialog's ok button hides it again.
        rlcolor.setVisibility(View.GONE);

        txt = findViewById(R.id.charname);
        txt2 = findViewById(R.id.charnamemeaning);

        Intent intent = getIntent();
        txt.setText(intent.getStringExtra("name"));
        txt2.setText(intent.getStringExtra("meaning"));


        m = new DisplayMetrics();

        // w and h keep the screen size in pixels from the default display.
        getWindowManager().getDefaultDisplay().getMetrics(m);

        h = m.heightPixels;
        w = m.widthPixels;


        applicationName = getResources().getString(R.string.app_name);
        FOLDER_NAME = applicationName;
        mGalleryFolder = createFolders();


        AssetManager assetManager = getAssets();
        try {
            // list is called twice so the two arrays are separate, and editing fontNames leaves
            // fontFiles intact.
            this.fontFiles = assetManager.list("fonts");
            this.fontNames = assetManager.list("fonts");


        } catch (IOException e) {
            e.printStackTrace();
        }
        // replaceAll reads ".ttf" as a regular expression, so the dot matches any character;
        // "Lobster.ttf" becomes "Lobster".
        for (int i = 0; i < fontFiles.length; i++) {
            // fontNames keeps ".ttf"-stripped names for display, while fontFiles keeps the file
            // names needed to load each typeface.
            fontNames[i] = fontNames[i].replaceAll(".ttf", "");
        }
        // rl and r1 both refer to R.id.rl; rl serves as the anchor view for the font popup.
        rl = findViewById(R.id.rl);


        // Declared final so the click listeners below can switch the seek bar row on and off.
        final LinearLayout seekLayout = findViewById(R.id.seek_lay);
        final SeekBar seek = findViewById(R.id.seek1);

        gallery = findViewById(R.id.gallery);
        txtcolor = findViewById(R.id.textcolor);
        txtsize = findViewById(R.id.textsize);
        btnfont = findViewById(R.id.font);
        txtsave = findViewById(R.id.btndownload);
        sticker = findViewById(R.id.sticker);
        img = findViewById(R.id.img);
        hlv_bg = findViewById(R.id.hlv_bg);
        hlv_bg.setVisibility(View.GONE);
        sticker_bg = findViewById(R.id.sticker_bg);
        sticker_bg.setVisibility(View.GONE);

        setBGList();

        iv_frame = findViewById(R.id.img);

        flEditor = findViewById(R.id.frameLayout);

        iv_back = findViewById(R.id.btnBack);
        save = findViewById(R.id.save);

        ivPhotoImage = findViewById(R.id.img);
        btncolor = findViewById(R.id.textcolor);

        // With the offset of 20 in the seek listener, progress 0–25 maps to text sizes 20–45, and
        // the starting progress of 10 means 30. The listener is attached only at the end of
        // onCreate, so this initial setProgress doesn't resize the text; the layout's size stays
        // until the user moves the bar.
        seek.setMax(25);
        seek.setProgress(10);

        // Opens the background list and hides the other panels.
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VisibilityGone();
                seekLayout.setVisibility(View.GONE);
                hlv_bg.setVisibility(View.VISIBLE);

            }
        });

        txtsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisibilityGone();
                seekLayout.setVisibility(View.VISIBLE);
                hlv_bg.setVisibility(View.GONE);

            }
        });

        // Hides the seek bar and the background list but leaves the sticker list as it is, then
        // opens the font popup.
        btnfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                seekLayout.setVisibility(View.GONE);
                hlv_bg.setVisibility(View.GONE);
                showFontPopup();

            }
        });

        // Rebuilds the sticker adapter and its click listener on every press, then shows the list.
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisibilityGone();
                onTouch.removeBorder();
                addStickerView();
                seekLayout.setVisibility(View.GONE);
                sticker_bg.setVisibility(View.VISIBLE);


            }
        });

        // When the timer flag is "true" it is cleared and the timer restarted. If an ad is loaded
        // it is shown, and the save is left to onAdClosed; otherwise, or with the flag not set,
        // the save happens at once.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (globalClass.getTimer().equals("true")) {
                    globalClass.setTimer("false");
                    globalClass.startTimer();

                    if (globalClass.mInterstitialAd1.isLoaded()) {

                        globalClass.mInterstitialAd1.show();

                    } else {

                        onTouch.removeBorder();
                        VisibilityGone();
                        create_Save_Image();
                    }
                } else {

                    onTouch.removeBorder();
                    VisibilityGone();
                    create_Save_Image();
                }

                // Attached after show(), still inside this click, so it is in place before the
                // user can close the ad. On close it loads the next ad and then saves. It is
                // attached even when no ad was shown, ready for the next one.
                globalClass.mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        globalClass.mInterstitialAd1.loadAd(adRequest);


                        onTouch.removeBorder();
                        VisibilityGone();
                        create_Save_Image();


                    }

                });

            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // Hides all three panels before opening the picker; btncolor refers to this same view.
        txtcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                seekLayout.setVisibility(View.GONE);
                sticker_bg.setVisibility(View.GONE);
                hlv_bg.setVisibility(View.GONE);
                colordialog();


            }
        });


        // Attached last, so only changes the user makes reach it.
        seek.setOnSeekBarChangeListener(new seek());
    }


    /**
     * Opens a circular color wheel with a hex edit field. Only the ok button acts: it applies the
     * chosen color to both text views. Cancel and live changes leave the text as it was, apart
     * from a log line.
     */
    public void colordialog() {

        ColorPickerDialogBuilder
                .with(this)
                .setTitle("choose color")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        // Handle on color change
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                    }
                })
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        rlcolor.setVisibility(View.GONE);
                        txt.setTextColor(selectedColor);
                        txt2.setTextColor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.black))
                .build()
                .show();

    }


    public Typeface typeFace;

    /**
     * Builds a new full-screen, focusable popup on each call, showing every bundled font. Picking
     * a row applies that typeface to both text views and closes the popup.
     */
    public void showFontPopup() {


        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        View promptsView = li.inflate(R.layout.list_layout, null, true);
        fontPopup = new PopupWindow(promptsView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);


        fontPopup.setContentView(promptsView);

        fontPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fontPopup.setOutsideTouchable(true);


        fontPopup.showAtLocation(rl, 50, 0, 0);

        list = promptsView.findViewById(R.id.list);

        // The binder receives both arrays, so it can show names while keeping file order.
        list.setAdapter(new ListDataBinder(SecondActivity.this, fontFiles, fontNames));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes fontFiles, which holds full file names. fontNames, the list
                // shown, was built from the same asset listing in the same order.
                typeFace = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles[position]);

                txt.setTypeface(typeFace);
                txt2.setTypeface(typeFace);

                fontPopup.dismiss();

            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {


                case 3:

                    img.setImageBitmap(bmp);
                    break;

                case 4:

                    img.setImageBitmap(bmp);
                    break;

                case 5:
                    data.getIntExtra("position", 0);
                    String pos = data.getStringExtra("fromAsset");
                    img.setImageBitmap(getBitmapFromAssets(pos.replace("assets://", "")));
                    break;


            }
        }
    }

    /**
     * Decodes an asset by path. If opening fails the stream stays null, and
     * BitmapFactory.decodeStream returns null for a null stream, so the caller receives null.
     */
    public Bitmap getBitmapFromAssets(String fileName) {
        AssetManager am = getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Links the background list to img. A click first marks the row as selected in the adapter,
     * redraws the list for the highlight, and then swaps the image.
     */
    private void setBGList() {
        setArrayListForBG();
        bgAdapter = new BGAdapter(this, bgList);
        hlv_bg.setAdapter(bgAdapter);

        hlv_bg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                bgAdapter.selectedPosition(position);
                bgAdapter.notifyDataSetChanged();


                img.setImageResource(bgList.get(position).getBg());


            }
        });

    }

    /**
     * Eleven backgrounds; each model is given the same drawable id for both of its fields.
     */
    private void setArrayListForBG() {
        bgList = new ArrayList<>();
        bgList.add(new BG_Model(R.drawable.bg1, R.drawable.bg1));
        bgList.add(new BG_Model(R.drawable.bg2, R.drawable.bg2));
        bgList.add(new BG_Model(R.drawable.bg3, R.drawable.bg3));
        bgList.add(new BG_Model(R.drawable.bg4, R.drawable.bg4));
        bgList.add(new BG_Model(R.drawable.bg5, R.drawable.bg5));
        bgList.add(new BG_Model(R.drawable.bg6, R.drawable.bg6));
        bgList.add(new BG_Model(R.drawable.bg7, R.drawable.bg7));
        bgList.add(new BG_Model(R.drawable.bg8, R.drawable.bg8));
        bgList.add(new BG_Model(R.drawable.bg9, R.drawable.bg9));
        bgList.add(new BG_Model(R.drawable.bg10, R.drawable.bg10));
        bgList.add(new BG_Model(R.drawable.bg11, R.drawable.bg11));
    }

    /**
     * Turns seek bar progress into a text size for both text views. For example, progress 7 gives
     * 27. setTextSize with a single float uses scaled pixels.
     */
    class seek implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            int minSize = 20;
            float fontSize = progress + minSize;

            txt.setTextSize(fontSize);
            txt2.setTextSize(fontSize);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }


        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }


    }


    /**
     * Returns a folder named after the app under external storage: the existing one, a newly made
     * one, or the storage root when the base is null or mkdirs fails. The result is stored in
     * mGalleryFolder, but saveImage writes to Glob.Edit_Folder_name instead.
     */
    private File createFolders() {
        File baseDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            baseDir = Environment.getExternalStorageDirectory();
        } else {
            baseDir = Environment.getExternalStorageDirectory();
        }

        if (baseDir == null)
            return Environment.getExternalStorageDirectory();

        File appFolder = new File(baseDir, applicationName);

        if (appFolder.exists())
            return appFolder;
        if (appFolder.mkdirs())
            return appFolder;

        return Environment.getExternalStorageDirectory();


    }

    /**
     * Each click on a sticker row makes a new StickerView filling flEditor, adds it on top of the
     * earlier ones and puts it into edit mode. Its listener keeps mViews and mCurrentView in step
     * with user actions on the sticker.
     */
    public void addStickerView() {
        setArraylistForSticker2();
        stickerAdapter = new StickerAdapter(this, stikerlist2);
        sticker_bg.setAdapter(stickerAdapter);

        sticker_bg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                final StickerView stickerView = new StickerView(SecondActivity.this);

                stickerId = stikerlist2.get(position);

                stickerView.setImageResource(stickerId);

                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Takes the sticker out of both the tracking list and the frame, so it no
                        // longer shows and isn't captured.
                        mViews.remove(stickerView);
                        flEditor.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // Hands edit mode to the touched sticker, so only one sticker at a time is
                        // in edit mode.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView stickerView) {
                        // Reorders only mViews, not the child order inside flEditor. With [A,B,C],
                        // onTop(A) gives [B,C,A], and onTop(C) returns at once because C is
                        // already last.
                        int position = mViews.indexOf(stickerView);
                        if (position == mViews.size() - 1) {
                            return;
                        }
                        StickerView stickerTemp = (StickerView) mViews.remove(position);
                        mViews.add(mViews.size(), stickerTemp);
                    }
                });


                flEditor.addView(stickerView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                mViews.add(stickerView);
                setCurrentEdit(stickerView);


            }

            // Clears edit mode on the previous sticker, if any, before giving it to the new one.
            private void setCurrentEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                mCurrentView = stickerView;
                stickerView.setInEdit(true);
            }
        });

    }


    /**
     * Twenty stickers. Their order sets what each list position adds.
     */
    private void setArraylistForSticker2() {
        stikerlist2 = new ArrayList<>();
        stikerlist2.add(new Integer(R.drawable.st1));
        stikerlist2.add(new Integer(R.drawable.st2));
        stikerlist2.add(new Integer(R.drawable.st29));
        stikerlist2.add(new Integer(R.drawable.s4));
        stikerlist2.add(new Integer(R.drawable.s5));
        stikerlist2.add(new Integer(R.drawable.s6));
        stikerlist2.add(new Integer(R.drawable.s7));
        stikerlist2.add(new Integer(R.drawable.s8));
        stikerlist2.add(new Integer(R.drawable.s9));
        stikerlist2.add(new Integer(R.drawable.f1));
        stikerlist2.add(new Integer(R.drawable.f2));
        stikerlist2.add(new Integer(R.drawable.f4));
        stikerlist2.add(new Integer(R.drawable.f8));
        stikerlist2.add(new Integer(R.drawable.feather5));
        stikerlist2.add(new Integer(R.drawable.feather6));
        stikerlist2.add(new Integer(R.drawable.feather7));
        stikerlist2.add(new Integer(R.drawable.flowerrr_1));
        stikerlist2.add(new Integer(R.drawable.flowerrr_3));
        stikerlist2.add(new Integer(R.drawable.flowerrr_4));
        stikerlist2.add(new Integer(R.drawable.flowerrr_5));

    }


    /**
     * Hides both scrolling lists, the shared step before most panels open and before saving.
     */
    public void VisibilityGone() {
        sticker_bg.setVisibility(View.GONE);
        hlv_bg.setVisibility(View.GONE);
    }


    /**
     * Draws the view at its current size. It must already be laid out, since Bitmap.createBitmap
     * throws when the width or height is 0.
     */
    private Bitmap getbitmap(View flEditor) {
        Bitmap b = Bitmap.createBitmap(flEditor.getWidth(), flEditor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        flEditor.draw(canvas);


        return CropBitmapTransparency(b);
    }


    /**
     * Finds the bounding box of all pixels with alpha above 0 by scanning every pixel. In a 100×50
     * bitmap whose visible pixels span x 10–89 and y 5–44, the result is 80×40 starting at (10,5).
     * A fully transparent bitmap gives null; saveImage then fails inside its try block and returns
     * false.
     */
    public Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // getPixel returns packed ARGB, so alpha is the top byte.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // Still at their starting values only when no visible pixel was found.
        if ((maxX < minX) || (maxY < minY))
            return null;
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 under external storage in Glob.Edit_Folder_name.
     * The folder is created if needed. Write errors are logged and false is returned.
     */
    private boolean saveImage(Bitmap yourBitmap) {

        Log.v("TAG", "saveImageInCache is called");

        File sd = Environment.getExternalStorageDirectory();
        String dest_path = sd.getAbsolutePath();
        String edit_folder = Glob.Edit_Folder_name;
        File dest_dir = new File(dest_path + "/" + edit_folder);
        dest_dir.mkdirs();

        // The name comes from the current time to the second, so two saves in the same second
        // share a name and the later one overwrites the earlier.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imgname = date + ".jpeg";

        File fileForShareIntent = new File(dest_dir, imgname);
        fileForShareIntent.renameTo(fileForShareIntent);

        String resultUrl = "file://" + sd.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + imgname;
        Glob.shareuri = sd.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + imgname;

        Log.d("cache uri=", resultUrl);

        try {
            FileOutputStream outputStream2 = new FileOutputStream(fileForShareIntent);
            yourBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream2);
            outputStream2.flush();
            outputStream2.close();


            // Asks the media scanner to index the new file so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileForShareIntent)));
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Captures the editor frame into Glob.finalBitmap, saves it, then opens ShareActivity, which
     * reads the shared Glob values. When the save fails the user is told so and stays here.
     */
    public void create_Save_Image() {

        // The frame is captured after the caller has ended sticker editing and hidden the lists.
        Glob.finalBitmap = getbitmap(flEditor);


        if (!saveImage(Glob.finalBitmap)) {
            Toast.makeText(getApplicationContext(), "Your image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getApplicationContext(), "Your image saved", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, ShareActivity.class));

    }


    /**
     * Adds nothing to the default behavior, which finishes the activity.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


}
