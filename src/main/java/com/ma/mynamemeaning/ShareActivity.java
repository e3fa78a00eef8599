package com.ma.mynamemeaning;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows the image that SecondActivity saved (Glob.finalBitmap) and shares its file (Glob.shareuri)
 * with the app's name and link.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ImageView finalImage = findViewById(R.id.iv_final);
        finalImage.setImageBitmap(Glob.finalBitmap);

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(Glob.shareuri);
                // From Android 7 a file:// URI may not leave the app, so the file goes through
                // the FileProvider declared in the manifest.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", file)
                        : Uri.fromFile(file);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.putExtra(Intent.EXTRA_TEXT, Glob.app_name + "\n" + Glob.app_link);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });
    }
}
