package alarms;

import eu.dorrivik.service2.model.AlarmObject;
import eu.dorrivik.service2.model.ServiceObject;

/**
 * Stores an alarm object together with its service group.
 */
public final class AlarmEntry {

  /**
   * Its name is the group header, and neighbouring rows are grouped by it.
   */
  public ServiceObject service;

  public AlarmObject alarm;

}
