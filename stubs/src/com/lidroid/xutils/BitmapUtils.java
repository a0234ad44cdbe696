// Stand-in for xUtils 2's BitmapUtils, written from this app's callers: display() hands the image
// to Picasso. A plain path ("/sdcard/...") is loaded as a file. Only ImageViews are filled.
package com.lidroid.xutils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void display(View container, String uri) {
        if (!(container instanceof ImageView) || TextUtils.isEmpty(uri)) return;
        Picasso picasso = Picasso.with(context);
        (uri.startsWith("/") ? picasso.load(new File(uri)) : picasso.load(uri)).into((ImageView) container);
    }
}
