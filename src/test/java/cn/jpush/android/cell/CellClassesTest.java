/*
 * Checks that constructing a CellRecord or a CellCollector fails while its class initializes, with
 * an array index out of bounds as the cause.
 */
package cn.jpush.android.cell;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Their hidden string tables are empty, so both classes fail in their static blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class CellClassesTest {
    @Test
    public void cellRecordStopsInItsStaticBlock() {
        try {
            new CellRecord();
            // Reached only if construction succeeds; the AssertionError from fail is not caught
            // below, so the test fails.
            fail();
        } catch (ExceptionInInitializerError e) {
            // This holds only for the first initialization attempt in a class loader; any later
            // attempt throws NoClassDefFoundError instead.
            assertTrue(e.getCause() instanceof ArrayIndexOutOfBoundsException);
        }
    }

    @Test
    public void cellCollectorStopsInItsStaticBlock() {
        try {
            new CellCollector(RuntimeEnvironment.getApplication());
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof ArrayIndexOutOfBoundsException);
        }
    }
}
