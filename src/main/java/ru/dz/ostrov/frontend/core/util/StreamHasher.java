/*
 * Computes a 512-bit digest by running a tweaked 64-byte block transform over an eight-word chain
 * state. The static initializer fills the modulo tables and builds PRECOMPUTED, whose private
 * constructor processes a configuration block. The public constructor copies that state, counter
 * and tweak, so each new instance starts after configuration. hash absorbs message bytes through
 * the buffer; finish then processes the held-back last block and runs one output block whose state
 * becomes the digest.
 */
package ru.dz.ostrov.frontend.core.util;

import java.util.Arrays;

/**
 * Потоковая хэш-функция с 512-битным состоянием и 64-байтными блоками
 * (блочный шифр с подстройкой в цепочке).
 **/
public class StreamHasher {

	/**
	 * These are used in order by the 32 rotate steps of each round-loop pass; every amount lies
	 * between 1 and 63, so rotateXor never shifts by 64.
	 */
	private static final int ROTATION_1 = 38;

	private static final int ROTATION_2 = 30;

	private static final int ROTATION_3 = 50;

	private static final int ROTATION_4 = 53;

	private static final int ROTATION_5 = 48;

	private static final int ROTATION_6 = 20;

	private static final int ROTATION_7 = 43;

	private static final int ROTATION_8 = 31;

	private static final int ROTATION_9 = 34;

	private static final int ROTATION_10 = 14;

	private static final int ROTATION_11 = 15;

	private static final int ROTATION_12 = 27;

	private static final int ROTATION_13 = 26;

	private static final int ROTATION_14 = 12;

	private static final int ROTATION_15 = 58;

	private static final int ROTATION_16 = 7;

	private static final int ROTATION_17 = 33;

	private static final int ROTATION_18 = 49;

	private static final int ROTATION_19 = 8;

	private static final int ROTATION_20 = 42;

	private static final int ROTATION_21 = 39;

	private static final int ROTATION_22 = 27;

	private static final int ROTATION_23 = 41;

	private static final int ROTATION_24 = 14;

	private static final int ROTATION_25 = 29;

	private static final int ROTATION_26 = 26;

	private static final int ROTATION_27 = 11;

	private static final int ROTATION_28 = 9;

	private static final int ROTATION_29 = 33;

	private static final int ROTATION_30 = 51;

	private static final int ROTATION_31 = 39;

	private static final int ROTATION_32 = 35;

	private static final long CONFIG_ID = 5154883667L;

	private static final long SIGN_BIT = -9223372036854775808L;

	private static final long BIT_62 = 4611686018427387904L;

	private static final long BIT_55 = 0x80000000000000L;

	private static final long VALUE_56 = 56;

	private static final long BIT_58 = 288230376151711744L;

	private static final long TYPE_CONFIG = 3458764513820540928L;

	private static final long TYPE_OUTPUT = 4539628424389459968L;

	private static final int WORD_BYTES = 8;

	private static final int BLOCK_BYTES = 8*WORD_BYTES;

	private static final int TABLE_SIZE = 9*WORD_BYTES;

	private static final long ALTERNATING_BITS = 6148914691236517205L;

	private static final int[] MOD3_TABLE = new int[TABLE_SIZE];

	private static final int[] MOD9_TABLE = new int[TABLE_SIZE];

	private static StreamHasher PRECOMPUTED;

	private int hashBits;

	/**
	 * initTweak sets a type code plus BIT_62, which processBlocks clears after each block, so only
	 * the first block after a reset carries it. finish adds SIGN_BIT for the last block, and hash
	 * adds BIT_55 for a message ending mid-byte.
	 */
	private long tweak;

	private int bufferPos;

	private long[] chainState = new long[8];

	private byte[] buffer = new byte[BLOCK_BYTES];

	private long byteCount;

	/**
	 * Holds the count, the tweak and their XOR, with the first two repeated so that index
	 * rowMod3+2, at most 4, needs no wrap.
	 */
	private long[] tweakScratch = new long[5];

	/**
	 * Holds the eight chain words, then a ninth word XORing them all with ALTERNATING_BITS, then
	 * the chain words again, so the key window from rowMod9 (0 to 8) reaches at most index 16.
	 */
	private long[] keyScratch = new long[17];

	static {
		for(int i = 0;i < MOD3_TABLE.length;i++) {
			MOD3_TABLE[i]=i%3;
			MOD9_TABLE[i]=i%9;
		}
		PRECOMPUTED = new StreamHasher(512);
	}
	/**
	 * Writes CONFIG_ID and hashBitCount as two little-endian words into the buffer and processes
	 * them as one block with SIGN_BIT set, counted as 32 bytes. It then resets the counter and
	 * tweak to TYPE_CONFIG for the message.
	 */
	private StreamHasher(int hashBitCount) {
		this.hashBits = hashBitCount;
		initTweak(SIGN_BIT|BIT_58);
		long[] w = new long[] { CONFIG_ID, hashBitCount };
		writeLongs(this.buffer, w, 16);
		processBlocks(this.buffer, 0, 1, 32);
		initTweak(TYPE_CONFIG);
	}

	public StreamHasher() {
		this.hashBits = PRECOMPUTED.hashBits;
		this.byteCount = PRECOMPUTED.byteCount;
		this.tweak = PRECOMPUTED.tweak;
		System.arraycopy(PRECOMPUTED.chainState, 0, this.chainState, 0, this.chainState.length);
	}

	public void hash(byte[] msg, int bitCount, byte[] digest) {
		int byteCount = bitCount>>>3;
		// A partial last byte is padded in msg itself. For example, bitCount 12 gives byteCount 1
		// and mask 8, so msg[1] keeps bits 7 to 4, gets bit 3 set and loses bits 2 to 0, and 2
		// bytes are absorbed.
		if ((bitCount&7)!=0) {
			int mask = 1<<(7-(bitCount&7));
			msg[byteCount]=(byte)(msg[byteCount]&-mask|mask);
			byteCount++;
		}
		absorb(msg, byteCount);
		if ((bitCount&7)!=0) {
			this.tweak|=BIT_55;
		}
		// digest must hold at least 64 bytes.
		finish(digest);
	}

	private void absorb(byte[] msg, int len) {
		int pos = 0;
		// The strict test and (len-1)/64 always leave at least one byte in the buffer for finish.
		// For example, 128 bytes into an empty buffer process one block and leave 64 buffered.
		if (len+this.bufferPos>BLOCK_BYTES) {
			if (this.bufferPos!=0) {
				int n = BLOCK_BYTES-this.bufferPos;
				if (n!=0) {
					System.arraycopy(msg, 0, this.buffer, this.bufferPos, n);
					len-=n;
					pos+=n;
					this.bufferPos+=n;
				}
				processBlocks(this.buffer, 0, 1, BLOCK_BYTES);
				this.bufferPos=0;
			}
			if (len>BLOCK_BYTES) {
				int n = (len-1)/BLOCK_BYTES;
				processBlocks(msg, pos, n, BLOCK_BYTES);
				len-=n*BLOCK_BYTES;
				pos+=n*BLOCK_BYTES;
			}
		}
		if (len!=0) {
			System.arraycopy(msg, pos, this.buffer, this.bufferPos, len);
			this.bufferPos+=len;
		}
	}

	private void finish(byte[] hash) {
		this.tweak|=SIGN_BIT;
		if (this.bufferPos<BLOCK_BYTES) {
			Arrays.fill(this.buffer, this.bufferPos, BLOCK_BYTES, (byte)0);
		}
		// The tail is zero-padded, but the counter grows only by bufferPos, the real byte count.
		processBlocks(this.buffer, 0, 1, this.bufferPos);
		Arrays.fill(this.buffer, (byte)0);
		// In the output stage, a zeroed block under TYPE_OUTPUT, counted as 8 bytes, transforms
		// the state once more; (hashBits+7)>>3 gives 64 bytes to write.
		initTweak(SIGN_BIT|TYPE_OUTPUT);
		processBlocks(this.buffer, 0, 1, 8);
		writeLongs(hash, this.chainState, (this.hashBits+7)>>3);
	}

	private void initTweak(long type) {
		this.byteCount=0L;
		this.tweak=BIT_62|type;
	}

	/**
	 * For each block, adds bytes to byteCount and derives the tweak and key words from the current
	 * chain. It loads the eight little-endian block words into chain and the working words, runs
	 * nine passes of 32 mix steps, then XORs the result into chain.
	 */
	private void processBlocks(byte[] block, int off, int blocks, int bytes) {
		while (blocks-->0) {
			long[] tweaks = this.tweakScratch;
			long x0;
			long x1;
			long x2;
			long x3;
			long x4;
			long x5;
			long x6;
			long x7;
			this.byteCount+=bytes;
			int[] mod3Table = MOD3_TABLE;
			int[] mod9Table = MOD9_TABLE;
			tweaks[3]=tweaks[0]=this.byteCount;
			tweaks[4]=tweaks[1]=this.tweak;
			tweaks[2]=this.byteCount^this.tweak;
			long[] chain = this.chainState;
			long[] keys = this.keyScratch;
			System.arraycopy(chain, 0, keys, 0, 8);
			System.arraycopy(chain, 0, keys, 9, 8);
			keys[8]=ALTERNATING_BITS^chain[0]^chain[1]^chain[2]^chain[3]^chain[4]^chain[5]^chain[6]^chain[7];
			x0=(chain[0]=readLong(block,off))+keys[0];
			x1=(chain[1]=readLong(block,off+8))+keys[1];
			x2=(chain[2]=readLong(block,off+16))+keys[2];
			x3=(chain[3]=readLong(block,off+24))+keys[3];
			x4=(chain[4]=readLong(block,off+32))+keys[4];
			x5=(chain[5]=readLong(block,off+40))+keys[5]+this.byteCount;
			x6=(chain[6]=readLong(block,off+48))+keys[6]+this.tweak;
			x7=(chain[7]=readLong(block,off+56))+keys[7];
			// round takes the odd values 1 to 17, so rowMod9 runs 1,3,5,7,0,2,4,6,8 to choose the
			// key window, while round and round+1 are added to x7.
			for (int round = 1;round<=18;round+=2) {
				int rowMod9 = mod9Table[round];
				int rowMod3 = mod3Table[round];
				x1=rotateXor(x1, ROTATION_1, x0+=x1);
				x3=rotateXor(x3, ROTATION_2, x2+=x3);
				x5=rotateXor(x5, ROTATION_3, x4+=x5);
				x7=rotateXor(x7, ROTATION_4, x6+=x7);
				x1=rotateXor(x1, ROTATION_5, x2+=x1);
				x7=rotateXor(x7, ROTATION_6, x4+=x7);
				x5=rotateXor(x5, ROTATION_7, x6+=x5);
				x3=rotateXor(x3, ROTATION_8, x0+=x3);
				x1=rotateXor(x1, ROTATION_9, x4+=x1);
				x3=rotateXor(x3, ROTATION_10, x6+=x3);
				x5=rotateXor(x5, ROTATION_11, x0+=x5);
				x7=rotateXor(x7, ROTATION_12, x2+=x7);
				x1=rotateXor(x1, ROTATION_13, x6+=x1)+keys[rowMod9+1];
				x7=rotateXor(x7, ROTATION_14, x0+=x7)+keys[rowMod9+7]+round;
				x5=rotateXor(x5, ROTATION_15, x2+=x5)+keys[rowMod9+5]+tweaks[rowMod3];
				x3=rotateXor(x3, ROTATION_16, x4+=x3)+keys[rowMod9+3];
				x1=rotateXor(x1, ROTATION_17, x0+=x1+keys[rowMod9]);
				x3=rotateXor(x3, ROTATION_18, x2+=x3+keys[rowMod9+2]);
				x5=rotateXor(x5, ROTATION_19, x4+=x5+keys[rowMod9+4]);
				x7=rotateXor(x7, ROTATION_20, x6+=x7+keys[rowMod9+6]+tweaks[rowMod3+1]);
				x1=rotateXor(x1, ROTATION_21, x2+=x1);
				x7=rotateXor(x7, ROTATION_22, x4+=x7);
				x5=rotateXor(x5, ROTATION_23, x6+=x5);
				x3=rotateXor(x3, ROTATION_24, x0+=x3);
				x1=rotateXor(x1, ROTATION_25, x4+=x1);
				x3=rotateXor(x3, ROTATION_26, x6+=x3);
				x5=rotateXor(x5, ROTATION_27, x0+=x5);
				x7=rotateXor(x7, ROTATION_28, x2+=x7);
				x1=rotateXor(x1, ROTATION_29, x6+=x1)+keys[rowMod9+2];
				x7=rotateXor(x7, ROTATION_30, x0+=x7)+keys[rowMod9+8]+round+1;
				x5=rotateXor(x5, ROTATION_31, x2+=x5)+keys[rowMod9+6]+tweaks[rowMod3+1];
				x3=rotateXor(x3, ROTATION_32, x4+=x3)+keys[rowMod9+4];
				x0+=keys[rowMod9+1];
				x2+=keys[rowMod9+3];
				x4+=keys[rowMod9+5];
				x6+=keys[rowMod9+7]+tweaks[rowMod3+2];
			}
			chain[0]^=x0;
			chain[1]^=x1;
			chain[2]^=x2;
			chain[3]^=x3;
			chain[4]^=x4;
			chain[5]^=x5;
			chain[6]^=x6;
			chain[7]^=x7;
			this.tweak&=~BIT_62;
			off+=BLOCK_BYTES;
		}
	}

	/**
	 * Rotates x left by n and XORs in the sum produced by the caller's +=.
	 */
	private long rotateXor(long x, int n, long xor) {
		return ((x<<n)|(x>>>(64-n))) ^ xor;
	}

	/**
	 * Writes little-endian, one whole word at a time, so a count not divisible by 8 is rounded up
	 * to a full word.
	 */
	private void writeLongs(byte[] dst, long[] src, int byteCount) {
		int n = 0;
		for (int i=0;n<byteCount;i++) {
			long x = src[i];
			dst[n]=(byte)x;
			dst[n+1]=(byte)(x>>8);
			dst[n+2]=(byte)(x>>16);
			dst[n+3]=(byte)(x>>24);
			dst[n+4]=(byte)(x>>32);
			dst[n+5]=(byte)(x>>40);
			dst[n+6]=(byte)(x>>48);
			dst[n+7]=(byte)(x>>56);
			n+=8;
		}
	}

	/**
	 * The low four bytes are summed as an int and masked to undo sign extension when byte 3 is
	 * 0x80 or more. The 255L on byte 7 makes the high half a long before it is shifted by 32.
	 */
	private long readLong(byte[] data, int offset) {
		return (((data[offset]&255)+
				((data[offset+1]&255)<<8)+
				((data[offset+2]&255)<<16)+
				((data[offset+3]&255)<<24)) & 0xFFFFFFFFL) +
			(
				((data[offset+4]&255)+
						((data[offset+5]&255)<<8)+
						((data[offset+6]&255)<<16)+
						((data[offset+7]&255L)<<24))
				<<32);
	}
}
