package gnu.mapping;

/** Stand-in for the Kawa runtime's Values: the empty multiple-value result. */
public class Values {
  public static final Values empty = new Values();
}
