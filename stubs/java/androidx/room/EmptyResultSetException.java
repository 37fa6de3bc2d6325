// A small stand-in for androidx.room:room-rxjava2 (its androidx.room.EmptyResultSetException),
// written here because that artifact is not served.
package androidx.room;

/**
 * Thrown by a query that must return a row (a Single of one item) when it returns none.
 */
public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
