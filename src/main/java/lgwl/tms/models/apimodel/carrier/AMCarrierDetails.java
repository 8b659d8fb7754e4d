/*
 * A serializable type with no fields, so its instances carry no data.
 */
package lgwl.tms.models.apimodel.carrier;

import java.io.Serializable;

public class AMCarrierDetails implements Serializable {
}
