/*
 * Simplified-Chinese set of the BaseStrings fields; only the download-manager prompt has text, and
 * the other five are empty.
 */
package app.util;

public final class StringsZhCn extends BaseStrings
{
	public StringsZhCn()
	{
		this.cancelPaymentPrompt = "";
		this.extraText = "";
		this.cancelText = "";
		this.dialogTitle = "";
		this.providerName = "";
		this.downloadManagerPrompt = "要开启下载管理器吗？";
	}
}
