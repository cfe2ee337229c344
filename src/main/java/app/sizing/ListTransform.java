/*
 * One operation that maps an ArrayList to a new ArrayList.
 */
package app.sizing;

import java.util.ArrayList;

public interface ListTransform {
    public ArrayList apply(ArrayList subList);
}
