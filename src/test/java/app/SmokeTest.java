package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.wrapper.DispatchHolder;
import localization.LocaleContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void stringResource() {
        Context context = RuntimeEnvironment.getApplication();
        DispatchHolder holder = new DispatchHolder(3, new LocaleContext(context));
        assertEquals("Callback Layer", holder.getStringResource("app_name", null));
        assertEquals("Rückrufschicht", holder.getStringResource("app_name", "de-DE"));
        assertNull(holder.getStringResource("nope", null));
    }
}
