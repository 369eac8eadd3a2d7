/*
 * Declares a named byte store that reports its size, reads and writes.
 */
package app.permission;

public interface ByteStore {

    int readBytes(int index, byte[] scratch);

    int size();

    void writeByte(byte value);

    void writeBytes(int offset, int count, byte[] data);

    String getName();
}
