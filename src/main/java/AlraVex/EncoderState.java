/*
 * Holds one Encoder together with a position, a finished flag and a running counter. Every byte
 * operation delegates to the encoder field, so initEncoder or setEncoder has to run first; until
 * then that field is null.
 */
package AlraVex;

class EncoderState
{
    public Encoder encoder;
    private int position;
    private boolean finished;
    private long count;
    
    public EncoderState() {
        this.finished = false;
        this.count = 0L;
    }
    
    public void initEncoder(final int encoderType) throws Exception {
        this.encoder = Encoder.create(encoderType);
    }
    
    /**
     * Stores the result of toCopy.copy(), not toCopy itself.
     */
    public void setEncoder(final Encoder toCopy) throws Exception {
        this.encoder = toCopy.copy();
    }
    
    public int getPosition() {
        return this.position;
    }
    
    public void setPosition(final int position) {
        this.position = position;
    }
    
    /**
     * Also resets the counter, so nextCount starts again from 0.
     */
    public void finish() {
        this.finished = true;
        this.count = 0L;
    }
    
    public boolean isFinished() {
        return this.finished;
    }
    
    /**
     * Post-increment: the first call returns 0, the next returns 1.
     */
    public long nextCount() {
        return this.count++;
    }
    
    public void writeBytes(final byte[] b) throws CryptoException {
        this.encoder.write(b);
    }
    
    public void update(final byte[] b, final byte[] dest) {
        this.encoder.update(b, dest);
    }
    
    public void appendBytes(final byte[] b) {
        this.encoder.append(b);
    }
    
    public byte[] getBytes() {
        return this.encoder.toByteArray();
    }
}
