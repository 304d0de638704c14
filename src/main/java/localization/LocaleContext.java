/*
 * Holds a Context and converts language tags to Locale objects.
 */
package localization;

import android.content.Context;
import java.util.Locale;

/** A context whose strings are looked up by language tag. */
public final class LocaleContext {
    public final Context context;

    public LocaleContext(Context context) {
        this.context = context;
    }

    /** Accepts "de-DE" as well as "de_DE". */
    public static Locale parseLocale(String languageTag) {
        // Example: "de_DE" becomes "de-DE", which yields language "de" and country "DE".
        return Locale.forLanguageTag(languageTag.replace('_', '-'));
    }
}
