/*
 * Kawa's WrongType extends WrappedException, not IllegalArgumentException.
 */
package gnu.mapping;

/** Stand-in for the Kawa runtime's WrongType: argument n of a procedure has the wrong type. */
public class WrongType extends IllegalArgumentException {
  public WrongType(ClassCastException cause, String procname, int n, Object arg) {
    super("argument " + n + " to " + procname + " has the wrong type: " + arg, cause);
  }
}
