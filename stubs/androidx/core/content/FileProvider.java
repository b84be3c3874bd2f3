// Stand-in for androidx.core.content.FileProvider (library not available here).
package androidx.core.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;

import java.io.File;

import org.xmlpull.v1.XmlPullParser;

import provider.ProviderPaths;

public class FileProvider {
    /** The paths that the provider of authority declares in its android.support.FILE_PROVIDER_PATHS meta-data. */
    public static ProviderPaths getPathStrategy(Context context, String authority) {
        // Each call resolves and parses the meta-data again, whereas the library's FileProvider
        // keeps the parsed strategy per authority in a cache.
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        ProviderPaths paths = new ProviderPaths(authority);
        try (XmlResourceParser in = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS")) {
            if (in == null) {
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            }
            int type;
            while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = in.getName();
                // Only these four tags are recognised here; root-path, external-path and
                // external-media-path, which the library also maps, give null and are skipped
                // without error.
                File base = "files-path".equals(tag) ? context.getFilesDir()
                        : "cache-path".equals(tag) ? context.getCacheDir()
                        : "external-files-path".equals(tag) ? context.getExternalFilesDir(null)
                        : "external-cache-path".equals(tag) ? context.getExternalCacheDir() : null;
                if (base != null) {
                    String path = in.getAttributeValue(null, "path");
                    // The name is stored as given with no check, where the library rejects an
                    // empty name with IllegalArgumentException; an IOException from
                    // getCanonicalFile surfaces here as the parse failure below, not as the
                    // library's canonical-path error.
                    paths.roots.put(in.getAttributeValue(null, "name"),
                            (path == null ? base : new File(base, path)).getCanonicalFile());
                }
            }
        } catch (java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return paths;
    }

    /** path without its trailing slash. */
    public static String removeTrailingSlash(String path) {
        return path.length() > 0 && path.charAt(path.length() - 1) == '/' ? path.substring(0, path.length() - 1) : path;
    }
}
