/*
 * Declares an output sink that logs events and requests, sets state and status, and writes blobs,
 * status, records, text, codes and timestamped frames.
 */
package AlraVex;

public interface ProtocolWriter
{
    void logEvent(String scope, int level, String message);
    void logRequest(String kind, String path, boolean background, long elapsed, String note);
    void setState(int state);
    void setStatus(int severity, String message);
    void writeBlob(String name, byte[] payload);
    void writeStatus(int level, String details);
    void writeRecord(byte[] fields, String encoding, String options, String mimeType, boolean[] previews);
    void writeText(String content);
    void writeCode(int code);
    void writeFrame(int kind, long timestamp, int status, byte[] data);
}
