/*
 * Renders an HTML string into a TextView in two passes. The first pass sets the text at once,
 * without images, on the calling thread. A background thread then parses the HTML again with an
 * image getter that downloads each image over HTTP and scales it to half the display width. The
 * result is posted back to the UI thread. Every downloaded drawable passes through one static
 * field that all calls share.
 */
package net.drarorel.tCloud.feature.ui.email;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.xml.sax.XMLReader;

class HtmlFromUtils {

  private static Drawable drawable = null;

  //网络图片 URL 地址
  private static Drawable getImageFromNetwork(String imageUrl) {
    Drawable drawable = null;
    try {
      URL url = new URL(imageUrl);
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream is = connection.getInputStream();
      drawable = Drawable.createFromStream(is, null);
      is.close();
    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return drawable;
  }

  private static class URLTagHandler implements Html.TagHandler {

    private Context mContext;

    /**
     * Keeps the application context rather than the activity, so the spans it creates hold no
     * activity reference.
     */
    URLTagHandler(Context context) {
      mContext = context.getApplicationContext();
    }


    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

      if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
        // The img placeholder is the last character appended so far, so the span covers len-1 to
        // len; an ImageSpan must already cover that character, or images[0] throws.
        int len = output.length();
        ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
        String imgURL = images[0].getSource();
        output.setSpan(new ClickableImage(mContext, imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    private static class ClickableImage extends ClickableSpan {
      private String url;
      private Context context;

      ClickableImage(Context context, String url) {
        this.context = context;
        this.url = url;
      }

      @Override
      public void onClick(final View widget) {

      }
    }


  }



  static void setTextFromHtml(final Activity activity, final TextView view, final String html) {
    // Returns without doing anything when the html is null or empty, or when either view is
    // missing.
    if (TextUtils.isEmpty(html) || activity == null || view == null) return;
    // The lock covers only the first pass and the thread start; the downloads and the second parse
    // run on the new thread after the lock is released.
    synchronized (HtmlFromUtils.class) {
      // Lets taps on links and clickable spans in the text take effect.
      view.setMovementMethod(LinkMovementMethod.getInstance());
      view.setText(Html.fromHtml(html));
      new Thread(() -> {
        Html.ImageGetter imageGetter = source -> {
          if ((drawable = getImageFromNetwork(source)) != null) {
            try {
              // Example: a 1080 px display gives a width of 540; an 800x400 image then gets
              // 540*400/800 = 270 px of height, using integer arithmetic. A zero intrinsic width
              // throws, is caught, and the drawable is returned with its bounds unchanged.
              int windowsWidth = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
              int windowsHeight = windowsWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();

              drawable.setBounds(0, 0, windowsWidth, windowsHeight);
            }
            catch (Exception e) {
              e.printStackTrace();
            }
            return drawable;

          }
          return null;
        };
        // Runs the image-loading parse on this background thread, so each image getter call blocks
        // it during its download.
        CharSequence charSequence = Html.fromHtml(html, imageGetter, new URLTagHandler(activity));
        // The view is updated only on the UI thread, after all images in the HTML have been
        // fetched.
        activity.runOnUiThread(() -> view.setText(charSequence));
      }).start();
    }
  }
}
