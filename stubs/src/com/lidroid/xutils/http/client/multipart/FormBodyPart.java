// Stand-in for xUtils 2's FormBodyPart, written from this app's callers: a named multipart part.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;

public class FormBodyPart {
    final String name;
    final ContentBody body;

    public FormBodyPart(String name, ContentBody body) {
        this.name = name;
        this.body = body;
    }
}
