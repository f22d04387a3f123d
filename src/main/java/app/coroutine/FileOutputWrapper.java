package app.coroutine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Forwards writes and flush to stream unchanged.
 */
public final class FileOutputWrapper extends OutputStream {
    public final FileOutputStream stream;

    public FileOutputWrapper(FileOutputStream fileOutputStream) {
        this.stream = fileOutputStream;
    }

    /**
     * close does nothing, so closing this wrapper leaves stream open; whoever owns stream must
     * close it.
     */
    @Override // java.io.OutputStream
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.stream.flush();
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        this.stream.write(i);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b) throws IOException {
        L3.i_2.e(b, "b");
        this.stream.write(b);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int i, int i2) throws IOException {
        L3.i_2.e(bytes, "bytes");
        this.stream.write(bytes, i, i2);
    }
}
