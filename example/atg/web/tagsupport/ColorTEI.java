package atg.web.tagsupport;

/** The example tag's extra info: its var (or id) is required. */
public class ColorTEI extends GetByPrimaryKeyTagSupport.TEI {
  protected String getTagName() { return "color"; }
}
