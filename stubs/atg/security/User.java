// Stand-in for the platform's security user: the personas an authenticated user holds.
package atg.security;

import java.util.Arrays;
import java.util.List;

public class User {
  private final List<Persona> mPersonas;

  public User(Persona... pPersonas) {
    mPersonas = Arrays.asList(pPersonas);
  }

  public boolean hasPersona(Persona pPersona) {
    for (Persona persona : mPersonas)
      if (persona != null && persona.hasPersona(pPersona))
        return true;
    return false;
  }
}
