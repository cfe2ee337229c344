/*
 * Reads lines from, and matches byte-string options against, an okio Buffer. readUtf8Line consumes
 * one line whose terminator position the caller has already found, dropping either "\n" or "\r\n".
 * select walks the Options trie across the buffer's circular segment list without consuming any
 * bytes. It reports which option the buffered data starts with, -1 for none, or -2 when
 * selectTruncated is set and the data ends before a decision. HEX_DIGITS holds the lowercase hex
 * alphabet as bytes.
 */
package app.codec;

import okio.Buffer;
import okio.Options;
import okio.Segment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class CodecUtilsKt {
    /**
     * Indexed by a nibble value 0..15 to get its ASCII hex digit, so index 10 gives 'a'.
     */
    public static final byte[] HEX_DIGITS;
    static {
        String hexChars = "0123456789abcdef";
        byte[] bytes = hexChars.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }
    /**
     * newlineIndex must be the offset of a '\n' in the buffer; for "ab\r\n" with newlineIndex 3,
     * byte 2 is 13, so the two bytes "ab" are read and two more are skipped.
     */
    public static final String readUtf8Line(Buffer bufferedSource, long newlineIndex) throws java.io.EOFException {
        Intrinsics.checkNotNullParameter(bufferedSource, "<this>");
        if (newlineIndex > 0 && bufferedSource.getByte(newlineIndex - 1) == 13) {
            // Read everything until '\r\n', then skip the '\r\n'.
            String result = bufferedSource. readUtf8(newlineIndex - 1 );
            bufferedSource.skip(2);
            return result;
        } else {
            // Read everything until '\n', which might be the last character in the stream.
            String result = bufferedSource.readUtf8(newlineIndex);
            bufferedSource.skip(1);
            return result;
        }
    }
    public static final int select(Buffer bufferedSource, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(bufferedSource, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = bufferedSource.head;
        if (head == null) {
            // An empty buffer has no byte to match, so the result is no option, or truncated if
            // the caller asked for that.
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        Segment segment = head;
        // Option index of the longest option that fully matched a prefix of the data seen so far;
        // this is returned once matching stops.
        int triePos = -1;
        int index = 0;
        outer:
        while (true) {
            int nodeOffset = index + 1;
            // Each node starts with a count (negative for a scan of that many bytes, positive for
            // a select among that many bytes), followed by the option index that ends at this
            // node, or -1.
            int trie = options.getTrie$okio()[index];
            index = nodeOffset + 1;
            int next = options.getTrie$okio()[nodeOffset];
            if (next != -1) {
                triePos = next;
            }
            // The data ran out during the previous step, so stop after this node's match has been
            // recorded.
            if (segment == null) {
                break;
            }
            int trieNext;
            int pos2;
            if (trie < 0) {
                // Scan node: every following byte must match in order.
                int scanOrSelectLimit = index + (trie * -1);
                while (true) {
                    pos2 = pos + 1;
                    int scanOrSelect = data[pos] & 255;
                    int index2 = index + 1;
                    if (scanOrSelect != options.getTrie$okio()[index]) {
                        return triePos;
                    }
                    boolean scanComplete = (index2 == scanOrSelectLimit);
                    if (pos2 == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        pos2 = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        // Wrapping back to head means the segment ring is exhausted: mid-scan this
                        // is truncation, while at scan end the next pass records the node and then
                        // stops.
                        if (segment == head) {
                            if (!scanComplete) break outer;
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        trieNext = options.getTrie$okio()[index2];
                        break;
                    }
                    pos = pos2;
                    index = index2;
                }
            } else {
                // Select node: pick the branch whose byte matches the current one.
                pos2 = pos + 1;
                int currentByte = data[pos] & 255;
                int scanTrie = index + trie;

                while (true) {
                    // None of the candidate bytes matched the current byte.
                    if (index == scanTrie) return triePos;

                    if (currentByte == options.getTrie$okio()[index]) {
                        trieNext = options.getTrie$okio()[index + trie];
                        if (pos2 == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            pos2 = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    index++;
                }
            }
            // A non-negative value is the matched option; a negative value is the next node's
            // offset, negated.
            if (trieNext >= 0) return trieNext;
            index = -trieNext;
            pos = pos2;
        }

        // We break when we hit the end of the buffer.
        return selectTruncated ? -2 : triePos;
    }
}
