/*
 * Dispatches a GSN element to one typed case method; subclasses override only the cases they need
 * and get null from the rest.
 */
package app.gsn.diagram;

import net.astah.gsn.model.Assumption;
import net.astah.gsn.model.Context;
import net.astah.gsn.model.GSNElement;
import net.astah.gsn.model.Goal;
import net.astah.gsn.model.Justification;
import net.astah.gsn.model.Solution;
import net.astah.gsn.model.Strategy;

/**
 * Calls the case method of a GSN element's kind; kinds without a case give null.
 */
public class GsnSwitch<T> {

  public T doSwitch(GSNElement element) {
    // The checks run in this order, so an element that is an instance of several listed types
    // reaches only the first matching case.
    if (element instanceof Goal goal) {
      return caseGoal(goal);
    } else if (element instanceof Strategy strategy) {
      return caseStrategy(strategy);
    } else if (element instanceof Solution solution) {
      return caseSolution(solution);
    } else if (element instanceof Context context) {
      return caseContext(context);
    } else if (element instanceof Justification justification) {
      return caseJustification(justification);
    } else if (element instanceof Assumption assumption) {
      return caseAssumption(assumption);
    }
    // A null element fails every instanceof test and ends here, as does any kind not listed.
    return null;
  }

  /**
   * Unlike LabelSwitch, a null from a case is returned as it is, with no general fallback case.
   */
  public T caseGoal(Goal element) {
    return null;
  }

  public T caseStrategy(Strategy element) {
    return null;
  }

  public T caseSolution(Solution element) {
    return null;
  }

  public T caseContext(Context element) {
    return null;
  }

  public T caseJustification(Justification element) {
    return null;
  }

  public T caseAssumption(Assumption element) {
    return null;
  }
}
