/*
 * Decompresses a bzip2-format stream and hands it out one byte per read() call. restart() or
 * resetState() must run first: it checks the BZh header, reads the block-size digit that sizes ll8
 * and tt, decodes the first block and primes currentChar; before that, read() returns -1 from the
 * initial currentChar. Per block, readHuffmanTables and decodeBlock undo the Huffman,
 * move-to-front and zero-run coding into ll8, undoBwt links positions in tt, and decodePlain or
 * decodeRandomised walk tt while the run states expand runs. All reading shares one bit buffer,
 * and every emitted byte feeds a per-block CRC folded into a stream CRC.
 */
package AlraVex;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

class Bzip2InputStream
        extends InputStream
        implements ReadProgress {

    /**
     * Start index for the output walk, read as 24 bits per block; decodeBlock rejects it unless it
     * lies within 0..lastIndex.
     */
    private int origPtr;
    /**
     * Block-size digit 1 to 9 from the stream; ll8 and tt hold 100000 times this many entries.
     */
    private int blockSize100k;
    /**
     * Set from one bit in each block header; chooses decodeRandomised over decodePlain for that
     * block.
     */
    private boolean blockRandomised;
    /**
     * The low bsLive bits of bsBuff are read but not yet used, most significant first; readBits
     * and the inline Huffman loops in decodeBlock all consume from this same buffer, so they stay
     * in step.
     */
    private int bsBuff;
    private int bsLive;
    private BlockCrc crc = new BlockCrc();
    /**
     * Which byte values occur in the current block, filled from the two-level bitmap in
     * readHuffmanTables.
     */
    private boolean[] inUse = new boolean[256];
    private int nInUse;
    /**
     * seqToUnseq maps the compact index of a used byte to the byte itself; unseqToSeq is the
     * reverse; both are filled by buildSeqMaps.
     */
    private char[] seqToUnseq = new char[256];
    private char[] unseqToSeq = new char[256];
    /**
     * Huffman table number for each group of 50 symbols; selectorMtf holds the move-to-front-coded
     * values before readHuffmanTables decodes them into selector.
     */
    private char[] selector = new char[18002];
    private char[] selectorMtf = new char[18002];
    /**
     * Successor links for the output walk, built by undoBwt; the walk steps by tPos = tt[tPos].
     */
    private int[] tt;
    /**
     * The block's bytes at positions 0..lastIndex, as decoded by decodeBlock; run-count entries
     * are read from here too.
     */
    private char[] ll8;
    /**
     * Count of each byte value in the block, which undoBwt turns into cumulative offsets.
     */
    private int[] unzftab = new int[256];
    /**
     * Per-table decode data from createDecodeTables, up to 6 tables: limit holds the largest code
     * of each length, base the offset from a code to its perm index, perm the symbols ordered by
     * code length.
     */
    private int[][] limit = new int[6][258];
    private int[][] base = new int[6][258];
    private int[][] perm = new int[6][258];
    /**
     * Shortest code length of each table; symbol decoding starts by reading this many bits.
     */
    private int[] minLens = new int[6];
    private InputStream in;
    private boolean streamEnd = false;
    /**
     * Byte that the next read() returns; the state handlers set it one step ahead of the caller.
     */
    private int currentChar = -1;
    private static final int START_BLOCK_STATE = 1;
    private static final int RAND_PART_A_STATE = 2;
    private static final int RAND_PART_B_STATE = 3;
    private static final int RAND_PART_C_STATE = 4;
    private static final int NO_RAND_PART_A_STATE = 5;
    private static final int NO_RAND_PART_B_STATE = 6;
    private static final int NO_RAND_PART_C_STATE = 7;
    /**
     * Picks the handler read() runs after taking currentChar: the B states look for a run, the C
     * states emit repeats, and the start and A states do nothing.
     */
    private int currentState;
    /**
     * Six bytes that mark the end of the stream in place of another block header.
     */
    private static final int BZIP_BLOCK_END_BLOCK_0 = 23;
    private static final int BZIP_BLOCK_END_BLOCK_1 = 114; // 'r'
    private static final int BZIP_BLOCK_END_BLOCK_2 = 69; // 'E'
    private static final int BZIP_BLOCK_END_BLOCK_3 = 56; // '8'
    private static final int BZIP_BLOCK_END_BLOCK_4 = 80; // 'P'
    private static final int BZIP_BLOCK_END_BLOCK_5 = 144;
    /**
     * The stored values come from the stream; computedBlockCRC and combinedCRC are built from the
     * output and compared against them.
     */
    private int storedBlockCRC;
    private int storedCombinedCRC;
    private int computedBlockCRC;
    private int combinedCRC;
    /**
     * When true, close() also closes the wrapped stream; the constructor sets it and setCloseInput
     * changes it.
     */
    private boolean closeStream;
    /**
     * Block positions consumed so far, including run-count entries; once it passes lastIndex the
     * block is done.
     */
    int nblockUsed;
    int bwtIndex;
    int repeatsEmitted;
    /**
     * chPrev and lastByte are the previous and current output bytes; equal values extend
     * runLength.
     */
    int chPrev;
    int lastByte;
    int tPos;
    /**
     * rNToGo counts down to the next byte whose low bit is flipped; rTPos indexes
     * RandomizationTable.NUMBERS and wraps at 512.
     */
    int rNToGo;
    int rTPos;
    int runLength;
    /**
     * Extra copies of lastByte to emit after four equal bytes, taken from the block entry that
     * follows them.
     */
    char repeatCount;
    /**
     * Input size used for progress; getBytesRead subtracts what the wrapped stream still reports
     * available.
     */
    private long totalSize;

    /**
     * Every decode failure, including a short or unreadable input, surfaces here as
     * DriverException code 127.
     */
    private static void compressionError() {
        throw new DriverException(127, "The checksum is incorrect.");
    }

    private static void failChecksum() {
        compressionError();
    }

    /**
     * Gives used bytes consecutive indices in ascending byte order; e.g. inUse set only at 65 and
     * 97 gives seqToUnseq [65, 97] and nInUse 2.
     */
    private void buildSeqMaps() {
        nInUse = 0;
        for (int i = 0; i < 256; i++) {
            if (inUse[i]) {
                seqToUnseq[nInUse] = (char) i;
                unseqToSeq[i] = (char) nInUse;
                nInUse++;
            }
        }
    }

    public Bzip2InputStream(InputStream inputStream) {
        this(inputStream, -1L);
    }

    /**
     * Passing -1 takes the stream's available() at construction as the total, or 0 if that throws;
     * the one-argument constructor does this. Nothing is decoded until restart().
     */
    public Bzip2InputStream(InputStream inputStream, long totalSize) {
        currentState = START_BLOCK_STATE;
        closeStream = true;
        rNToGo = 0;
        rTPos = 0;
        this.totalSize = 0L;
        setInputStream(inputStream);
        if (totalSize == -1L) {
            try {
                this.totalSize = inputStream.available();
            } catch (IOException exception) {
                this.totalSize = 0L;
            }
        } else {
            this.totalSize = totalSize;
        }
    }

    /**
     * Fills the buffer by repeated single-byte reads; returns -1 only when the first byte is
     * already past the end, otherwise the count read so far, or length when full.
     */
    @Override
    public int read(byte buffer[], int offset, int length) {
        for (int j = 0; j < length; j++) {
            int b = read();
            if (b == -1) {
                return j == 0 ? -1 : j;
            }
            buffer[j + offset] = (byte) b;
        }

        return length;
    }

    @Override
    public int read() {
        // Once the end marker or a non-digit block-size byte has set streamEnd, every call returns
        // -1.
        if (streamEnd) {
            return -1;
        }
        // The result is the byte prepared by the previous step; the handler below then prepares
        // the next one, which may decode a whole new block or reach the end marker.
        int result = currentChar;
        switch (currentState) {
            case START_BLOCK_STATE:
                break;
            case RAND_PART_A_STATE:
                break;
            case RAND_PART_B_STATE:
                randomisedRunStart();
                break;
            case RAND_PART_C_STATE:
                randomisedRunOutput();
                break;
            case NO_RAND_PART_A_STATE:
                break;
            case NO_RAND_PART_B_STATE:
                plainRunStart();
                break;
            case NO_RAND_PART_C_STATE:
                plainRunOutput();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void close() {
        InputStream inputStream = in;
        try {
            // The wrapped stream is closed only when closeStream is set; an IOException from
            // closing is discarded, so close() never throws.
            if (inputStream != null && closeStream) {
                inputStream.close();
                in = null;
            }
        } catch (IOException ioexception) {
        }
    }

    /**
     * Clears the bit buffer and the block buffers, then requires the three bytes B, Z, h; anything
     * else throws DriverException 104.
     */
    public void readHeader() {
        ll8 = null;
        tt = null;
        streamEnd = false;
        bsLive = 0;
        bsBuff = 0;
        char ch = readByte();
        char ch1 = readByte();
        char ch2 = readByte();
        if (ch == 'B' && ch1 == 'Z' && ch2 == 'h') {
            return;
        }
        throw new DriverException(104, "The BZIP2 header is invalid.");
    }

    /**
     * Passes through the wrapped stream's count, and gives 0 once close() has cleared it.
     */
    @Override
    public int available()
            throws IOException {
        if (in != null) {
            return in.available();
        } else {
            return 0;
        }
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Counts only bytes the wrapped stream still reports; decoded bytes held in ll8 are not
     * counted, and an exception counts as none left.
     */
    public boolean hasRemaining() {
        try {
            return available() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public void restart() {
        resetState(true);
    }

    /**
     * Order matters: the optional header, then the block-size digit that allocates ll8 and tt,
     * then the first block and its inverse transform, which primes currentChar. Pass false when
     * the header was already consumed.
     */
    public void resetState(boolean header) {
        ll8 = null;
        tt = null;
        streamEnd = false;
        bsLive = 0;
        bsBuff = 0;
        if (header) {
            readHeader();
        }
        readBlockStart();
        readBlockOrEnd();
        undoBwt();
    }

    @Override
    public long getBytesRead() {
        try {
            return totalSize - available();
        } catch (IOException e) {
            return totalSize;
        }
    }

    void setCloseInput(boolean value) {
        closeStream = value;
    }

    /**
     * A digit 1 to 9 sizes the buffers and clears the combined CRC; any other byte marks the
     * stream as ended.
     */
    private void readBlockStart() {
        char ch = readByte();
        if (ch >= '1' && ch <= '9') {
            setBlockSize(ch - 48);
            combinedCRC = 0;
        } else {
            endStream();
            streamEnd = true;
        }
    }

    /**
     * Reads six bytes: the end marker leads to the combined-CRC check, the block magic 1AY&SY
     * leads to a block, and anything else throws DriverException 127.
     */
    private void readBlockOrEnd() {
        char ch = readByte();
        char ch1 = readByte();
        char ch2 = readByte();
        char ch3 = readByte();
        char ch4 = readByte();
        char ch5 = readByte();
        if (ch == BZIP_BLOCK_END_BLOCK_0 && ch1 == BZIP_BLOCK_END_BLOCK_1 && ch2 == BZIP_BLOCK_END_BLOCK_2 && ch3 == BZIP_BLOCK_END_BLOCK_3 && ch4 == BZIP_BLOCK_END_BLOCK_4 && ch5 == BZIP_BLOCK_END_BLOCK_5) {
            readStreamEnd();
            return;
        }
        if (ch != '1' || ch1 != 'A' || ch2 != 'Y' || ch3 != '&' || ch4 != 'S' || ch5 != 'Y') { // block header magic
            throwBadStream();
            streamEnd = true;
            return;
        }
        // After the magic come a 32-bit block CRC, one randomised-flag bit and then the block
        // body.
        storedBlockCRC = readStoredCrc();
        if (readBits(1) == 1) {
            blockRandomised = true;
        } else {
            blockRandomised = false;
        }
        try {
            decodeBlock();
        } catch (IOException _ex) {
            failChecksum();
        }

        // The CRC restarts here so it covers only this block's output, which updateChecksum checks
        // when the block is used up.
        crc.reset();
        currentState = START_BLOCK_STATE;
    }

    private void updateChecksum() {
        computedBlockCRC = crc.getValue();
        if (storedBlockCRC != computedBlockCRC) {
            throwBadChecksum();
        }
        // The combined CRC rotates left one bit, then XORs the block CRC; e.g. 0x80000001 rotates
        // to 0x00000003 before the XOR.
        combinedCRC = combinedCRC << 1 | combinedCRC >>> 31;
        combinedCRC ^= computedBlockCRC;
    }

    private void readStreamEnd() {
        storedCombinedCRC = readStoredCrc();
        if (storedCombinedCRC != combinedCRC) {
            throwBadChecksum();
        }
        endStream();
        streamEnd = true;
    }

    private static void throwBadBlock() {
        compressionError();
    }

    private static void throwBadStream() {
        compressionError();
    }

    private static void throwBadChecksum() {
        compressionError();
    }

    private void endStream() {
    }

    private void setInputStream(InputStream inputStream) {
        in = inputStream;
        bsLive = 0;
        bsBuff = 0;
    }

    /**
     * Returns bitsToRead bits, most significant first, pulling whole bytes into bsBuff as needed;
     * end of input throws. Calls here ask for at most 24 bits, so at most 31 live bits sit in the
     * int. E.g. with an empty buffer, readBits(3) over byte 0xB4 returns 5 and leaves 5 bits live.
     */
    private int readBits(int bitsToRead) {
        while (bsLive < bitsToRead) {
            int next = 0;

            try {
                next = in.read();
            } catch (IOException _ex) {
                failChecksum();
            }

            if (next == -1) {
                failChecksum();
            }

            bsBuff = bsBuff << 8 | next & 0xFF;
            bsLive += 8;
        }

        int bits = bsBuff >> bsLive - bitsToRead & (1 << bitsToRead) - 1;
        bsLive -= bitsToRead;

        return bits;
    }

    private char readByte() {
        return (char) readBits(8);
    }

    /**
     * Big-endian 32-bit value built from four 8-bit reads; the reads need not be byte-aligned.
     */
    private int readInt32() {
        int result = 0;
        result = result << 8 | readBits(8);
        result = result << 8 | readBits(8);
        result = result << 8 | readBits(8);
        result = result << 8 | readBits(8);
        return result;
    }

    private int readBitsUnsigned(int n) {
        return readBits(n);
    }

    private int readStoredCrc() {
        return readInt32();
    }

    /**
     * Builds canonical Huffman tables from code lengths: perm lists symbols by length and then by
     * value, lim[l] is the largest code of length l, and base[l] is subtracted from a length-l
     * code to get its perm index. E.g. lengths A=1, B=2, C=2 give perm [A,B,C], lim[1]=0,
     * lim[2]=3, base[2]=1, so code 0 decodes to A, 10 to B and 11 to C.
     */
    private void createDecodeTables(int lim[], int base[], int perm[], char length[], int minLen, int maxLen, int alphaSize) {
        int index = 0;
        for (int l = minLen; l <= maxLen; l++) {
            for (int symbol = 0; symbol < alphaSize; symbol++) {
                if (length[symbol] == l) {
                    perm[index] = symbol;
                    index++;
                }
            }

        }

        // Only the first 23 entries are used: lengths are 1 to 20, so base[length + 1] reaches at
        // most index 21.
        for (int j = 0; j < 23; j++) {
            base[j] = 0;
        }

        for (int j = 0; j < alphaSize; j++) {
            base[length[j] + 1]++;
        }

        // After this prefix sum, base[l] is the number of symbols whose length is below l.
        for (int b = 1; b < 23; b++) {
            base[b] += base[b - 1];
        }

        for (int j = 0; j < 23; j++) {
            lim[j] = 0;
        }

        // k is the first code of the next length: codes of each length follow those of the
        // previous length, shifted left one bit.
        int k = 0;
        for (int l = minLen; l <= maxLen; l++) {
            int i = k + (base[l + 1] - base[l]);
            lim[l] = i - 1;
            k = (i << 1);
        }

        // base[l] becomes the first code of length l minus the count of shorter symbols, so zvec -
        // base[l] indexes perm directly.
        for (int l = minLen + 1; l <= maxLen; l++) {
            base[l] = (lim[l - 1] + 1 << 1) - base[l];
        }

    }

    /**
     * Reads the block's symbol map, table count, selectors and code lengths, then builds decode
     * tables and minLens for each table.
     */
    private void readHuffmanTables() {
        char[][] codeLengths = new char[6][258];
        boolean[] inUseLocal = new boolean[16];
        // The first 16 bits flag which 16-value ranges of bytes carry a second 16-bit map; maps
        // are read only for flagged ranges.
        for (int i = 0; i < 16; i++) {
            if (readBits(1) == 1) {
                inUseLocal[i] = true;
            } else {
                inUseLocal[i] = false;
            }
        }

        for (int i = 0; i < 256; i++) {
            inUse[i] = false;
        }

        for (int i = 0; i < 16; i++) {
            if (inUseLocal[i]) {
                for (int j = 0; j < 16; j++) {
                    if (readBits(1) == 1) {
                        inUse[i * 16 + j] = true;
                    }
                }

            }
        }

        buildSeqMaps();
        // Symbols 0 and 1 code zero runs, 2..nInUse are move-to-front positions 1..nInUse-1, and
        // nInUse+1 ends the block, giving nInUse+2 symbols.
        int alphaSize = nInUse + 2;
        // 3 bits give the table count, which must be 2 to 6, and 15 bits give the selector count,
        // which must be at least 1.
        int nGroups = readBits(3);
        int nSelectors = readBits(15);
        if (nGroups < 2 || nGroups > 6 || nSelectors < 1) {
            throwBadBlock();
        }
        // Each selector is unary, the count of 1 bits before a 0, and must stay below nGroups;
        // selectors beyond the array are read and dropped, and selectorCount is clamped to the
        // array size.
        for (int i = 0; i < nSelectors; i++) {
            int j = 0;
            while (readBits(1) == 1) {
                j++;
                if (j >= nGroups) {
                    throwBadBlock();
                }
            }
            if (i < selectorMtf.length) {
                selectorMtf[i] = (char) j;
            }
        }
        if (nSelectors > selectorMtf.length) {
            nSelectors = selectorMtf.length;
        }
        selectorCount = nSelectors;

        // Move-to-front decode of the selectors: e.g. with 3 tables, coded values 2, 0, 1 give
        // tables 2, 2, 0 as pos goes [2,0,1], [2,0,1], [0,2,1].
        char[] pos = new char[6];
        for (char v = '\0'; v < nGroups; v++) {
            pos[v] = v;
        }

        for (int i = 0; i < nSelectors; i++) {
            char v = selectorMtf[i];
            char table = pos[v];
            for (; v > '\0'; v--) {
                pos[v] = pos[v - 1];
            }

            pos[0] = table;
            selector[i] = table;
        }

        // Code lengths are delta-coded from a 5-bit start: per symbol, each 1 bit is followed by a
        // bit choosing +1 for 0 or -1 for 1, a 0 bit ends the symbol, and the length must stay
        // within 1 to 20.
        for (int t = 0; t < nGroups; t++) {
            int curr = readBits(5);
            for (int i = 0; i < alphaSize; i++) {
                while (readBits(1) == 1) {
                    if (readBits(1) == 0) {
                        curr++;
                    } else {
                        curr--;
                    }
                    if (curr < 1 || curr > 20) {
                        throwBadBlock();
                    }
                }
                if (curr < 1 || curr > 20) {
                    throwBadBlock();
                }
                codeLengths[t][i] = (char) curr;
            }
        }

        for (int t = 0; t < nGroups; t++) {
            // minLen starts above the 20 limit so the first real length replaces it.
            char minLen = 32;
            char maxLen = '\0';
            for (int i = 0; i < alphaSize; i++) {
                if (codeLengths[t][i] > maxLen) {
                    maxLen = codeLengths[t][i];
                }
                if (codeLengths[t][i] < minLen) {
                    minLen = codeLengths[t][i];
                }
            }
            createDecodeTables(limit[t], base[t], perm[t], codeLengths[t], minLen, maxLen, alphaSize);
            minLens[t] = minLen;
        }

    }

    /**
     * Decodes the symbol stream into ll8 at 0..lastIndex and counts bytes in unzftab, switching
     * table every 50 symbols by selector. Symbol decoding is written inline three times: read
     * minLens bits, then append one bit at a time while the value exceeds limit for its length.
     */
    private void decodeBlock()
            throws IOException {
        int mtfOrder[] = new int[256];

        // Block capacity; both the run-length doubling and every write position are checked
        // against it.
        int limitLast = 100000 * blockSize100k;
        origPtr = readBitsUnsigned(24);

        readHuffmanTables();
        int eob = nInUse + 1;
        int groupNo = -1;
        int groupPos = 0;

        for (int i = 0; i <= 255; i++) {
            unzftab[i] = 0;
            mtfOrder[i] = i;
        }

        // Last filled ll8 position; -1 means the block is still empty.
        lastIndex = -1;

        // groupPos counts down the 50 symbols of each selector group; at 0 the next selector is
        // taken, and it must exist.
        if (groupPos == 0) {
            groupNo++;
            groupPos = 50;
        }
        groupPos--;

        if (groupNo >= selectorCount) {
            throwBadBlock();
        }
        char table = selector[groupNo];
        int zn = minLens[table];
        int zvec = readBits(zn);

        // Each pass adds one bit and one code length until the value fits within limit; needing
        // more than 20 bits is a bad block.
        while (zvec > limit[table][zn]) {
            zn++;
            if (zn > 20) {
                throwBadBlock();
            }
            {
                while (bsLive < 1) {
                    int zzi = 0;
                    try {
                        zzi = in.read();
                    } catch (IOException _ex) {
                        failChecksum();
                    }
                    if (zzi == -1) {
                        failChecksum();
                    }
                    bsBuff = bsBuff << 8 | zzi & 0xff;
                    bsLive += 8;
                }

                int bit = bsBuff >> bsLive - 1 & 1;
                bsLive--;
                zvec = zvec << 1 | bit;
            }
        }

        int nextSym = symbolAt(table, zn, zvec, eob);

        while (true) {
            if (nextSym == eob) {
                break;
            }
            // Zero-run symbols form a count in bijective base 2: 0 adds n, 1 adds 2n, n doubles
            // each step, and 1 is added at the end; e.g. 1 then 0 gives -1 + 2 + 2 = 3, plus 1 = 4
            // copies.
            if (nextSym == 0 || nextSym == 1) {

                int s = -1;
                int n = 1;
                do {

                    if (n > limitLast) {
                        throwBadBlock();
                    }
                    int p = nextSym;
                    if (p == 0) {
                        s += n;
                    } else if (p == 1) {
                        s += 2 * n;
                    }
                    n *= 2;

                    if (groupPos == 0) {
                        groupNo++;
                        groupPos = 50;
                    }
                    groupPos--;

                    if (groupNo >= selectorCount) {
                        throwBadBlock();
                    }
                    table = selector[groupNo];
                    zn = minLens[table];
                    zvec = readBits(zn);
                    while (zvec > limit[table][zn]) {
                        zn++;
                        if (zn > 20) {
                            throwBadBlock();
                        }
                        {
                            while (bsLive < 1) {
                                int zzi = in.read();

                                if (zzi == -1) {
                                    failChecksum();
                                }

                                bsBuff = bsBuff << 8 | zzi & 0xff;
                                bsLive += 8;
                            }

                            int bit = bsBuff >> bsLive - 1 & 1;
                            bsLive--;
                            zvec = zvec << 1 | bit;
                        }
                    }
                    nextSym = symbolAt(table, zn, zvec, eob);
                } while (nextSym == 0 || nextSym == 1);

                s++;
                if (lastIndex + s >= limitLast) {
                    throwBadBlock();
                }
                // A run repeats the byte at the front of the move-to-front list, and the list is
                // left unchanged.
                char ch1 = seqToUnseq[mtfOrder[0]];
                unzftab[ch1] += s;

                Arrays.fill(ll8, lastIndex + 1, lastIndex + 1 + s, ch1);
                lastIndex += s;

                if (lastIndex >= limitLast) {
                    throwBadBlock();
                }
            } else {

                // Symbol k above 1 takes move-to-front position k-1 and moves that entry to the
                // front; e.g. list [5,9,2,...] with symbol 3 takes index 2 and leaves [2,5,9,...].
                lastIndex++;

                if (lastIndex >= limitLast) {
                    throwBadBlock();
                }

                int seqIndex = mtfOrder[nextSym - 1];
                unzftab[seqToUnseq[seqIndex]]++;
                ll8[lastIndex] = seqToUnseq[seqIndex];

                System.arraycopy(mtfOrder, 0, mtfOrder, 1, nextSym - 1);
                mtfOrder[0] = seqIndex;

                if (groupPos == 0) {
                    groupNo++;
                    groupPos = 50;
                }

                groupPos--;

                if (groupNo >= selectorCount) {
                    throwBadBlock();
                }
                table = selector[groupNo];
                zn = minLens[table];
                zvec = readBits(zn);
                while (zvec > limit[table][zn]) {
                    zn++;
                    if (zn > 20) {
                        throwBadBlock();
                    }
                    {
                        while (bsLive < 1) {
                            int zzi = in.read();
                            if (zzi == -1) {
                                failChecksum();
                            }
                            bsBuff = bsBuff << 8 | zzi & 0xff;
                            bsLive += 8;
                        }
                        int bit = bsBuff >> bsLive - 1 & 1;
                        bsLive--;
                        zvec = zvec << 1 | bit;
                    }
                }

                nextSym = symbolAt(table, zn, zvec, eob);
            }
        }
        // undoBwt starts at tt[origPtr], so it must name a filled position.
        if (origPtr < 0 || origPtr > lastIndex) {
            throwBadBlock();
        }
    }

    /**
     * Turns a code of length zn into a symbol through base and perm, rejecting indexes outside
     * perm and symbols above end of block.
     */
    private int symbolAt(int group, int zn, int zvec, int eob) {
        int index = zvec - base[group][zn];
        if (index < 0 || index >= perm[group].length) {
            throwBadBlock();
        }
        int sym = perm[group][index];
        if (sym < 0 || sym > eob) {
            throwBadBlock();
        }
        return sym;
    }

    /**
     * Counting sort: CFTab[c] becomes the number of block bytes below c, then each position i
     * holding byte c goes to tt[CFTab[c]++], keeping order among equal bytes; output follows tt
     * from tt[origPtr]. E.g. ll8 holding b, a gives CFTab a=0, b=1 and tt = [1, 0].
     */
    private void undoBwt() {
        int[] CFTab = new int[257];
        CFTab[0] = 0;

        for (bwtIndex = 1; bwtIndex <= 256; bwtIndex++) {
            CFTab[bwtIndex] = unzftab[bwtIndex - 1];
        }

        for (bwtIndex = 1; bwtIndex <= 256; bwtIndex++) {
            CFTab[bwtIndex] += CFTab[bwtIndex - 1];
        }

        for (bwtIndex = 0; bwtIndex <= lastIndex; bwtIndex++) {
            char ch = ll8[bwtIndex];
            tt[CFTab[ch]] = bwtIndex;
            CFTab[ch]++;
        }

        CFTab = null;

        tPos = tt[origPtr];
        runLength = 0;
        nblockUsed = 0;
        // 256 equals no byte value, so the first output byte never continues a run.
        lastByte = 256;
        if (blockRandomised) {
            rNToGo = 0;
            rTPos = 0;
            decodeRandomised();
        } else {
            decodePlain();
        }
    }

    /**
     * Like decodePlain, but reloads rNToGo from RandomizationTable.NUMBERS when it is 0,
     * decrements it, and flips the byte's low bit when it has reached 1.
     */
    private void decodeRandomised() {
        if (nblockUsed <= lastIndex) {
            chPrev = lastByte;
            lastByte = ll8[tPos];
            tPos = tt[tPos];
            if (rNToGo == 0) {
                rNToGo = RandomizationTable.NUMBERS[rTPos];
                rTPos++;
                if (rTPos == 512) {
                    rTPos = 0;
                }
            }
            rNToGo--;
            lastByte ^= rNToGo != 1 ? '\0' : '\001';
            nblockUsed++;

            currentChar = lastByte;
            currentState = RAND_PART_B_STATE;
            crc.update(lastByte);
        } else {
            updateChecksum();
            readBlockOrEnd();
            undoBwt();
        }
    }

    /**
     * Takes the next byte of the walk into lastByte and currentChar and adds it to the CRC; once
     * nblockUsed passes lastIndex it checks the block CRC and moves on to the next block or the
     * end marker.
     */
    private void decodePlain() {

        if (nblockUsed <= lastIndex) {

            chPrev = lastByte;
            lastByte = ll8[tPos];
            tPos = tt[tPos];

            nblockUsed++;

            currentChar = lastByte;
            currentState = NO_RAND_PART_B_STATE;
            crc.update(lastByte);
        } else {
            updateChecksum();
            readBlockOrEnd();
            undoBwt();
        }
    }

    /**
     * Same run logic as plainRunStart, with the repeat count also passing through the
     * randomisation countdown.
     */
    private void randomisedRunStart() {
        if (lastByte != chPrev) {
            currentState = RAND_PART_A_STATE;
            runLength = 1;
            decodeRandomised();
        } else {
            runLength++;
            if (runLength >= 4) {
                repeatCount = ll8[tPos];
                tPos = tt[tPos];
                if (rNToGo == 0) {
                    rNToGo = RandomizationTable.NUMBERS[rTPos];
                    rTPos++;
                    if (rTPos == 512) {
                        rTPos = 0;
                    }
                }
                rNToGo--;
                repeatCount ^= rNToGo != 1 ? '\0' : '\001';
                repeatsEmitted = 0;
                currentState = RAND_PART_C_STATE;
                randomisedRunOutput();
            } else {
                currentState = RAND_PART_A_STATE;
                decodeRandomised();
            }
        }
    }

    private void randomisedRunOutput() {

        // Emits the repeated byte repeatCount more times before resuming normal decoding.
        if (repeatsEmitted < repeatCount) {
            currentChar = lastByte;
            crc.update(lastByte);
            repeatsEmitted++;
        } else {
            currentState = RAND_PART_A_STATE;
            nblockUsed++;
            runLength = 0;
            decodeRandomised();
        }
    }

    /**
     * After four equal bytes the next block entry is a repeat count for plainRunOutput; e.g. A A A
     * A followed by 3 gives seven A's. A differing byte resets runLength to 1.
     */
    private void plainRunStart() {
        if (lastByte != chPrev) {
            currentState = NO_RAND_PART_A_STATE;
            runLength = 1;
            decodePlain();
        } else {
            runLength++;
            if (runLength >= 4) {
                repeatCount = ll8[tPos];
                tPos = tt[tPos];
                currentState = NO_RAND_PART_C_STATE;
                repeatsEmitted = 0;
                plainRunOutput();
            } else {
                currentState = NO_RAND_PART_A_STATE;
                decodePlain();
            }
        }
    }

    /**
     * Emits lastByte until repeatsEmitted reaches repeatCount, then counts the used count entry in
     * nblockUsed and resumes normal decoding with runLength 0.
     */
    private void plainRunOutput() {
        if (repeatsEmitted < repeatCount) {
            currentChar = lastByte;
            crc.update(lastByte);
            repeatsEmitted++;
        } else {
            currentState = NO_RAND_PART_A_STATE;
            nblockUsed++;
            runLength = 0;
            decodePlain();
        }
    }

    /**
     * Allocates ll8 and tt with 100000 times value entries, and value 0 keeps the existing
     * buffers; its only caller, readBlockStart, passes 1 to 9.
     */
    private void setBlockSize(int value) {

        if (0 <= value && value <= 9 && 0 <= blockSize100k && blockSize100k > 9) {}
        blockSize100k = value;
        if (value == 0) {
            return;
        }
        int len = 100000 * value;
        ll8 = new char[len];
        tt = new int[len];
    }

    private int lastIndex;

    /**
     * Number of selectors kept for the block; each group number must stay below it.
     */
    private int selectorCount;

}
