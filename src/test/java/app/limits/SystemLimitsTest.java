package app.limits;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SystemLimitsTest {
    @Test
    public void hiddenClassNameLeavesNoLimitAndLoadingSucceeds() {
        // The class and field names are hidden strings, so the lookup fails and is swallowed.
        assertNull(SystemLimits.LIMIT);
    }
}
