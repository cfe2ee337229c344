/*
 * Plain holder of four ints with a copy constructor that duplicates another instance field by
 * field; y is final, the rest can change.
 */
package app.audio2;

public final class IntQuad {

	public int x;

	public final int y;

	public int width;

	public int height;

	public IntQuad(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public IntQuad(IntQuad copyFrom) {
		this.x = copyFrom.x;
		this.y = copyFrom.y;
		this.width = copyFrom.width;
		this.height = copyFrom.height;
	}
}
