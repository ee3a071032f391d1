/*
 * Kawa's ModuleBody also has apply3, applyN, match3 and matchN; here three arguments, or more than
 * four, are always refused.
 */
package gnu.expr;

import gnu.mapping.CallContext;

/** Stand-in for the Kawa runtime's ModuleBody: the fallbacks for a selector or an argument count that a frame does not take. */
public abstract class ModuleBody {
  /** Refuses a call; its low bits, zero, name no argument, so the count is wrong. */
  static final int NO_MATCH = 0xfff10000;

  static IllegalArgumentException refuse(ModuleMethod method) {
    return new IllegalArgumentException("wrong number of arguments to " + method.name);
  }

  public Object apply0(ModuleMethod method) throws Throwable { throw refuse(method); }
  public Object apply1(ModuleMethod method, Object arg) throws Throwable { throw refuse(method); }
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable { throw refuse(method); }
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable { throw refuse(method); }
  public int match0(ModuleMethod method, CallContext context) { return NO_MATCH; }
  public int match1(ModuleMethod method, Object arg, CallContext context) { return NO_MATCH; }
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) { return NO_MATCH; }
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) { return NO_MATCH; }
}
