/*
 * Adapts a plain Comparator to Guava's Ordering: compare forwards to the wrapped comparator, and
 * equals, hashCode and toString defer to it too, so two instances wrapping equal comparators are
 * equal.
 */
package app.common;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorOrdering extends com.google.common.collect.Ordering implements Serializable {
  public final Comparator comparator;

  public ComparatorOrdering(Comparator comparator) {
    // Calling getClass() throws NullPointerException for a null comparator, so the failure happens
    // at construction instead of on first use.
    comparator.getClass();
    this.comparator = comparator;
  }

  @Override
  public final int compare(Object a, Object b) {
    return comparator.compare(a, b);
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ComparatorOrdering) {
      ComparatorOrdering that = (ComparatorOrdering) object;
      return this.comparator.equals(that.comparator);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return comparator.hashCode();
  }

  @Override
  public final String toString() {
    return comparator.toString();
  }

}
