package gnu.mapping;

import gnu.expr.ModuleMethod;

/** Stand-in for the Kawa runtime's CallContext: what a match stores for the apply that follows. */
public class CallContext {
  public ModuleMethod proc;
  public int pc;
  public Object value1, value2, value3, value4;
}
