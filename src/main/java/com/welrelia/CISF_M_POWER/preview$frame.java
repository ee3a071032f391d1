/*
 * Routes Kawa procedure calls to the form object `preview` and to its static lambdas, choosing the
 * target by each ModuleMethod's `selector` number. The `match0`/`match1`/`match2`/`match4` methods
 * check argument types and record the arguments in a CallContext. The
 * `apply0`/`apply1`/`apply2`/`apply4` methods cast their arguments and invoke the target directly.
 * Both families share the `$main` field, and the selector numbers in the two families must stay in
 * step with each other and with the numbers given to the ModuleMethod objects. Any selector not
 * listed for a given arity falls through to the ModuleBody superclass.
 */
package com.welrelia.CISF_M_POWER;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class preview$frame extends ModuleBody {
  /**
   * Receives every instance-method call, such as `$define`, `preview$Initialize`, the button, ad
   * and timer handlers and the environment helpers. It must be set before any of those selectors
   * is applied, or the call throws NullPointerException. Static `preview.lambdaN` calls do not
   * touch it.
   */
  preview $main;

  /**
   * Handles zero-argument selectors 16 to 66, except 61 and 63, which only exist in the
   * one-argument tables. Some selectors call event handlers on `$main`, and the rest call static
   * lambdas on `preview`.
   */
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    switch (method.selector)
    {
      case 16:
        return preview.lambda2();
      case 17:
        // `$define` returns nothing, so `Values.empty` stands in as the procedure's result.
        this.$main.$define();
        return Values.empty;
      case 18:
        return preview.lambda3();
      case 19:
        return this.$main.preview$Initialize();
      case 20:
        return preview.lambda4();
      case 21:
        return preview.lambda5();
      case 22:
        return this.$main.AdMob_Banner1$AdLoaded();
      case 23:
        return preview.lambda6();
      case 24:
        return preview.lambda7();
      case 25:
        return preview.lambda8();
      case 26:
        return preview.lambda9();
      case 27:
        return preview.lambda10();
      case 28:
        return preview.lambda11();
      case 29:
        return preview.lambda12();
      case 30:
        return preview.lambda13();
      case 31:
        return preview.lambda14();
      case 32:
        return preview.lambda15();
      case 33:
        return preview.lambda16();
      case 34:
        return preview.lambda17();
      case 35:
        return preview.lambda18();
      case 36:
        return preview.lambda19();
      case 37:
        return this.$main.Button2$Click();
      case 38:
        return preview.lambda20();
      case 39:
        return preview.lambda21();
      case 40:
        return preview.lambda22();
      case 41:
        return preview.lambda23();
      case 42:
        return this.$main.Button1$Click();
      case 43:
        return preview.lambda24();
      case 44:
        return preview.lambda25();
      case 45:
        return preview.lambda26();
      case 46:
        return preview.lambda27();
      case 47:
        return preview.lambda28();
      case 48:
        return preview.lambda29();
      case 49:
        return this.$main.Button3$Click();
      case 50:
        return preview.lambda30();
      case 51:
        return preview.lambda31();
      case 52:
        return this.$main.Button5$Click();
      case 53:
        return preview.lambda32();
      case 54:
        return preview.lambda33();
      case 55:
        return this.$main.Button4$Click();
      case 56:
        return preview.lambda34();
      case 57:
        return preview.lambda35();
      case 58:
        return this.$main.AdMob_Banner2$AdLoaded();
      case 59:
        return preview.lambda36();
      case 60:
        return preview.lambda37();
      case 62:
        return this.$main.AdMob_Interstitial1$AdLoaded();
      case 64:
        return preview.lambda38();
      case 65:
        return preview.lambda39();
      case 66:
        return this.$main.Clock1$Timer();
      }
    // Any selector not matched above, including one-argument selectors such as 61, is left to
    // ModuleBody's own `apply0`.
    return super.apply0(method);
  }
  
  /**
   * Each typed case casts inside try/catch and turns a ClassCastException into a WrongType. The
   * WrongType carries the procedure's Scheme-style name and argument position 1. For example,
   * applying selector 6 to a String reports "is-bound-in-form-environment", argument 1.
   */
  public Object apply1(ModuleMethod method, Object arg)
    throws Throwable
  {
    switch (method.selector)
    {
    case 1: 
      {
        Bundle bundle;
        try {
          // A null `arg` passes this cast, so `onCreate` can receive null here, whereas `match1`
          // rejects null through `instanceof`.
          bundle = (Bundle)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "onCreate", 1, arg);
        }
        this.$main.onCreate(bundle);
        return Values.empty;
      }
    case 2: 
      // Untyped cases pass the argument through as Object with no check.
      this.$main.androidLogForm(arg);
      return Values.empty;
    case 4: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        }
        return this.$main.lookupInFormEnvironment(symbol);
      }
    case 6: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        }
        // The boolean result is boxed into the shared Boolean constants because `apply1` must
        // return an Object.
        if (this.$main.isBoundInFormEnvironment(symbol)) {
          return Boolean.TRUE;
        }
        return Boolean.FALSE;
      }
    case 11: 
      this.$main.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 12: 
      this.$main.sendError(arg);
      return Values.empty;
    case 13: 
      this.$main.processException(arg);
      return Values.empty;
    case 61: 
      // The two event handlers taking one argument return their own result, not `Values.empty`.
      return this.$main.AdMob_Interstitial1$AdFailedToLoad(arg);
    case 63: 
      return this.$main.Notifier1$AfterChoosing(arg);
    }
    return super.apply1(method, arg);
  }
  
  /**
   * Selector 4 also appears in `apply1`. The number of arguments decides whether the one-argument
   * or two-argument `lookupInFormEnvironment` overload runs. Cases are matched by value, so their
   * order in the switch has no effect.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    throws Throwable
  {
    switch (method.selector)
    {
    case 7: 
      {
        Symbol symbol;
        try {
          // Only the first argument is typed; `arg2` is stored or looked up as any Object.
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        }
        this.$main.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
    case 8: 
      this.$main.addToEvents(arg1, arg2);
      return Values.empty;
    case 15: 
      return this.$main.lookupHandler(arg1, arg2);
    case 3: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        this.$main.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
    case 4: 
      {
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return this.$main.lookupInFormEnvironment(symbol, arg2);
      }
    case 10: 
      this.$main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    }
    // Two-argument selectors not listed here fall through to the superclass.
    return super.apply2(method, arg1, arg2);
  }
  
  /**
   * Handles the two four-argument selectors. Selector 9 passes all four values to
   * `addToComponents` unchecked. Selector 14 casts each argument in turn, so the first bad cast
   * reports its own position, 1 to 4.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    switch (method.selector)
    {
    case 9: 
      this.$main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    case 14: 
      {
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String)arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        }
        Object[] eventArgs;
        try {
          // `arg4` must be an actual `Object[]`; a List or other sequence fails this cast with
          // position 4.
          eventArgs = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        // Like selector 6, the boolean from `dispatchEvent` is boxed so it can be returned as an
        // Object.
        if (this.$main.dispatchEvent(component, componentName, eventName, eventArgs)) {
          return Boolean.TRUE;
        }
        return Boolean.FALSE;
      }
    }
    return super.apply4(method, arg1, arg2, arg3, arg4);
  }
  
  /**
   * Accepts the same zero-argument selectors as `apply0`, and a selector added to one table needs
   * adding to the other. Each case stores the method in `context.proc` and sets `context.pc` to 0,
   * the number of arguments recorded. Returning 0 signals a successful match.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
    case 16: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 17: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 18: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 19: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 20: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 21: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 22: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 23: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 24: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 25: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 26: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 27: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 28: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 29: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 30: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 31: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 32: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 33: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 34: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 35: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 36: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 37: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 38: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 39: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 40: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 41: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 42: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 43: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 44: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 45: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 46: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 47: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 48: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 49: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 50: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 51: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 52: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 53: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 54: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 55: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 56: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 57: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 58: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 59: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 60: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 62: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 64: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 65: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 66: 
      context.proc = method;
      context.pc = 0;
      return 0;
    }
    // Unlisted selectors are left to the superclass to accept or reject.
    return super.match0(method, context);
  }
  
  /**
   * Type-checks the one-argument selectors with `instanceof` before recording the argument.
   * Because `instanceof` is false for null, a null Bundle or Symbol is rejected here even though
   * the cast in `apply1` would let it through.
   */
  public int match1(ModuleMethod method, Object arg, CallContext context)
  {
    switch (method.selector)
    {
    case 1: 
      if (!(arg instanceof Bundle)) {
        // A nonzero negative return means no match. The code differs by argument position: -786431
        // here for the first argument, -786430, -786429 and -786428 for the second to fourth in
        // `match4`.
        return -786431;
      }
      // Stores the argument, then sets `pc` to 1 to record that one value is held in the context.
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 2: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 4: 
      if (!(arg instanceof Symbol)) {
        return -786431;
      }
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 6: 
      if (!(arg instanceof Symbol)) {
        return -786431;
      }
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 11: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 12: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 13: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 61: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 63: 
      context.value1 = arg;
      context.proc = method;
      context.pc = 1;
      return 0;
    }
    // One-argument selectors not listed here are handled by the superclass.
    return super.match1(method, arg, context);
  }
  
  /**
   * Checks only the first argument's type, for selectors 7, 3 and 4. The second argument is always
   * stored as is, and `pc` is set to 2.
   */
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    switch (method.selector)
    {
    case 7: 
      if (!(arg1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 8: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 15: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 3: 
      if (!(arg1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    // This is the two-argument form of selector 4, matching the `apply2` case; the one-argument
    // form is checked in `match1`.
    case 4: 
      if (!(arg1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 10: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.proc = method;
      context.pc = 2;
      return 0;
    }
    // Two-argument selectors not listed here go to the superclass.
    return super.match2(method, arg1, arg2, context);
  }
  
  /**
   * Selector 9 records all four values unchecked. Selector 14 checks the arguments in order and
   * stops at the first mismatch. For example, a Component followed by an Integer returns -786430,
   * leaving `value1` already stored but `proc` and `pc` unset.
   */
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    switch (method.selector)
    {
    case 9: 
      context.value1 = arg1;
      context.value2 = arg2;
      context.value3 = arg3;
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    case 14: 
      if (!(arg1 instanceof Component)) {
        return -786431;
      }
      context.value1 = arg1;
      // Each later check runs only after the earlier argument has been stored, so a failure can
      // leave some values in the context.
      if (!(arg2 instanceof String)) {
        return -786430;
      }
      context.value2 = arg2;
      if (!(arg3 instanceof String)) {
        return -786429;
      }
      context.value3 = arg3;
      // The last check requires a real `Object[]`, mirroring the cast in `apply4`.
      if (!(arg4 instanceof Object[])) {
        return -786428;
      }
      context.value4 = arg4;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
    // Four-argument selectors other than 9 and 14 go to the superclass.
    return super.match4(method, arg1, arg2, arg3, arg4, context);
  }
}
