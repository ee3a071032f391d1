/*
 * Kawa's Symbol also has a namespace; this one has only a name.
 */
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Kawa runtime's Symbol: one instance per name. */
public class Symbol {
  private static final ConcurrentHashMap<String, Symbol> table = new ConcurrentHashMap<>();
  private final String name;

  private Symbol(String name) {
    this.name = name;
  }

  public static Symbol valueOf(String name) {
    return table.computeIfAbsent(name, Symbol::new);
  }

  public String toString() {
    return name;
  }
}
