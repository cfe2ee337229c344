/*
 * Immutable integer coordinate pair with value equality. hashCode XORs the coordinates, so (1,2)
 * and (2,1) both hash to 3.
 */
package app.pattern;

import app.core3.LogUtil2;

public class Point {
    public final int xCoord;
    public final int yCoord;

    public Point(int xCoord, int yCoord) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if (!(other instanceof Point)) {
            return false;
        }
        Point point = (Point) other;
        int otherX = point.xCoord;
        int otherY = point.yCoord;
        boolean same;
        if (this.xCoord == otherX && this.yCoord == otherY) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        // Equal points always hash alike, but points mirrored across the diagonal, and all points
        // with x equal to y (hash 0), collide.
        return this.xCoord ^ this.yCoord;
    }

    @Override
    public final String toString() {
        return LogUtil2.appendIntChar(new StringBuilder().append(this.xCoord).append("("), this.yCoord, ')');
    }
}
