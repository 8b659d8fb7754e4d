/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package lgwl.tms.models.viewmodel.web;

public class VMWebPLSPhotographData {
}
