/*
 * Builds one App Inventor screen in which every procedure is a ModuleMethod chosen by its
 * selector, that is, its position in NAMES counted from 1. Callers find these procedures by Symbol
 * in the form environment. The constructor binds the runtime procedures. Form.onCreate then calls
 * $define, which makes each component in COMPONENTS by reflection, binds the event handlers and
 * queues the remaining designer thunks. Those thunks run once every component exists, and only
 * after them is Initialize dispatched. Component events come back through dispatchEvent, which
 * runs the handler bound as component$event and turns any throwable into a logged alert.
 */
package com.welrelia.CISF_M_POWER;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.appinventor.components.runtime.AdMobBanner;
import com.google.appinventor.components.runtime.AdMobInterstitial;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Notifier;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;

/** The preview screen. preview$frame routes its numbered procedures, and $define builds the screen through them. */
public class preview extends Form {
  /**
   * The procedures' names by selector, from 1. Selector 5 is not routed by the frame. Names with a
   * '$' past the first character are event handlers, and the lambdas are the designer thunks.
   */
  static final String[] NAMES = ("onCreate android-log-form add-to-form-environment lookup-in-form-environment -"
      + " is-bound-in-form-environment add-to-global-var-environment add-to-events add-to-components"
      + " add-to-global-vars add-to-form-do-after-creation send-error process-exception dispatchEvent lookup-handler"
      + " lambda2 $define lambda3 preview$Initialize lambda4 lambda5 AdMob_Banner1$AdLoaded lambda6 lambda7 lambda8"
      + " lambda9 lambda10 lambda11 lambda12 lambda13 lambda14 lambda15 lambda16 lambda17 lambda18 lambda19"
      + " Button2$Click lambda20 lambda21 lambda22 lambda23 Button1$Click lambda24 lambda25 lambda26 lambda27"
      + " lambda28 lambda29 Button3$Click lambda30 lambda31 Button5$Click lambda32 lambda33 Button4$Click lambda34"
      + " lambda35 AdMob_Banner2$AdLoaded lambda36 lambda37 AdMob_Interstitial1$AdFailedToLoad"
      + " AdMob_Interstitial1$AdLoaded Notifier1$AfterChoosing lambda38 lambda39 Clock1$Timer").split(" ");
  /** The components in designer order: type, name and the selector of the first designer thunk (0: none). */
  static final String[] COMPONENTS = {"AdMobBanner AdMob_Banner1 20", "Button Button2 23", "Button Button1 29",
      "Button Button3 35", "Button Button5 43", "Button Button4 50", "AdMobBanner AdMob_Banner2 59",
      "AdMobInterstitial AdMob_Interstitial1 64", "Notifier Notifier1 0", "Clock Clock1 65"};
  /**
   * Store page link that Button3$Click sends as the shared text.
   */
  static final String APP_URL = "https://play.google.com/store/apps/details?id=com.welrelia.CISF_M_POWER";

  /** The screen that $define builds, for the designer thunks, which run without $main. */
  static preview $instance;
  /**
   * Passed as the module of every ModuleMethod that procedure makes.
   */
  final preview$frame frame = new preview$frame();
  /**
   * Everything bound by Symbol: the runtime procedures, the screen under "preview", each component
   * under its name and each handler under component$event. An unbound name looks up as
   * Boolean.FALSE.
   */
  final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Filled only by add-to-global-vars, from the results of value thunks; $define itself never adds
   * to it.
   */
  final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * Designer thunks that $define queues and then applies in selector order once all components
   * exist.
   */
  final ArrayList<ModuleMethod> formDoAfterCreation = new ArrayList<>();
  /**
   * addToComponents sets these fields by reflection, finding each by name, so each must stay
   * public and match its COMPONENTS entry.
   */
  public AdMobBanner AdMob_Banner1, AdMob_Banner2;
  public Button Button2, Button1, Button3, Button5, Button4;
  public AdMobInterstitial AdMob_Interstitial1;
  public Notifier Notifier1;
  public Clock Clock1;

  /**
   * Binds selectors 1 to 17 under their names so that they can be found before $define runs.
   * Selector 5 has no route, and 16 is lambda2, which $define queues as a thunk instead.
   */
  public preview() {
    frame.$main = this;
    for (int selector = 1; selector <= 17; selector++) {
      if (selector != 5 && selector != 16) {
        addToFormEnvironment(Symbol.valueOf(NAMES[selector - 1]), procedure(selector));
      }
    }
  }

  /**
   * Makes a new ModuleMethod on every call, named from NAMES; for example, 42 gives Button1$Click.
   */
  ModuleMethod procedure(int selector) {
    return new ModuleMethod(frame, selector, NAMES[selector - 1]);
  }

  /**
   * Defers to Form.onCreate, which is what calls $define; it can also be reached as the onCreate
   * procedure.
   */
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
  }

  public void $define() throws Throwable {
    // Set first, because the designer thunks applied below reach the components only through this
    // static field.
    $instance = this;
    Symbol screen = Symbol.valueOf("preview");
    // Bound before any component is made, because addToComponents looks up its container,
    // "preview", here and passes it to the component's constructor.
    addToFormEnvironment(screen, this);
    ArrayList<Integer> initThunks = new ArrayList<>();
    // Makes the components in COMPONENTS order, which is also the order in which their views join
    // the column. Each component's first thunk runs at once; for example, "Clock Clock1 65" has
    // lambda39 set the interval as soon as the clock exists.
    for (String component : COMPONENTS) {
      String[] part = component.split(" ");
      int thunk = Integer.parseInt(part[2]);
      initThunks.add(thunk);
      // A thunk number of 0 becomes Boolean.FALSE, which addToComponents skips.
      addToComponents(screen, Symbol.valueOf(part[0]), Symbol.valueOf(part[1]), thunk == 0 ? Boolean.FALSE : procedure(thunk));
    }
    // Sorts selectors 16 to 66 by name. A name without '$' that is not a creation thunk is queued,
    // and a '$' after the first character marks a handler. $define has its '$' at index 0, so it
    // falls into neither branch. For example, 37 (Button2$Click) is bound under that name and
    // registers the pair (Button2, Click).
    for (int selector = 16; selector <= 66; selector++) {
      String name = NAMES[selector - 1];
      int event = name.indexOf('$');
      if (event < 0 && !initThunks.contains(selector)) {
        addToFormDoAfterCreation(procedure(selector));
      } else if (event > 0) {
        addToFormEnvironment(Symbol.valueOf(name), procedure(selector));
        // Splitting at the first '$' turns preview$Initialize into the pair (preview, Initialize),
        // which the last step of $define dispatches.
        addToEvents(name.substring(0, event), name.substring(event + 1));
      }
    }
    // Runs only now, because these thunks reach several components through $instance fields.
    for (ModuleMethod thunk : formDoAfterCreation) {
      thunk.apply();
    }
    // Must come after the queued thunks. They hide both banners (lambda5, lambda37) and disable
    // Button5 (lambda29), and Initialize loads the ads, whose AdLoaded handlers undo that. In the
    // other order the screen would open with the banners hidden and Button5 disabled.
    dispatch(this, "Initialize");
  }

  /**
   * Logs under the tag "preview"; String.valueOf turns a null message into "null".
   */
  public void androidLogForm(Object message) {
    Log.i("preview", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object value) {
    formEnvironment.put(name, value);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * Gives defaultValue only when the name is absent; a name bound to null gives null.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  /**
   * True even for a name bound to Boolean.FALSE, which a plain lookup cannot tell apart from an
   * unbound name.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    globalVarEnvironment.put(name, value);
  }

  public void addToEvents(Object componentName, Object eventName) {
    // toString lets Symbols and Strings both serve as names. The list keeps duplicates, and it
    // keeps pairs whose name is not bound yet.
    events.add(new String[] {componentName.toString(), eventName.toString()});
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
    throws Throwable
  {
    // Resolves the type inside the runtime package and constructs it with the container it looks
    // up. For example, (preview, Button, Button1) builds a Button on this screen. An unbound
    // container looks up as Boolean.FALSE, which the Form parameter rejects with
    // IllegalArgumentException.
    Object component = Class.forName("com.google.appinventor.components.runtime." + componentType)
        .getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol) containerName));
    // Replaces both the binding and the field, so calling this again for a name leaves the earlier
    // component unreachable by that name.
    addToFormEnvironment((Symbol) componentName, component);
    // Throws NoSuchFieldException when no public field has this name.
    getClass().getField(componentName.toString()).set(this, component);
    // Boolean.FALSE, or anything else that is not a ModuleMethod, means there is no creation
    // thunk.
    if (initThunk instanceof ModuleMethod thunk) {
      thunk.apply();
    }
  }

  public void addToGlobalVars(Object name, Object valueThunk) throws Throwable {
    // Stores the thunk's result, not the thunk; for example, lambda2 sets the title and stores
    // Values.empty. A thunk that is not a ModuleMethod fails with ClassCastException.
    addToGlobalVarEnvironment((Symbol) name, ((ModuleMethod) valueThunk).apply());
  }

  public void addToFormDoAfterCreation(Object thunk) {
    // The cast rejects anything but a ModuleMethod when it is queued rather than when the queue
    // runs.
    formDoAfterCreation.add((ModuleMethod) thunk);
  }

  /**
   * Shows the alert through Notifier1, which exists only once $define has made it.
   */
  public void sendError(Object message) {
    androidLogForm(message);
    Notifier1.ShowAlert(String.valueOf(message));
  }

  public void processException(Object exception) {
    // A Throwable contributes only its message, so one without a message appears as "null". Any
    // other value is shown as it is.
    sendError(exception instanceof Throwable e ? e.getMessage() : exception);
  }

  /**
   * Because each event is offered under every name registered for it, this first checks that
   * componentName is bound to this very component; for example, Button2's click offered as Button1
   * gives false. An unbound handler looks up as Boolean.FALSE and also gives false. Once the
   * handler is called, any throwable goes to processException, and the result is still true.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    Object handler = lookupHandler(componentName, eventName);
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component || !(handler instanceof ModuleMethod procedure)) {
      return false;
    }
    try {
      procedure.apply(args);
    } catch (Throwable e) {
      processException(e);
    }
    return true;
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Looks handlers up under the component$event names that $define binds; for example,
    // ("Button1", "Click") finds Button1$Click.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Dispatched at the end of $define, after the creation thunks have set the ad unit IDs and the
   * queued thunks have hidden the banners.
   */
  public Object preview$Initialize() {
    AdMob_Banner1.LoadAd();
    AdMob_Banner2.LoadAd();
    AdMob_Interstitial1.LoadAd();
    return Values.empty;
  }

  public Object AdMob_Banner1$AdLoaded() {
    AdMob_Banner1.Visible(true);
    return Values.empty;
  }

  public Object AdMob_Banner2$AdLoaded() {
    AdMob_Banner2.Visible(true);
    return Values.empty;
  }

  public Object AdMob_Interstitial1$AdLoaded() {
    // The only place that enables Button5, so after a click it stays disabled until a later load
    // succeeds.
    Button5.Enabled(true);
    return Values.empty;
  }

  public Object AdMob_Interstitial1$AdFailedToLoad(Object error) {
    // Only logs, so Button5 keeps its state, which is disabled after a click.
    androidLogForm("AdMob_Interstitial1 failed to load: " + error);
    return Values.empty;
  }

  public Object Clock1$Timer() {
    // Reloads the interstitial on each tick, every 60000 ms once lambda39 has run, and so gives
    // Button5 its next chance to be enabled.
    AdMob_Interstitial1.LoadAd();
    return Values.empty;
  }

  public Object Button1$Click() {
    // Closes only this screen; compare Notifier1$AfterChoosing.
    finish();
    return Values.empty;
  }

  public Object Button2$Click() {
    // Because cancelable is false, the choice can only be "Yes" or "No".
    Notifier1.ShowChooseDialog("Do you want to exit?", "Exit", "Yes", "No", false);
    return Values.empty;
  }

  public Object Notifier1$AfterChoosing(Object choice) {
    // Must match the button text passed in Button2$Click. finishAffinity also closes the
    // activities below this one in its task.
    if ("Yes".equals(choice)) {
      finishAffinity();
    }
    return Values.empty;
  }

  public Object Button3$Click() {
    // Wraps the plain-text link in a chooser titled "Share", so the user picks the receiving app.
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, APP_URL);
    startActivity(Intent.createChooser(send, "Share"));
    return Values.empty;
  }

  public Object Button4$Click() {
    // If no activity handles the market: link, startActivity throws; dispatchEvent catches that
    // and shows the message, and the screen stays open.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welrelia.CISF_M_POWER")));
    return Values.empty;
  }

  public Object Button5$Click() {
    AdMob_Interstitial1.ShowInterstitialAd();
    // Disabled right after showing, so each successful load allows one showing.
    Button5.Enabled(false);
    return Values.empty;
  }

  /**
   * The designer thunks are static and reach the screen through $instance, and each sets one
   * property. Those named in COMPONENTS run when their component is made; the rest run from the
   * queue.
   */
  static Object lambda2() { $instance.Title("Preview"); return Values.empty; }
  /**
   * 3 centres the content horizontally.
   */
  static Object lambda3() { $instance.AlignHorizontal(3); return Values.empty; }
  static Object lambda4() { $instance.AdMob_Banner1.AdUnitID("ca-app-pub-3940256099942544/6300978111"); return Values.empty; }
  static Object lambda5() { $instance.AdMob_Banner1.Visible(false); return Values.empty; }
  static Object lambda6() { $instance.Button2.Text("Exit"); return Values.empty; }
  /**
   * -2 makes the button fill the width.
   */
  static Object lambda7() { $instance.Button2.Width(-2); return Values.empty; }
  static Object lambda8() { $instance.Button2.FontSize(18); return Values.empty; }
  static Object lambda9() { $instance.Button2.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda10() { $instance.Button2.TextColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda11() { $instance.Button2.FontBold(true); return Values.empty; }
  static Object lambda12() { $instance.Button1.Text("Back"); return Values.empty; }
  static Object lambda13() { $instance.Button1.Width(-2); return Values.empty; }
  static Object lambda14() { $instance.Button1.FontSize(18); return Values.empty; }
  static Object lambda15() { $instance.Button1.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda16() { $instance.Button1.TextColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda17() { $instance.Button1.FontBold(true); return Values.empty; }
  static Object lambda18() { $instance.Button3.Text("Share"); return Values.empty; }
  static Object lambda19() { $instance.Button3.Width(-2); return Values.empty; }
  static Object lambda20() { $instance.Button3.FontSize(18); return Values.empty; }
  static Object lambda21() { $instance.Button3.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda22() { $instance.Button3.TextColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda23() { $instance.Button3.FontBold(true); return Values.empty; }
  static Object lambda24() { $instance.Button5.Text("Support us"); return Values.empty; }
  static Object lambda25() { $instance.Button5.Width(-2); return Values.empty; }
  static Object lambda26() { $instance.Button5.FontSize(18); return Values.empty; }
  static Object lambda27() { $instance.Button5.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda28() { $instance.Button5.TextColor(0xFFFFFFFF); return Values.empty; }
  /**
   * Button5 starts disabled; only AdMob_Interstitial1$AdLoaded enables it.
   */
  static Object lambda29() { $instance.Button5.Enabled(false); return Values.empty; }
  static Object lambda30() { $instance.Button4.Text("Rate"); return Values.empty; }
  static Object lambda31() { $instance.Button4.Width(-2); return Values.empty; }
  static Object lambda32() { $instance.Button4.FontSize(18); return Values.empty; }
  static Object lambda33() { $instance.Button4.BackgroundColor(0xFF3F51B5); return Values.empty; }
  static Object lambda34() { $instance.Button4.TextColor(0xFFFFFFFF); return Values.empty; }
  static Object lambda35() { $instance.Button4.FontBold(true); return Values.empty; }
  static Object lambda36() { $instance.AdMob_Banner2.AdUnitID("ca-app-pub-3940256099942544/6300978111"); return Values.empty; }
  static Object lambda37() { $instance.AdMob_Banner2.Visible(false); return Values.empty; }
  static Object lambda38() { $instance.AdMob_Interstitial1.AdUnitID("ca-app-pub-3940256099942544/1033173712"); return Values.empty; }
  /**
   * 60000 ms, so the interstitial reloads once a minute.
   */
  static Object lambda39() { $instance.Clock1.TimerInterval(60000); return Values.empty; }
}
