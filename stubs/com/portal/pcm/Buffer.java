/*
 * Stand-in for the client library's buffer value of a BUF field.
 */
package com.portal.pcm;

import java.io.InputStream;

public abstract class Buffer {

    public abstract int getSize();

    public abstract InputStream getInputStream();
}
