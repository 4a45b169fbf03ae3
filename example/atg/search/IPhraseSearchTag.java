package atg.search;

import atg.search.iphrase.IPhraseSearchContext;
import atg.search.iphrase.IPhraseSearchContextTagSupport;

/** The example tag of a page: an IPhrase search context. */
public class IPhraseSearchTag extends IPhraseSearchContextTagSupport {
  protected IPhraseSearchContext createIPhraseSearchContext() { return new IPhraseSearchContext(); }
}
