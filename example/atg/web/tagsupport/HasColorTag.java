package atg.web.tagsupport;

/** The example boolean tag: whether color is one of the colors. */
public class HasColorTag extends BooleanVariableTagSupport {
  String mColor;

  public void setColor(String pColor) { mColor = pColor; }

  protected boolean test() { return ColorTag.COLORS.containsValue(mColor); }
}
