package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Replacement for the App Inventor runtime's Form: the screen's Activity, one vertical column, and its event dispatch. */
public abstract class Form extends Activity implements Component {
  LinearLayout column;
  /** The (componentName, eventName) pairs registered by add-to-events. */
  protected final ArrayList<String[]> events = new ArrayList<>();

  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    column = new LinearLayout(this);
    column.setOrientation(LinearLayout.VERTICAL);
    setContentView(column);
    try {
      $define();
    } catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }

  public abstract void $define() throws Throwable;

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  /** Offers the event under each name registered for it; the screen picks the name bound to this component. */
  protected void dispatch(Component component, String eventName, Object... args) {
    for (String[] event : events) {
      if (event[1].equals(eventName)) {
        dispatchEvent(component, event[0], eventName, args);
      }
    }
  }

  public void Title(String title) {
    setTitle(title);
  }

  /** 1 left, 2 right, 3 centre. */
  public void AlignHorizontal(int alignment) {
    column.setGravity(alignment == 3 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.RIGHT : Gravity.LEFT);
  }
}
