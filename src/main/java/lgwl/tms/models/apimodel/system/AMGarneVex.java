/*
 * Empty serializable model that declares no fields, so its instances carry no data.
 */
package lgwl.tms.models.apimodel.system;

import java.io.Serializable;

public class AMGarneVex implements Serializable {
}
