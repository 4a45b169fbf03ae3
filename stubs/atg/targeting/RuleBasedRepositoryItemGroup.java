// Stand-in for the platform's RuleBasedRepositoryItemGroup: the class of rule-defined item
// (profile) groups; only its type is used.
package atg.targeting;

public class RuleBasedRepositoryItemGroup {
}
