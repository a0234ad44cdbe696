// Stand-in for ShareSDK's OnekeyShare under the one-letter method names this app calls. Sharing
// is not rebuilt: a(Context) only shows a Toast and records the share in lastShare for tests.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    /** Test hook: the last share "shown" with a(Context). */
    public static volatile OnekeyShare lastShare;

    public String title, titleUrl, text, url, comment, site, siteUrl;

    /** A setup call with no argument; nothing to set up here. */
    public void a() {
    }

    public void a(String title) {
        this.title = title;
    }

    public void b(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void c(String text) {
        this.text = text;
    }

    public void d(String url) {
        this.url = url;
    }

    public void e(String comment) {
        this.comment = comment;
    }

    public void f(String site) {
        this.site = site;
    }

    public void g(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void a(Context context) {
        lastShare = this;
        Toast.makeText(context, "分享: " + (title != null ? title : ""), Toast.LENGTH_SHORT).show();
    }
}
