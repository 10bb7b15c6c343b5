/*
 * Stand-in for the client library's byte buffer; its text is the bytes as UTF-8 up to the first
 * NUL, which is how RatePlanSelector stores an flist's text form.
 */
package com.portal.pcm;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ByteBuffer extends Buffer {

    private byte[] mBytes = new byte[0];

    public ByteBuffer() {
    }

    public void setBytes(byte[] bytes) {
        mBytes = bytes.clone();
    }

    public int getSize() {
        return mBytes.length;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(mBytes);
    }

    public String toString() {
        int len = 0;
        while (len < mBytes.length && mBytes[len] != 0) {
            len++;
        }
        return new String(mBytes, 0, len, StandardCharsets.UTF_8);
    }
}
