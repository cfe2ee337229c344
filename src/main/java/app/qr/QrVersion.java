/*
 * Defines a fixed table of 48 symbol versions, numbered 1 to 48. Each version has a width and
 * height, align sizes and an error-correction block layout. Each version works out its total
 * codeword count once, in the constructor, from that layout, and prints as its number. Entries 1
 * to 24 are square, with width equal to height; entries 25 to 48 all have a width smaller than
 * their height.
 */
package app.qr;

import androidx.appcompat.app.i_2;

import app.codec.EcBlock;

public final class QrVersion {
    /**
     * Each entry's number equals its array index plus one, so VERSIONS[number - 1] finds it, and
     * the table order must keep that. Entry 24 is the only one built from two EcBlock groups, with
     * no separate codeword count passed in.
     */
    public static final QrVersion[] VERSIONS = {new QrVersion(1, 10, 10, 8, 8, new i_2(5, new EcBlock(1, 3))), new QrVersion(2, 12, 12, 10, 10, new i_2(7, new EcBlock(1, 5))), new QrVersion(3, 14, 14, 12, 12, new i_2(10, new EcBlock(1, 8))), new QrVersion(4, 16, 16, 14, 14, new i_2(12, new EcBlock(1, 12))), new QrVersion(5, 18, 18, 16, 16, new i_2(14, new EcBlock(1, 18))), new QrVersion(6, 20, 20, 18, 18, new i_2(18, new EcBlock(1, 22))), new QrVersion(7, 22, 22, 20, 20, new i_2(20, new EcBlock(1, 30))), new QrVersion(8, 24, 24, 22, 22, new i_2(24, new EcBlock(1, 36))), new QrVersion(9, 26, 26, 24, 24, new i_2(28, new EcBlock(1, 44))), new QrVersion(10, 32, 32, 14, 14, new i_2(36, new EcBlock(1, 62))), new QrVersion(11, 36, 36, 16, 16, new i_2(42, new EcBlock(1, 86))), new QrVersion(12, 40, 40, 18, 18, new i_2(48, new EcBlock(1, 114))), new QrVersion(13, 44, 44, 20, 20, new i_2(56, new EcBlock(1, 144))), new QrVersion(14, 48, 48, 22, 22, new i_2(68, new EcBlock(1, 174))), new QrVersion(15, 52, 52, 24, 24, new i_2(42, new EcBlock(2, 102))), new QrVersion(16, 64, 64, 14, 14, new i_2(56, new EcBlock(2, 140))), new QrVersion(17, 72, 72, 16, 16, new i_2(36, new EcBlock(4, 92))), new QrVersion(18, 80, 80, 18, 18, new i_2(48, new EcBlock(4, 114))), new QrVersion(19, 88, 88, 20, 20, new i_2(56, new EcBlock(4, 144))), new QrVersion(20, 96, 96, 22, 22, new i_2(68, new EcBlock(4, 174))), new QrVersion(21, 104, 104, 24, 24, new i_2(56, new EcBlock(6, 136))), new QrVersion(22, 120, 120, 18, 18, new i_2(68, new EcBlock(6, 175))), new QrVersion(23, 132, 132, 20, 20, new i_2(62, new EcBlock(8, 163))), new QrVersion(24, 144, 144, 22, 22, new i_2(new EcBlock(8, 156), new EcBlock(2, 155))), new QrVersion(25, 8, 18, 6, 16, new i_2(7, new EcBlock(1, 5))), new QrVersion(26, 8, 32, 6, 14, new i_2(11, new EcBlock(1, 10))), new QrVersion(27, 12, 26, 10, 24, new i_2(14, new EcBlock(1, 16))), new QrVersion(28, 12, 36, 10, 16, new i_2(18, new EcBlock(1, 22))), new QrVersion(29, 16, 36, 14, 16, new i_2(24, new EcBlock(1, 32))), new QrVersion(30, 16, 48, 14, 22, new i_2(28, new EcBlock(1, 49))), new QrVersion(31, 8, 48, 6, 22, new i_2(15, new EcBlock(1, 18))), new QrVersion(32, 8, 64, 6, 14, new i_2(18, new EcBlock(1, 24))), new QrVersion(33, 8, 80, 6, 18, new i_2(22, new EcBlock(1, 32))), new QrVersion(34, 8, 96, 6, 22, new i_2(28, new EcBlock(1, 38))), new QrVersion(35, 8, 120, 6, 18, new i_2(32, new EcBlock(1, 49))), new QrVersion(36, 8, 144, 6, 22, new i_2(36, new EcBlock(1, 63))), new QrVersion(37, 12, 64, 10, 14, new i_2(27, new EcBlock(1, 43))), new QrVersion(38, 12, 88, 10, 20, new i_2(36, new EcBlock(1, 64))), new QrVersion(39, 16, 64, 14, 14, new i_2(36, new EcBlock(1, 62))), new QrVersion(40, 20, 36, 18, 16, new i_2(28, new EcBlock(1, 44))), new QrVersion(41, 20, 44, 18, 20, new i_2(34, new EcBlock(1, 56))), new QrVersion(42, 20, 64, 18, 14, new i_2(42, new EcBlock(1, 84))), new QrVersion(43, 22, 48, 20, 22, new i_2(38, new EcBlock(1, 72))), new QrVersion(44, 24, 48, 22, 22, new i_2(41, new EcBlock(1, 80))), new QrVersion(45, 24, 64, 22, 14, new i_2(46, new EcBlock(1, 108))), new QrVersion(46, 26, 40, 24, 18, new i_2(38, new EcBlock(1, 70))), new QrVersion(47, 26, 48, 24, 22, new i_2(42, new EcBlock(1, 90))), new QrVersion(48, 26, 64, 24, 14, new i_2(50, new EcBlock(1, 118)))};
    /**
     * Pairs a per-block error-correction codeword count (field a) with an array of EcBlock groups
     * (field b); the constructor reads both.
     */
    public final i_2 ecBlocks;
    public final int alignHeight;
    public final int alignWidth;
    public final int height;
    public final int number;
    /**
     * The sum, over all blocks, of data codewords plus error-correction codewords, fixed at
     * construction.
     */
    public final int totalCodewords;
    public final int width;

    public QrVersion(int number, int width, int height, int alignWidth, int alignHeight, i_2 ecBlocks) {
        this.number = number;
        this.width = width;
        this.height = height;
        this.alignWidth = alignWidth;
        this.alignHeight = alignHeight;
        this.ecBlocks = ecBlocks;
        // The same value of a is added to every group's data codewords, so all groups share one
        // error-correction size per block.
        int ecCodewords = ecBlocks.a;
        int total = 0;
        for (EcBlock block : (EcBlock[]) ecBlocks.b) {
            // Each group adds (data codewords + a) times its block count. For example, a group
            // reporting 2 blocks of 102 data codewords with a = 42 adds (102 + 42) * 2 = 288.
            total += (block.getDataCodewords() + ecCodewords) * block.getCount();
        }
        this.totalCodewords = total;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.number);
    }
}
