// Stand-in for the platform's MetaStreamTranslator: reads the descriptor of a registry item.
package atg.service.registry;

import java.io.InputStream;

public interface MetaStreamTranslator {
  Descriptor fromStream(InputStream pInput, String pPath) throws TranslationException;
}
