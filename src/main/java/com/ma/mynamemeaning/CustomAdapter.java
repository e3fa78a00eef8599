/*
 * Binds a list of DataModel entries to RecyclerView rows, showing each entry's title and a remote
 * image loaded with Glide, and opening the entry's link in the store app when a row is tapped. The
 * list reference is kept as passed, so items added to it later appear once the adapter is
 * notified.
 */
package com.ma.mynamemeaning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder>  {

    private ArrayList<DataModel> dataModels = new ArrayList<>();

    Context context;

    public CustomAdapter(ArrayList<DataModel> dataModels, Context context){

        super();
        this.dataModels = dataModels;
        this.context = context;
    }

    @Override
    public CustomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_appstore_s, parent, false);

        return new CustomAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomAdapter.ViewHolder viewHolder, int position) {

        DataModel dataModel =  dataModels.get(position);

        // The image address is a fixed images folder on the server with the entry's img file name
        // appended.
        final String urlLink = "http://moreapps.example/ViewMoreApp/images/"+dataModel.getImg();
        final String link = dataModel.getLink();

        viewHolder.textView.setText(dataModel.getTitle());

        if (urlLink.equals("")) {
            Toast.makeText(context, "Please enter a URL", Toast.LENGTH_LONG).show();
            return;
        } else {

            // The logo drawable is shown until the download finishes, then the loaded image
            // replaces it in the row's ImageView.
            Glide.with(context)

                    .load(urlLink)

                    .placeholder(R.drawable.logo)

                    .into(viewHolder.imglogo);

        }
        // A new listener is set on every bind, so a recycled row opens the link of the entry now
        // bound to it rather than its earlier one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Limiting the intent to the store package skips the app chooser;
                // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity.
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
                playStoreIntent.setPackage("com.android.vending"); //This command is to remove send to apps dialogue
                playStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(playStoreIntent);

            }
        });


    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView textView;
        public ImageView imglogo;

        public ViewHolder(View itemView) {

            super(itemView);

            textView = itemView.findViewById(R.id.txtname);
            imglogo = itemView.findViewById(R.id.imglogo);
        }
    }

    @Override
    public int getItemCount() {

        return dataModels.size();
    }

}
