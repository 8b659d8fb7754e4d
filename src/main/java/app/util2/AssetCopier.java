/*
 * Copies a bundled asset into the app's internal files directory once and returns the copy's
 * absolute path, so callers get a real file path for data packaged as an asset.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

    public static String copyAssetIfAbsent(Context context, String assetName) throws IOException {
        File outFile = new File(context.getFilesDir(), assetName);
        // An existing non-empty file is reused as is; a zero-length file counts as absent and is
        // overwritten.
        if (outFile.exists() && outFile.length() > 0) return outFile.getAbsolutePath();

        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(outFile)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
        return outFile.getAbsolutePath();
    }
}
