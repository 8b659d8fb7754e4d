/*
 * Empty serializable model that declares no fields, so its instances carry no data.
 */
package lgwl.tms.models.apimodel.work;

import java.io.Serializable;

public class AMUnBoundVehicle implements Serializable {
}
