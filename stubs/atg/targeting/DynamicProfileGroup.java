// Stand-in for the platform's DynamicProfileGroup: the class of profile groups made in the
// administration client; only its type is used.
package atg.targeting;

public class DynamicProfileGroup {
}
