// Stand-in for the platform's NameContext: marks a component that is a folder of other components.
package atg.naming;

public interface NameContext {
}
