/*
 * Reflects over each nested class of R and checks that its static int fields share one type byte,
 * that no other class uses that byte, and that no value repeats within the class.
 */
package com.pritavo.books32132;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /** Each id has aapt's form 0xPPTTEEEE: package 0x7f, one type byte per nested class, one entry per name. */
    @Test
    public void idsHaveAaptForm() throws IllegalAccessException {
        Class<?>[] types = R.class.getDeclaredClasses();
        assertTrue("R has no nested classes", types.length > 0);
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : types) {
            Field[] fields = type.getDeclaredFields();
            assertTrue(type.getSimpleName() + " has no ids", fields.length > 0);
            // The first field sets the expected type byte for its class, e.g. 0x7f030002 gives
            // (0x7f030002 >> 16) & 0xff = 0x03.
            int typeByte = (fields[0].getInt(null) >> 16) & 0xff;
            Set<Integer> ids = new HashSet<>();
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift keeps the top byte non-negative, so 0x7f compares correctly.
                assertEquals(name + " package", 0x7f, id >>> 24);
                assertEquals(name + " type", typeByte, (id >> 16) & 0xff);
                // Set.add returns false on a duplicate, so a repeated id within one class fails
                // here.
                assertTrue(name + " repeats an id", ids.add(id));
            }
            assertTrue(type.getSimpleName() + " shares a type byte", typeBytes.add(typeByte));
        }
    }
}
