/*
 * Drives the preview screen on Robolectric through the paths the program itself uses: procedures
 * looked up by name and applied, clicks on views in the column, dialog buttons and the main
 * looper's clock. Views are found by index: 0 and 6 are the banners, 1 is Exit (Button2), 2 Back
 * (Button1), 3 Share (Button3), 4 Support us (Button5) and 5 Rate (Button4). Results are read from
 * the screen's fields and from Robolectric's toast, log, dialog and started-activity shadows.
 */
package com.welrelia.CISF_M_POWER;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.*;
import android.view.*;

import gnu.expr.ModuleMethod;
import gnu.mapping.*;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class previewTest {
  /**
   * JUnit makes a new instance for each test, so every test gets its own screen, already set up
   * and resumed.
   */
  preview screen = Robolectric.buildActivity(preview.class).setup().get();

  /** Calls a procedure as a caller would: found in the form environment, run through the frame. */
  Object call(String name, Object... args) throws Throwable {
    // An unbound name looks up as Boolean.FALSE, so the cast then throws ClassCastException.
    return ((ModuleMethod) screen.lookupInFormEnvironment(Symbol.valueOf(name))).apply(args);
  }

  View view(int index) {
    return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
  }

  String lastLog() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("preview");
    // Throws when nothing has been logged under "preview".
    return logs.get(logs.size() - 1).msg;
  }

  void idle(int seconds) {
    // Advances the paused main looper's clock and runs every task that falls due, such as the
    // Clock's timer.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  @Test
  public void screenStartsThroughTheFrame() throws Throwable {
    // Built but not created, so onCreate reaches the screen only through the onCreate procedure,
    // which must lead on to $define.
    screen = Robolectric.buildActivity(preview.class).get();
    call("onCreate", new Bundle());
    String button = "Button \"%s\" visible=true enabled=true\n", banner = "View \"\" visible=true enabled=true\n";
    // Both banners show and Support us is enabled because the ad loads in Initialize succeed
    // straight away.
    assertEquals("Title: Preview\n" + banner + String.format(button.repeat(5), "Exit", "Back", "Share", "Support us", "Rate") + banner,
        Start.describe(screen));
  }

  @Test
  public void environmentsBindAndLookUp() throws Throwable {
    Symbol name = Symbol.valueOf("name");
    assertEquals(false, call("is-bound-in-form-environment", name));
    assertEquals(false, call("lookup-in-form-environment", name));
    assertEquals("default", call("lookup-in-form-environment", name, "default"));
    call("add-to-form-environment", name, "value");
    assertEquals(true, call("is-bound-in-form-environment", name));
    assertEquals("value", call("lookup-in-form-environment", name, "default"));
    call("add-to-global-var-environment", name, "global");
    // procedure(16) is lambda2, and add-to-global-vars stores what it returns, Values.empty.
    call("add-to-global-vars", Symbol.valueOf("made"), screen.procedure(16));
    assertEquals("global", screen.globalVarEnvironment.get(name));
    assertEquals(Values.empty, screen.globalVarEnvironment.get(Symbol.valueOf("made")));
    assertEquals("value", call("lookup-in-form-environment", name));
  }

  @Test
  public void wrongTypesAndCountsAreRefused() {
    // A String where a Symbol is expected fails a type check, and so does a fourth dispatchEvent
    // argument that is not an array.
    assertThrows(WrongType.class, () -> call("is-bound-in-form-environment", "name"));
    assertThrows(WrongType.class, () -> call("add-to-form-environment", "name", 1));
    assertThrows(WrongType.class, () -> call("onCreate", "bundle"));
    assertThrows(WrongType.class, () -> call("dispatchEvent", screen.Button1, "Button1", "Click", "no array"));
    // Three arguments fit no arity, so the call is refused before any type is checked.
    assertThrows(IllegalArgumentException.class, () -> call("add-to-components", 1, 2, 3));
  }

  @Test
  public void addToComponentsMakesBindsAndInitializes() throws Throwable {
    Object old = screen.Button1;
    // procedure(29) is lambda12, Button1's creation thunk. The new button is appended after the
    // seven existing views, at index 7.
    call("add-to-components", Symbol.valueOf("preview"), Symbol.valueOf("Button"), Symbol.valueOf("Button1"), screen.procedure(29));
    assertNotSame(old, screen.Button1);
    assertSame(screen.Button1, call("lookup-in-form-environment", Symbol.valueOf("Button1")));
    assertEquals("Back", ((android.widget.Button) view(7)).getText());
  }

  @Test
  public void eventsReachTheHandlerOfTheBoundNameOnly() throws Throwable {
    Object[] none = {};
    assertSame(call("lookup-in-form-environment", Symbol.valueOf("Button1$Click")), call("lookup-handler", "Button1", "Click"));
    assertEquals(false, call("lookup-handler", "Button1", "LongClick"));
    // No handler is bound for LongClick, so nothing runs.
    assertEquals(false, call("dispatchEvent", screen.Button1, "Button1", "LongClick", none));
    // Button1 is not bound to Button2, so Button1's handler does not run.
    assertEquals(false, call("dispatchEvent", screen.Button2, "Button1", "Click", none));
    call("add-to-form-environment", Symbol.valueOf("Extra"), screen.Button3);
    // procedure(42) is Button1$Click, which finishes the screen.
    call("add-to-form-environment", Symbol.valueOf("Extra$Click"), screen.procedure(42));
    // Extra is bound but not registered, so this click runs only Share.
    view(3).performClick();
    assertFalse(screen.isFinishing());
    call("add-to-events", "Extra", "Click");
    // Click is now also offered under Extra, which is bound to Button3, so Button1$Click runs as
    // well.
    view(3).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void errorsAreLoggedAndShown() throws Throwable {
    // procedure(61) takes one argument, so the zero-argument call below throws inside
    // dispatchEvent. It still returns true, and the message becomes a toast.
    call("add-to-form-environment", Symbol.valueOf("Button1$Click"), screen.procedure(61));
    assertEquals(true, call("dispatchEvent", screen.Button1, "Button1", "Click", new Object[0]));
    assertEquals("wrong number of arguments to AdMob_Interstitial1$AdFailedToLoad", ShadowToast.getTextOfLatestToast());
    // A value that is not a Throwable is shown and logged unchanged.
    call("process-exception", "plain value");
    assertEquals("plain value", ShadowToast.getTextOfLatestToast());
    assertEquals("plain value", lastLog());
  }

  @Test
  public void backCloses() {
    view(2).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void exitAsksAndClosesOnYesOnly() {
    view(1).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // The dialog passes the chosen button through the main looper, so AfterChoosing runs only when
    // the looper idles.
    idle(0);
    assertFalse(screen.isFinishing());
    view(1).performClick();
    // Opens a second dialog, since the first one closed on No.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle(0);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void shareSendsTheAppLink() {
    view(3).performClick();
    Intent chooser = shadowOf(screen).getNextStartedActivity();
    // The started intent is the chooser, and the shared link sits in the intent it wraps under
    // EXTRA_INTENT.
    assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
    assertEquals(preview.APP_URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void rateOpensTheStoreOrShowsTheError() {
    view(5).performClick();
    assertEquals("market://details?id=com.welrelia.CISF_M_POWER", shadowOf(screen).getNextStartedActivity().getDataString());
    // From here startActivity throws when no activity resolves the intent, and the toast is
    // expected to show the action as the thrown message.
    shadowOf(screen.getApplication()).checkActivities(true);
    view(5).performClick();
    assertEquals(Intent.ACTION_VIEW, ShadowToast.getTextOfLatestToast());
    assertFalse(screen.isFinishing());
  }

  @Test
  public void supportUsWaitsForTheAdThatTheClockReloads() {
    view(4).performClick();
    // The Clock was set to 60000 ms during setup, so at 59 s no Timer has fired yet. One more
    // second fires it, the reload succeeds and AdLoaded re-enables the button.
    idle(59);
    assertFalse(view(4).isEnabled());
    idle(1);
    assertTrue(view(4).isEnabled());
  }

  @Test
  public void interstitialWithoutAdUnitIdIsLogged() {
    view(4).performClick();
    // An empty id makes LoadAd report AdFailedToLoad, whose handler only logs, so the button stays
    // disabled from the click.
    screen.AdMob_Interstitial1.AdUnitID("");
    screen.AdMob_Interstitial1.LoadAd();
    assertEquals("AdMob_Interstitial1 failed to load: no ad unit id is set", lastLog());
    assertFalse(view(4).isEnabled());
  }
}
