/*
 * Fills the inherited BaseStrings text fields with English wording for the payment dialog and the
 * download-manager prompt.
 */
package app.util;

public final class StringsEn extends BaseStrings
{
	public StringsEn()
	{
		this.cancelPaymentPrompt = "Are you sure you want to cancel the payment?";
		this.extraText = "";
		this.cancelText = "CANCEL";
		this.dialogTitle = "Information";
		this.providerName = "China UnionPay";
		this.downloadManagerPrompt = "DownloadManager is disabled. Please enable it.";
	}
}
