// Stand-in for html-textview (org.sufficientlysecure.htmltextview.HtmlHttpImageGetter): fetches each image in the background and redraws the text when it arrives.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Returns an empty placeholder at once; a new thread downloads the image, then the view's thread
 * fills it and re-sets the text.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;

    public HtmlHttpImageGetter(TextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        if (view == null) return holder;
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                view.post(() -> {
                    holder.addLevel(1, 1, new BitmapDrawable(view.getResources(), bitmap));
                    holder.setLevel(1);
                    holder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    view.setText(view.getText());
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        return holder;
    }
}
