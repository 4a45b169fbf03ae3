// Stand-in for the platform's StreamTranslator: reads a registry item from a stream and writes it.
package atg.service.registry;

import java.io.InputStream;
import java.io.OutputStream;

public interface StreamTranslator {
  Object fromStream(InputStream pInput, Object pContext) throws TranslationException;

  void toStream(Object pObject, OutputStream pOutput, Object pContext) throws TranslationException;
}
