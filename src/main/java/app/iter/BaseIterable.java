/*
 * Abstract base adding nothing to AutomationInstrumentation; CollectionUtils extends it.
 */
package app.iter;

public abstract class BaseIterable extends app.facade.AutomationInstrumentation {
}
