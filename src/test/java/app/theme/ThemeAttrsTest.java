package app.theme;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThemeAttrsTest {
    @Test
    public void keepsItsValues() {
        assertEquals(12, ThemeAttrs.ATTRS.length);
        assertEquals(16842948, ThemeAttrs.ATTRS[0]);
        assertEquals(2130904131, ThemeAttrs.ATTRS[11]);
    }
}
