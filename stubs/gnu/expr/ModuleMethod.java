/*
 * Kawa's ModuleMethod is a Procedure with apply0 to apply4 and applyN; here a single varargs apply
 * matches and then applies.
 */
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/** Stand-in for the Kawa runtime's ModuleMethod: a procedure that its module's frame routes by selector. */
public class ModuleMethod {
  public final ModuleBody module;
  public final int selector;
  public final String name;

  public ModuleMethod(ModuleBody module, int selector, String name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /** Matches the arguments first, then applies the procedure to what the match stored in the context. */
  public Object apply(Object... args) throws Throwable {
    CallContext context = new CallContext();
    int code = args.length == 0 ? module.match0(this, context)
        : args.length == 1 ? module.match1(this, args[0], context)
        : args.length == 2 ? module.match2(this, args[0], args[1], context)
        : args.length == 4 ? module.match4(this, args[0], args[1], args[2], args[3], context)
        : ModuleBody.NO_MATCH;
    int position = code & 0xffff;
    if (code < 0) {
      throw position == 0 ? ModuleBody.refuse(this) : new WrongType(null, name, position, args[position - 1]);
    }
    switch (context.pc) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, context.value1);
      case 2: return module.apply2(this, context.value1, context.value2);
      default: return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }
  }
}
