// Stand-in for xUtils 2's multipart ContentBody, written from this app's callers: one part's
// content, its Content-Type and, for files, its file name.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ContentBody {
    /** The file name for the Content-Disposition header, or null for a text part. */
    public abstract String getFilename();

    public abstract String getMimeType();

    public abstract void writeTo(OutputStream out) throws IOException;
}
