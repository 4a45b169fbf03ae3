// Stand-in for the platform's RegistryTreeObject: an entry of a registry listing.
package atg.service.registry;

public class RegistryTreeObject {
  private final Descriptor mDescriptor;

  public RegistryTreeObject(Descriptor pDescriptor) { mDescriptor = pDescriptor; }

  public Descriptor getDescriptor() { return mDescriptor; }
}
