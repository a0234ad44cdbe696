// Stand-in for xUtils 2's MultipartEntity, written from this app's callers: the request body
// given to RequestParams.setBodyEntity, encoded as multipart/form-data with a random boundary.
// (android-all has no org.apache.http, so this is the body type itself.)
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartEntity {
    private final String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
    private final List<FormBodyPart> parts = new ArrayList<>();

    public void addPart(String name, ContentBody body) {
        parts.add(new FormBodyPart(name, body));
    }

    public void addPart(FormBodyPart part) {
        parts.add(part);
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (FormBodyPart p : parts) {
            String fn = p.body.getFilename();
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.name + "\""
                    + (fn != null ? "; filename=\"" + fn + "\"" : "")
                    + "\r\nContent-Type: " + p.body.getMimeType() + "\r\n\r\n");
            p.body.writeTo(out);
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }
}
